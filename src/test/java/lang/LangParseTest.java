/*
 * Runs scripts end to end through LangParse.Start and checks stdout, stderr and the exit code. It
 * covers each library group, HTTP calls against an in-process server, the listing printed with no
 * script, and error handling. run writes the script to a temp file and redirects the standard
 * streams, and restore puts them back after every test.
 */
package lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

public class LangParseTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private final PrintStream out = System.out, err = System.err;
	private final InputStream in = System.in;
	private ByteArrayOutputStream g_Err;
	private int g_Code;

	@After
	public void restore() {
		System.setOut(out);
		System.setErr(err);
		System.setIn(in);
	}

	//像启动时一样运行脚本,返回标准输出
	private String run(String script, String input) throws Exception {
		// Sets g_Err and g_Code for the assertions that follow. CRLF is normalized so the expected
		// text can use \n alone.
		File file = tmp.newFile();
		Files.write(file.toPath(), script.getBytes(StandardCharsets.UTF_8));
		ByteArrayOutputStream stdout = new ByteArrayOutputStream();
		g_Err = new ByteArrayOutputStream();
		System.setOut(new PrintStream(stdout, true, "UTF-8"));
		System.setErr(new PrintStream(g_Err, true, "UTF-8"));
		System.setIn(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)));
		g_Code = LangParse.Start(new String[] { file.getPath() });
		return stdout.toString("UTF-8").replace("\r\n", "\n");
	}

	@Test
	public void baseFunctions() throws Exception {
		// print writes each argument on its own line. ToInt("3.9") gives 3, input() reads the
		// typed stdin line, and the blank script line is skipped.
		assertEquals("say, (x) = y\n3\n-1\ntyped\nhi\n\n", run("print(\"say, (x) = y\")\n\nn = ToInt(\"3.9\")\nprint(n, -1)\nprint(input())\nprint(GetCmdRes(\"echo hi\"))\n", "typed\n"));
		assertEquals(0, g_Code);
	}

	@Test
	public void stringFunctions() throws Exception {
		// The doubled backslash in the Java literal leaves \d in the script, which reaches the
		// regex raw. StrReplace with . gives a$b, so the replacement is literal.
		assertEquals("ell\nb\n5\n2\nheLLo\na$b\n[a1, a, 1, b2, b, 2]\nA\n\n\n", run("s = \"hello\"\nprint(StrSubString(s, 1, 4), GettextMiddle(\"a[b]c\", \"[\", \"]\"), GetStrLength(s), StrFindStr(s, \"l\", 0), StrReplace(s, \"l\", \"L\"), StrReplace(\"a.b\", \".\", \"$\"))\nprint(StrRe(\"a1b2\", \"([a-z])(\\d)\"), AsciiToChar(65), StrRN())\n", ""));
	}

	@Test
	public void arrayFunctions() throws Exception {
		// The variable a changes in place: after ArrayAddEle, ArrayDeleteEle(a, 0) on [a, b, c, d]
		// gives [b, c, d]. StrSplit on . splits literally.
		assertEquals("[a, b]\n3\n[b, c, d]\n[]\n", run("print(StrSplit(\"a.b\", \".\"))\na = StrSplit(\"a,b,c\", \",\")\nprint(GetArrayNum(a))\nArrayAddEle(a, \"d\")\nprint(ArrayToStr(ArrayDeleteEle(a, 0)), RemoveAllArrayEle(a))\n", ""));
	}

	@Test
	public void fileFunctions() throws Exception {
		// Neither d nor e exists yet, so CreateFolder must create parent folders. Results are 1 or
		// 0, and the Chinese text must survive the write and read.
		String dir = tmp.getRoot() + "/d/e";
		assertEquals("1\n1\n1\n中文\n\n1\n0\n", run("print(CreateFolder(\"" + dir + "\"), WriteFile(\"" + dir + "/f\", \"中文\"), FileExists(\"" + dir + "/f\"), ReadFile(\"" + dir + "/f\"), DeleteFile(\"" + dir + "/f\"), FileExists(\"" + dir + "/f\"))\n", ""));
	}

	@Test
	public void encryptFunctions() throws Exception {
		// The SHA-1 and MD5 values are the standard digests of abc.
		assertEquals("YWJj\nabc\n中文\na9993e364706816aba3e25717850c26c9cd0d89d\n900150983cd24fb0d6963f7d28e17f72\na+b%26c\na b&c\n", run("print(Encode64(\"abc\"), Decode64(\"YWJj\"), Decode64(\"5Lit5paH\"), GetSha1(\"abc\"), GetMD5(\"abc\"), URLEncode(\"a b&c\"), URLDecode(\"a+b%26c\"))\n", ""));
	}

	@Test
	public void hashMapFunctions() throws Exception {
		// Two maps from separate GetHaspMap calls keep separate values for the same key.
		assertEquals("v\nw\n", run("m = GetHaspMap()\nn = GetHaspMap()\nSetHaspMapValue(m, \"k\", \"v\")\nSetHaspMapValue(n, \"k\", \"w\")\nprint(GetHaspMapValue(m, \"k\"), GetHaspMapValue(n, \"k\"))\n", ""));
	}

	@Test
	public void httpFunctions() throws Exception {
		// Port 0 picks a free port. The handler echoes the method, the X-Test header and the body,
		// so each expected prefix shows that the verb, the header from "X-Test:n" and the body
		// were all sent. GET has no body, hence the space before the comma.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = (exchange.getRequestMethod() + " " + exchange.getRequestHeaders().getFirst("X-Test") + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		try {
			String url = "\"http://127.0.0.1:" + server.getAddress().getPort() + "/\"";
			String res = run("print(HttpGet(" + url + ", \"X-Test:1\"), HttpPost(" + url + ", \"a=2\", \"X-Test:2\"), HttpPut(" + url + ", \"a=3\", \"X-Test:3\"), HttpDelete(" + url + ", \"a=4\", \"X-Test:4\"))\n", "");
			for (String expected : new String[] { "[GET 1 , ", "[POST 2 a=2, ", "[PUT 3 a=3, ", "[DELETE 4 a=4, " }) {
				assertTrue(res, res.contains(expected));
			}
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void noScriptListsFunctions() throws Exception {
		ByteArrayOutputStream stdout = new ByteArrayOutputStream();
		System.setOut(new PrintStream(stdout, true, "UTF-8"));
		// Only stdout is captured here; descriptions keep their own \r\n line breaks.
		LangParse.Start(new String[0]);
		String res = stdout.toString("UTF-8");
		for (String expected : new String[] { "usage: java -jar lang.jar SCRIPT\n", "\nGetArrayNum\n参数1:", "\nprint\n可变参数", "\nReadFile\n参数1:读取的文件路径\r\n返回值:文件字符串的内容\n",
				"\nStrRN\n无参数", "\nGetMD5\n参数1:", "\nHttpDelete\n参数1:Delete", "\nGetHaspMapValue\n参数1:hashmap对象\r\n参数2:键名称\r\n返回值:键值\n" }) {
			assertTrue(res, res.contains(expected));
		}
	}

	@Test
	public void errorsStopTheScript() throws Exception {
		String[] scripts = { "GetArrayNum(\"x\")", "ToInt(1, 2)", "print(y)", "Foo(1)", "print(\"a)", "print(\"a\"" };
		String[] errors = { "GetArrayNum arg must is a Arg!", "ToInt Must have one arg", "Unknown variable y", "Unknown function Foo", "String has no end \"", "print has no end )" };
		for (int i = 0; i < scripts.length; i++) {
			assertEquals("a\n", run("print(\"a\")\n\n" + scripts[i] + "\nprint(\"b\")\n", ""));
			assertEquals(1, g_Code);
			assertEquals("line 3: " + errors[i] + "\n", g_Err.toString("UTF-8").replace("\r\n", "\n"));
		}
	}
}
