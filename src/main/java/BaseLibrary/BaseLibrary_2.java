package BaseLibrary;

import lang.LangParse;

public class BaseLibrary_2 {
    public static LangParse g_LangParse ;
    public static String[] outClass(){
        String [] res ={"dorlaRel.ArrayOp","zenbeTro.BaseMethods",
                "fileLibrary.FileOp","obnoVio.StrOp",
                "belveLin.EncryptOp",
                "httpLibrary.HttpOp","objectLibrary.ObjectOp"};
        return res;
    }
}
