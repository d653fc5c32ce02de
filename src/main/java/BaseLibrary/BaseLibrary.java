/*
 * Lists the qualified names of the classes whose script functions LangParse loads by reflection,
 * and holds the most recently built parser.
 */
package BaseLibrary;

import lang.LangParse;

public class BaseLibrary {
    public static LangParse g_LangParse ;
    public static String[] outClass(){
        String [] res ={"arrayLibrary.ArrayOp","BaseLibrary.BaseMethods",
                "fileLibrary.FileOp","strLibrary.StrOp",
                "encryptLibrary.EncryptOp",
                "httpLibrary.HttpOp","objectLibrary.ObjectOp"};
        return res;
    }
}
