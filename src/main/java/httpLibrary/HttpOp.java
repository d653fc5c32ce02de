/*
 * Exposes HTTP GET, POST, PUT and DELETE as native functions that delegate to httpVistClass. Each
 * takes the URL, a request body for the non-GET methods, and a header block of "Name:value" lines,
 * which GetHeaders turns into a map before the request. The response body and the response
 * headers, flattened back to text by HeadersGetStr, are returned as a two-element list with result
 * code 1; any failure becomes a LangException whose message says nothing of the cause.
 */
package httpLibrary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lang.Strcut.ArgsStruct;
import lang.Strcut.FunResStruct;
import lang.Strcut.NativeFunStruct;
import lang.exception.LangException;

public class HttpOp {
	public static NativeFunStruct GetMethodsName() {
		return new NativeFunStruct()
		.put("HttpGet", "参数1:Get请求的网址\r\n"
				+ "参数2:http headers字符串\r\n"
				+ "返回值:一个数组,第一个值是http的响应信息,第二个值是http的响应头部")
		.put("HttpPost", "参数1:Post请求的网址\r\n"
				+ "参数2:提交的参数\r\n"
				+ "参数3:http headers字符串\r\n"
				+ "返回值:一个数组,第一个值是http的响应信息,第二个值是http的响应头部")
		.put("HttpPut", "参数1:Put请求的网址\r\n"
				+ "参数2:提交的参数\r\n"
				+ "参数3:http headers字符串\r\n"
				+ "返回值:一个数组,第一个值是http的响应信息,第二个值是http的响应头部")
		.put("HttpDelete", "参数1:Delete请求的网址\r\n"
				+ "参数2:提交的参数\r\n"
				+ "参数3:http headers字符串\r\n"
				+ "返回值:一个数组,第一个值是http的响应信息,第二个值是http的响应头部");
	}
	
	public static HashMap<String, String> GetHeaders(String httpheaders){
		HashMap<String, String> res=new HashMap<String, String>();
		// Accepts both \n and \r\n line endings. Each line is split at its first colon only, so
		// the value keeps any leading space: "Accept: text/html" gives key "Accept" and value "
		// text/html". Lines without a colon are skipped, and a repeated name keeps its last value.
		String []lines=httpheaders.split("\\r?\\n");
		for(int i=0;i<lines.length;i++) {
			int indexOf = lines[i].indexOf(':');
			if(indexOf==-1)continue;
			res.put(lines[i].substring(0, indexOf), lines[i].substring(indexOf+1, lines[i].length()));
		}
		return res;
	}
	
	public static String HeadersGetStr(Map<String, List<String>> header) {
		StringBuffer sbf=new StringBuffer();
		Set<String> set = header.keySet();
		for(String key:set) {
			// Each value list is written with List.toString, so "Content-Type" with one value
			// appears as "Content-Type:[text/html]"; line order follows the map's key set.
			sbf.append(key).append(":").append(header.get(key)).append("\r\n");
		}
		return sbf.toString();
	}
	
	public static FunResStruct HttpGet(ArgsStruct args) throws LangException {
		if(args.GetNum()==2) {
			try {
				ArrayList<String> res=new ArrayList<String>();
				// The second argument is the raw header text, not a map.
				httpresponseStruct httpresponseStruct=httpVistClass.GET(args.get(0).getValue(), GetHeaders(args.get(1).getValue()),true);
				res.add(httpresponseStruct.resulte);
				res.add(HeadersGetStr(httpresponseStruct.resHeader));
				return new FunResStruct(1,res);
			}catch (Exception e) {
				throw new LangException("GetNewHttpHeaders error");
			}
		}else {
			throw new LangException("GetNewHttpHeaders no args");
		}
	}
	public static FunResStruct HttpPost(ArgsStruct args) throws LangException {
		if(args.GetNum()==3) {
			try {
				ArrayList<String> res=new ArrayList<String>();
				// Arguments are URL, body, then header text; PUT and DELETE below use the same
				// order.
				httpresponseStruct httpresponseStruct=httpVistClass.Post(args.get(0).getValue(), args.get(1).getValue(),GetHeaders(args.get(2).getValue()),true);
				res.add(httpresponseStruct.resulte);
				res.add(HeadersGetStr(httpresponseStruct.resHeader));
				return new FunResStruct(1,res);
			}catch (Exception e) {
				throw new LangException("GetNewHttpHeaders error");
			}
		}else {
			throw new LangException("GetNewHttpHeaders no args");
		}
	}
	public static FunResStruct HttpPut(ArgsStruct args) throws LangException {
		if(args.GetNum()==3) {
			try {
				ArrayList<String> res=new ArrayList<String>();
				httpresponseStruct httpresponseStruct=httpVistClass.Put(args.get(0).getValue(), args.get(1).getValue(), GetHeaders(args.get(2).getValue()),true);
				res.add(httpresponseStruct.resulte);
				res.add(HeadersGetStr(httpresponseStruct.resHeader));
				return new FunResStruct(1,res);
			}catch (Exception e) {
				throw new LangException("GetNewHttpHeaders error");
			}
		}else {
			throw new LangException("GetNewHttpHeaders no args");
		}
	}
	public static FunResStruct HttpDelete(ArgsStruct args) throws LangException {
		if(args.GetNum()==3) {
			try {
				ArrayList<String> res=new ArrayList<String>();
				httpresponseStruct httpresponseStruct=httpVistClass.Delete(args.get(0).getValue(), args.get(1).getValue(), GetHeaders(args.get(2).getValue()),true);
				res.add(httpresponseStruct.resulte);
				res.add(HeadersGetStr(httpresponseStruct.resHeader));
				return new FunResStruct(1,res);
			}catch (Exception e) {
				throw new LangException("GetNewHttpHeaders error");
			}
		}else {
			throw new LangException("GetNewHttpHeaders no args");
		}
	}
}
