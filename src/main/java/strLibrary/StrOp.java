/*
 * Exposes string functions to a scripting language as static methods that each take an ArgsStruct
 * and return a FunResStruct, plus a table of help text keyed by function name. Every function
 * first checks the argument count with GetNum, then casts argument values to String and calls a
 * standard Java string or regex operation. Any exception raised while doing so, such as a bad
 * cast, a non-numeric index or an out-of-range position, is rethrown as a LangException. Results
 * use code 0 for a single string and 1 for an ArrayList of strings, and no state is shared between
 * calls.
 */
package strLibrary;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lang.Strcut.ArgsStruct;
import lang.Strcut.FunResStruct;
import lang.Strcut.NativeFunStruct;
import lang.exception.LangException;

public class StrOp {
    /**
     * Keys in this table are spelled the same as the method names below, and each value is
     * multi-line text describing the parameters and return value.
     */
    public static NativeFunStruct GetMethodsName(){
        NativeFunStruct StrOpFunName = new NativeFunStruct();
        StrOpFunName.put("StrSubString","参数1:待截取的字符串\r\n" +
                "参数2:起始的截取位置\r\n" +
                "参数3:结束的截取位置\r\n" +
                "返回值:截取完毕的字符串");
        StrOpFunName.put("GettextMiddle","参数1:待截取的字符串\r\n" +
                "参数2:起始的字符串\r\n" +
                "参数3:结束的字符串\r\n" +
                "返回值:截取完毕的字符串");
        StrOpFunName.put("GetStrLength","参数1:待计算的字符串\r\n" +
                "返回值:字符串的长度");
        StrOpFunName.put("StrFindStr","参数1:待查找的字符串\r\n" +
                "参数2:待寻找的子字符串\r\n" +
                "参数3:起始的寻找位置\r\n" +
                "返回值:找到的位置,如果未找到返回-1");
        StrOpFunName.put("StrReplace","参数1:待替换的字符串\r\n" +
                "参数2:待替换的子字符串\r\n" +
                "参数3:替换的字符串\r\n" +
                "返回值:替换好的字符串");
        StrOpFunName.put("StrSplit","参数1:待分割的字符串\r\n" +
                "参数2:分割的字符串\r\n" +
                "返回值:分割好的字符串数组");
        StrOpFunName.put("StrRe","参数1:待查询的字符串\r\n" +
                "参数2:正则表达式\r\n" +
                "返回值:正则处理后的结果数组\r\n" +
                "详细解释:返回的第一个是匹配文本之后的才是子匹配文本,一共有匹配到的匹配文本个数*子匹配个数");
        StrOpFunName.put("StrRN","无参数\r\n" +
                "返回值:返回一个回车和换行");
        StrOpFunName.put("AsciiToChar","参数1:待转换的整数\r\n" +
                "返回值:返回对应的ASCII字符");
        return StrOpFunName;
    }
    /**
     * Parses the argument as a decimal integer and casts it to char, so "65" yields "A"; the cast
     * keeps only the low 16 bits of the int.
     */
    public static FunResStruct AsciiToChar(ArgsStruct Args) throws LangException {
        if (Args.GetNum() == 1) {
            try {
                return new FunResStruct(0,String.valueOf((char)Integer.valueOf((String) Args.get(0).getValue()).intValue()));
            } catch (Exception e) {
                throw new LangException("AsciiToChar arg must is var!");
            }
        } else {
            throw new LangException("AsciiToChar Must have one arg");
        }
    }
    /**
     * Returns a carriage return plus line feed; the call must pass exactly one argument, but its
     * value is never read.
     */
    public static FunResStruct StrRN(ArgsStruct Args) throws LangException {
        if (Args.GetNum() == 1) {
            try {
                return new FunResStruct(0,"\r\n");
            } catch (Exception e) {
                throw new LangException("StrRN arg must is var!");
            }
        } else {
            throw new LangException("StrRN Not have arg");
        }
    }
    /**
     * Argument 0 is the text and argument 1 the regex. For text "a1b2" and pattern "([a-z])(\d)"
     * the result is ["a1","a","1","b2","b","2"]. A group that did not take part in a match adds
     * null, and an invalid pattern surfaces as a LangException.
     */
    public static FunResStruct StrRe(ArgsStruct Args) throws LangException {
        if ((Args.GetNum() == 2)) {
            try {
                ArrayList<String> ResArg = new ArrayList<String>();
                Matcher matcher = Pattern.compile((String) Args.get(1).getValue()).matcher((String) Args.get(0).getValue());
                // each match contributes the full match followed by all of its groups
                while (matcher.find()) {
                    ResArg.add(matcher.group(0));
                    for ( int j=1; j<=matcher.groupCount();j++)
                    {
                        ResArg.add(matcher.group(j));
                    }
                }
                // Code 1 marks a list result, even when no match was found and the list is empty.
                return new FunResStruct(1,ResArg);
            } catch (Exception e) {
                throw new LangException("StrRe arg must is var!");
            }
        } else {
            throw new LangException("StrRe Must have three arg");
        }
    }
    public static FunResStruct StrSplit(ArgsStruct Args) throws LangException {
        if ((Args.GetNum() == 2)) {
            try {
                // Pattern.quote makes the separator literal, so "a.b.c" split on "." gives
                // ["a","b","c"]. String.split drops trailing empty pieces, so "a,b,," on "," gives
                // ["a","b"].
                String[] split = ((String) Args.get(0).getValue()).split(Pattern.quote((String) Args.get(1).getValue()));
                ArrayList<String> ResArg = new ArrayList<String>();
                for ( int i=0; i<split.length;i++)
                {
                    ResArg.add(split[i]);
                }
                return new FunResStruct(1,ResArg);
            } catch (Exception e) {
                throw new LangException("StrSplit arg must is var!");
            }
        } else {
            throw new LangException("StrSplit Must have three arg");
        }
    }
    public static FunResStruct StrReplace(ArgsStruct Args) throws LangException {
        if ((Args.GetNum() == 3)) {
            try {
                // String.replace swaps every literal occurrence with no regex meaning, so "aXbX"
                // with X replaced by "-" gives "a-b-".
                return new FunResStruct(0,((String) Args.get(0).getValue()).replace((String) Args.get(1).getValue(), (String) Args.get(2).getValue()));
            } catch (Exception e) {
                throw new LangException("StrReplace arg must is var!");
            }
        } else {
            throw new LangException("StrReplace Must have three arg");
        }
    }
    public static FunResStruct GetStrLength(ArgsStruct Args) throws LangException {
        if ((Args.GetNum() == 1)) {
            try {
                // Length is counted in UTF-16 char units and returned as a decimal string.
                return new FunResStruct(0, String.valueOf(((String) Args.get(0).getValue()).length()));
            } catch (Exception e) {
                throw new LangException("GetStrLength arg must is var!");
            }
        } else {
            throw new LangException("GetStrLength Must have one arg");
        }
    }
    public static FunResStruct StrFindStr(ArgsStruct Args) throws LangException {
        if ((Args.GetNum() == 3)) {
            try {
                // Searches from the given start index. A negative start acts as 0, and a start
                // past the end returns "-1". For example "hello", "l", "3" returns "3".
                return new FunResStruct(0,String.valueOf(((String) Args.get(0).getValue()).indexOf((String) Args.get(1).getValue(), Integer.valueOf((String) Args.get(2).getValue()))));
            } catch (Exception e) {
                throw new LangException("StrFinStr arg must is var!");
            }
        } else {
            throw new LangException("StrFinStr Must have three arg");
        }
    }
    public static FunResStruct StrSubString(ArgsStruct Args) throws LangException {
        if ((Args.GetNum() == 3)) {
            try {
                // The end index is exclusive, so "hello", 1, 3 gives "el". Indices outside the
                // string throw, and that exception becomes a LangException.
                return new FunResStruct(0,((String) Args.get(0).getValue()).substring(Integer.valueOf((String) Args.get(1).getValue()), Integer.valueOf((String) Args.get(2).getValue())));///使用java的内置函数截取字符串
            } catch (Exception e) {
                throw new LangException("StrSubString arg must is var!");
            }
        } else {
            throw new LangException("StrSubString Must have three arg");
        }
    }
    public static FunResStruct GettextMiddle(ArgsStruct Args) throws LangException {
        if ((Args.GetNum() == 3)) {
            try {
                return new FunResStruct(0,getSubString((String) Args.get(0).getValue(), (String) Args.get(1).getValue(), (String) Args.get(2).getValue()));
            } catch (Exception e) {
                throw new LangException("GettextMiddle arg must is var!");
            }
        } else {
            throw new LangException("GettextMiddle Must have three arg");
        }
    }
    // Text between left and right; a missing or empty marker means start / end of text.
    public static String getSubString(String text, String left, String right) {
        // zLen becomes the index just after the first occurrence of left, or 0 if left is empty,
        // null or absent.
        int zLen;
        if (left == null || left.isEmpty()) {
            zLen = 0;
        } else {
            zLen = text.indexOf(left);
            if (zLen > -1) {
                zLen += left.length();
            } else {
                zLen = 0;
            }
        }
        int yLen = -1;
        if (right != null && !right.isEmpty()) {
            // Right is searched only from zLen onward, so a right marker that appears before left
            // is ignored.
            yLen = text.indexOf(right, zLen);
        }
        // A missing right marker extends the result to the end of the text. Example: "a[b]c" with
        // "[" and "]" gives zLen 2 and yLen 3, returning "b"; with left "x" absent it returns
        // "a[b".
        if (yLen < 0) {
            yLen = text.length();
        }
        return text.substring(zLen, yLen);
    }
}
