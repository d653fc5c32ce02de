/*
 * Sends one HTTP request with HttpURLConnection and returns the response body and header fields.
 * The four public methods only fix the verb and pass everything to Visit. A request body is
 * written only when params is non-null, so GET never sends one.
 */
package httpLibrary;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class httpVistClass {
	public static httpresponseStruct GET(String url, HashMap<String, String> headers, boolean redirect) throws Exception {
		return Visit("GET", url, null, headers, redirect);
	}

	public static httpresponseStruct Post(String url, String params, HashMap<String, String> headers, boolean redirect) throws Exception {
		return Visit("POST", url, params, headers, redirect);
	}

	public static httpresponseStruct Put(String url, String params, HashMap<String, String> headers, boolean redirect) throws Exception {
		return Visit("PUT", url, params, headers, redirect);
	}

	public static httpresponseStruct Delete(String url, String params, HashMap<String, String> headers, boolean redirect) throws Exception {
		return Visit("DELETE", url, params, headers, redirect);
	}

	//发送请求,params不为null时作为请求体
	private static httpresponseStruct Visit(String method, String url, String params, HashMap<String, String> headers, boolean redirect) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setRequestMethod(method);
			conn.setInstanceFollowRedirects(redirect);
			for (String key : headers.keySet()) {
				conn.setRequestProperty(key, headers.get(key));
			}
			if (params != null) {
				conn.setDoOutput(true);
				OutputStream out = conn.getOutputStream();
				out.write(params.getBytes("UTF-8"));
				out.close();
			}
			// A status of 400 or more has its body on the error stream, which can be null; the
			// next step then falls back to an empty string, so a 404 with no body gives resulte
			// "".
			InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
			httpresponseStruct res = new httpresponseStruct();
			res.resulte = in == null ? "" : new String(in.readAllBytes(), "UTF-8");
			res.resHeader = conn.getHeaderFields();
			return res;
		} finally {
			// Runs whether reading succeeded or threw, so the connection is released on every
			// path.
			conn.disconnect();
		}
	}
}
