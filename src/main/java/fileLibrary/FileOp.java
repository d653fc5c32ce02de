/*
 * Gives scripts basic file-system access through static functions that take an ArgsStruct, check
 * the argument count and treat each argument as a path or content string. Results are the strings
 * "1" or "0" tagged 0 in a FunResStruct, except for ReadFile, which returns the file text. Write
 * failures are reported as "0", while read failures and wrong argument counts throw LangException.
 * GetMethodsName lists the exposed names with their usage texts.
 */
package fileLibrary;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import lang.Strcut.ArgsStruct;
import lang.Strcut.FunResStruct;
import lang.Strcut.NativeFunStruct;
import lang.exception.LangException;

public class FileOp
{
    public static NativeFunStruct GetMethodsName(){
        return new NativeFunStruct().put("ReadFile","参数1:读取的文件路径\r\n返回值:文件字符串的内容")
                .put("WriteFile","参数1:写入的文件路径\r\n参数2:写入的文件内容\r\n返回值:返回1则写入成功,返回0则写入失败")
                .put("CreateFolder","参数1:创建的文件夹路径\r\n返回值:返回1则创建成功,返回0则创建失败")
                .put("DeleteFile","参数1:删除的文件路径\r\n返回值:返回1则删除成功,返回0则删除失败")
                .put("FileExists","参数1:检测的文件\r\n返回值:返回1则存在,返回0则不存在");
    }
    //判断文件是否存在 FileExists(String path)
    public static FunResStruct FileExists(ArgsStruct args) throws LangException
    {
        //FileExists
        if (args.GetNum() == 1){
            File file = new File((String) args.get(0).getValue());
            // exists() is also true for directories, so a folder path yields "1" as well.
            if(file.exists()){
                return new FunResStruct(0,"1");
            }else {
                return new FunResStruct(0,"0");
            }
        }else {
            throw new LangException("FileExists Must have one arg");
        }
    }
    //删除文件 DeleteFile(String path)
    public static FunResStruct DeleteFile(ArgsStruct args) throws LangException
    {
        //DeleteFile
        if (args.GetNum() == 1){
            File file = new File((String) args.get(0).getValue());
            if(file.exists()){
                // A directory is never deleted here and gives "0".
                if(file.isFile()){
                    if(file.delete()){
                        return new FunResStruct(0,"1");
                    }else {
                        return new FunResStruct(0,"0");
                    }
                }else {
                    return new FunResStruct(0,"0");
                }
            }else {
                // A path that does not exist counts as success, so deleting the same file twice
                // returns "1" both times.
                return new FunResStruct(0,"1");
            }
        }else {
            throw new LangException("DeleteFile Must have one arg");
        }
    }
    //创建文件夹 CreateFolder(String path)
    public static FunResStruct CreateFolder(ArgsStruct args) throws LangException
    {
        //CreateFolder
        if (args.GetNum() == 1){
            File file = new File((String) args.get(0).getValue());
            if(!file.exists()){
                // mkdirs also creates missing parent folders, so "a/b/c" succeeds when only "a"
                // exists.
                if(file.mkdirs()){
                    return new FunResStruct(0,"1");
                }else {
                    return new FunResStruct(0,"0");
                }
            }else {
                // Any existing path yields "1", even when it is a regular file rather than a
                // folder.
                return new FunResStruct(0,"1");
            }
        }else {
            throw new LangException("CreateFolder Must have one arg");
        }
    }
    //写文件 WriteFile(String path,String content)
    public static FunResStruct WriteFile(ArgsStruct args) throws LangException
    {
        //writeFile
        if (args.GetNum() == 2){
            try{
                // FileWriter without an append flag truncates an existing file, so the new content
                // replaces the old.
                BufferedWriter out = new BufferedWriter(new FileWriter((String) args.get(0).getValue(), StandardCharsets.UTF_8));
                out.write((String) args.get(1).getValue());
                // Closing flushes the buffer, and only after that is the content written to the
                // file.
                out.close();
                return new FunResStruct(0,"1");
            }catch (Exception e1) {
                // Any failure, such as a missing parent folder, is returned as "0" rather than
                // thrown.
                return new FunResStruct(0,"0");
            }
        }else {
            throw new LangException("WriteFile Must have two arg");
        }
    }
    //读文件 ReadFile(String path)
    public static FunResStruct ReadFile(ArgsStruct args) throws LangException
    {
        //readFile
        if (args.GetNum() == 1){
            StringBuffer sbf = new StringBuffer();
            try {
                File file = new File((String) args.get(0).getValue());
                InputStreamReader inputReader = new InputStreamReader(new FileInputStream(file), "UTF-8");
                BufferedReader bf = new BufferedReader(inputReader);
                // 按行读取字符串
                String str = "";
                while ((str = bf.readLine()) != null) {
                    // readLine strips "\n", "\r" or "\r\n", and each line is re-terminated with
                    // "\r\n", so a file holding "a\nb" reads back as "a\r\nb\r\n" and an empty
                    // file gives "".
                    sbf.append(str).append("\r\n");
                }
                bf.close();
                inputReader.close();
                return new FunResStruct(0,sbf.toString());
            }catch (Exception e1) {
                throw new LangException("ReadFile error!");
            }
        }else {
            throw new LangException("ReadFile Must have one arg");
        }
    }
}
