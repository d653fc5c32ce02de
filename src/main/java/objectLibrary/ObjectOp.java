/*
 * Gives scripts string-to-string hash maps addressed by integer handles. Each map lives in the
 * shared g_Object list of BaseLibrary.g_LangParse, and its handle is its index there, passed
 * around as a decimal string.
 */
package objectLibrary;

import BaseLibrary.BaseLibrary;

import java.util.HashMap;

import lang.Strcut.ArgsStruct;
import lang.Strcut.FunResStruct;
import lang.Strcut.NativeFunStruct;
import lang.exception.LangException;

public class ObjectOp {
	public static NativeFunStruct GetMethodsName() {
		return new NativeFunStruct()
		.put("GetHaspMap", "无参数\r\n"
				+ "返回值:一个hashmap的对象")
		.put("SetHaspMapValue", "参数1:hashmap对象\r\n"
				+ "参数2:键名称\r\n"
				+ "参数3:键值\r\n"
				+ "返回值:hashmap对象")
		.put("GetHaspMapValue", "参数1:hashmap对象\r\n"
				+ "参数2:键名称\r\n"
				+ "返回值:键值");
	}
	public static FunResStruct GetHaspMap(ArgsStruct args) throws LangException {
		if(args.GetNum()==1) {
			try {
				BaseLibrary.g_LangParse.g_Object.add(new HashMap<String, String>());
				// The handle is the new last index: if the list held 2 objects, this returns "2".
				return new FunResStruct(0,String.valueOf(BaseLibrary.g_LangParse.g_Object.size()-1));
			}catch(Exception e) {
				throw new LangException("GetHaspMap error!");
			}
		}else {
			throw new LangException("GetHaspMap no arg");
		}
	}
	
	public static FunResStruct SetHaspMapValue(ArgsStruct args) throws LangException {
		if(args.GetNum()==3) {
			try {
				// A non-numeric or out-of-range handle, or an object that is not a HashMap, throws
				// here and becomes the LangException below.
				@SuppressWarnings("unchecked")
				HashMap<String, String> res=(HashMap<String, String>)BaseLibrary.g_LangParse.g_Object.get(Integer.valueOf(args.get(0).getValue()));
				res.put(args.get(1).getValue(), args.get(2).getValue());
				// Returning the same handle lets the result feed straight into another call.
				return new FunResStruct(0, args.get(0).getValue());
			}catch(Exception e) {
				throw new LangException("SetHaspMapValue error!");
			}
		}else {
			throw new LangException("SetHaspMapValue must have three arg");
		}
	}
	
	public static FunResStruct GetHaspMapValue(ArgsStruct args) throws LangException {
		if(args.GetNum()==2) {
			try {
				@SuppressWarnings("unchecked")
				HashMap<String, String> res=(HashMap<String, String>)BaseLibrary.g_LangParse.g_Object.get(Integer.valueOf(args.get(0).getValue()));
				// An absent key yields null from HashMap.get, which is passed on as the result
				// value.
				return new FunResStruct(0, res.get(args.get(1).getValue()));
			}catch(Exception e) {
				throw new LangException("GetHaspMapValue error!");
			}
		}else {
			throw new LangException("GetHaspMapValue must have two arg");
		}
	}
}
