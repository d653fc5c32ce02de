/*
 * Supplies basic native functions for the interpreter: printing, truncating a number to an
 * integer, reading a console line and capturing a shell command's output. GetMethodsName maps each
 * exposed name to its help text; each function checks its argument count, returns a FunResStruct
 * with code 0 and a string, and turns any failure into a LangException.
 */
package BaseLibrary;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Scanner;

import lang.Strcut.ArgsStruct;
import lang.Strcut.FunResStruct;
import lang.Strcut.NativeFunStruct;
import lang.exception.LangException;

public class BaseMethods {
	//所有input调用共用一个Scanner,免得前一个预读的输入丢失
	private static Scanner sc;
	public static NativeFunStruct GetMethodsName() {
		return new NativeFunStruct()
		.put("print", "可变参数个数\r\n"
				+ "无返回值")
		.put("ToInt", "参数1:待转换的数值\r\n"
				+ "返回值:转换后的整数")
		.put("input", "无参数\r\n"
				+ ",返回值:用户输入的内容")
		.put("GetCmdRes", "参数1:执行的命令\r\n"
				+ "返回值:执行的后的结果");
	}
	
	public static FunResStruct GetCmdRes(ArgsStruct args) throws LangException {
		if(args.GetNum()==1) {
			try {
				// Only the process's standard output is read; every line is kept, each followed by
				// \r\n, until the stream ends.
				InputStream in=Runtime.getRuntime().exec((String) args.get(0).getValue()).getInputStream();
				InputStreamReader isr=new InputStreamReader(in);
				BufferedReader br=new BufferedReader(isr);
				String line=null;
				StringBuffer sbf=new StringBuffer();
				while((line=br.readLine())!=null) {
					sbf.append(line).append("\r\n");
				}
				return new FunResStruct(0, sbf.toString());
			}catch (Exception e) {
				throw new LangException("\"" + args.get(0).getValue() + "\"" + "不是内部或外部命令，也不是可运行的程序或批处理文件。");
			}
		}else {
			throw new LangException("GetCmdRes Must have one arg");
		}
	}
	
	public static FunResStruct print(ArgsStruct args) throws LangException {
		for(int i=0;i<args.GetNum();i++) {
			System.out.println((Object) args.get(i).getValue());
		}
		return new FunResStruct(0, "");
	}
	public static FunResStruct ToInt(ArgsStruct args) throws LangException {
		if(args.GetNum()==1) {
			try{
				// Parsing as a double first lets decimal text through; intValue then truncates
				// toward zero, so "3.9" gives "3" and "-2.7" gives "-2".
				Double doub=Double.valueOf(args.get(0).getValue());
				return new FunResStruct(0, String.valueOf(doub.intValue()));
			}catch(Exception e) {
				throw new LangException("ToInt arg must is num!");
			}
		}else {
			throw new LangException("ToInt Must have one arg");
		}
		
	}
	public static FunResStruct input(ArgsStruct args) throws LangException {
		if(args.GetNum()==1) {
			try {
				// Created on the first call only; the shutdown hook closes it once when the JVM
				// exits.
				if(sc==null) {
					sc=new Scanner(System.in);
					Runtime.getRuntime().addShutdownHook(new Thread() {
		                public void run() {
		                    sc.close();
		                }
		            });
				}
				String str=sc.nextLine();
				
				return new FunResStruct(0, str);
			}catch (Exception e) {
				throw new LangException("input has an error!");
			}
		}else {
			throw new LangException("input Must no arg");
		}
	}
}
