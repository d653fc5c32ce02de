/*
 * Exposes list operations to a scripting runtime: each public function takes an ArgsStruct, checks
 * the argument count, casts the first argument's value to ArrayList<String> and returns a
 * FunResStruct, tagged 1 when it carries the list and 0 when it carries a string. GetMethodsName
 * pairs each exposed function name with its usage text. Add, delete and clear change the list
 * object they receive and hand back that same object, while count and string conversion only read
 * it. Wrong counts and failed casts or conversions surface as LangException.
 */
package arrayLibrary;

import java.util.ArrayList;

import lang.Strcut.ArgsGetResStruct;
import lang.Strcut.ArgsStruct;
import lang.Strcut.FunResStruct;
import lang.Strcut.NativeFunStruct;
import lang.exception.LangException;

public class ArrayOp {
    public static NativeFunStruct GetMethodsName(){
        return new NativeFunStruct().put("GetArrayNum","参数1:待获取个数的数组\r\n返回值:数组的个数")
                .put("ArrayAddEle","参数1:待添加的数组\r\n参数2:添加的值\r\n返回值:结果数组")
                .put("ArrayDeleteEle","参数1:待删除元素的数组\r\n参数2:待删除元素的下标\r\n返回值:结果数组")
                .put("ArrayToStr","参数1:待转换的数组\r\n返回值:转换后的字符串")
                .put("RemoveAllArrayEle","参数1:待清空的数组\r\n返回值:清空的数组");


    }
    //清空数组
    public static FunResStruct RemoveAllArrayEle(ArgsStruct args) throws LangException {
        if (args.GetNum() == 1){
            try {
                // A first argument that is not a list fails this cast, and the catch below reports
                // it as a LangException.
                ArrayList<String> ArgArray = (ArrayList<String>) args.get(0).getValue();
                ArgArray.clear();
                return new FunResStruct(1,ArgArray);
            }catch (Exception e) {
                throw new LangException("RemoveAllArrayEle First Arg is Array,Second Arg is Str!");
            }
        }else {
            throw new LangException("RemoveAllArrayEle Must have one args");
        }
    }
    //获取数组个数
    public static FunResStruct GetArrayNum(ArgsStruct args) throws LangException {
        if (args.GetNum() == 1){
            ArgsGetResStruct argsst = args.get(0);
            switch (argsst.getStyle()){
                case 0:throw new LangException("GetArrayNum arg must is a Arg!");
                // Style 0 is rejected above, and style 1 is read as a list whose size is returned
                // as a decimal string, so a three-element list gives "3".
                case 1:return new FunResStruct(0,String.valueOf(((ArrayList<String>)argsst.getValue()).size()));

                default:throw new LangException("UnKnow error");
            }
        }else {
            throw new LangException("GetArrayNum must have one Arg!");
        }
    }
    //数组删除 arraydelete(array arg,String num)
    public static FunResStruct ArrayDeleteEle(ArgsStruct args) throws LangException {
        if (args.GetNum() == 2){

            try {
                ArrayList<String> ArgArray = (ArrayList<String>) args.get(0).getValue();
                // Unboxing to int makes the next call remove by position rather than by value;
                // text such as "abc" or an index outside 0..size-1 throws and becomes a
                // LangException.
                int index = Integer.valueOf((String) args.get(1).getValue());
                ArgArray.remove(index);
                return new FunResStruct(1,ArgArray);
            }catch (Exception e) {
                throw new LangException("ArrayDeleteEle First Arg is Array,Second Arg is Str!");
            }
        }else {
            throw new LangException("ArrayDeleteEle Must have two args");
        }
    }
    //数组追加 arrayadd(array arg,String val)
    public static FunResStruct ArrayAddEle(ArgsStruct args) throws LangException {
        if (args.GetNum() == 2){
            try {
                ArrayList<String> ArgArray = (ArrayList<String>) args.get(0).getValue();
                // Appends at the end, so adding "c" to [a, b] yields [a, b, c].
                ArgArray.add((String)args.get(1).getValue());
                return new FunResStruct(1,ArgArray);
            }catch (Exception e) {
                throw new LangException("ArrayAddEle First Arg is Array,Second Arg is Str!");
            }
        }else {
            throw new LangException("ArrayAddEle Must have two args");
        }
    }
    //转字符串 ArrayToStr(array)
    public static FunResStruct ArrayToStr(ArgsStruct args) throws LangException {
        if (args.GetNum() == 1){
            ArgsGetResStruct argsst = args.get(0);
            switch (argsst.getStyle()){
                case 0:throw new LangException("ArrayToStr arg must is a Arg!");
                // ArrayList.toString joins elements with ", " inside brackets, so [a, b] becomes
                // "[a, b]" and an empty list becomes "[]".
                case 1:return new FunResStruct(0,((ArrayList<String>)argsst.getValue()).toString());

                default:throw new LangException("UnKnow error");
            }
        }else {
            throw new LangException("ArrayToStr must have one Arg!");
        }
    }
}
