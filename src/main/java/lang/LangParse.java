/*
 * Interprets a script line by line, where each line is an expression or name = expression. An
 * expression is a quoted string, a number, a variable or a library function call. The constructor
 * registers the functions of the classes that BaseLibrary.outClass lists, and Start feeds each
 * file line to RunLine. RunLine sets the cursor g_Line/g_Pos, which Eval, Call, SkipSpace and At
 * share and advance, and Eval and Call recurse into each other for nested calls.
 */
package lang;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import BaseLibrary.BaseLibrary;
import lang.Strcut.ArgsGetResStruct;
import lang.Strcut.ArgsStruct;
import lang.Strcut.FunResStruct;
import lang.Strcut.NativeFunStruct;
import lang.exception.LangException;

//脚本解释器:每行一个语句, 变量名 = 表达式 或 表达式
public class LangParse {
	public ArrayList<Object> g_Object = new ArrayList<Object>();
	public HashMap<String, ArgsGetResStruct> g_Var = new HashMap<String, ArgsGetResStruct>();
	public HashMap<String, Method> g_Funs = new HashMap<String, Method>();
	public NativeFunStruct g_Describe = new NativeFunStruct();
	private static final Pattern g_Assign = Pattern.compile("^\\s*([A-Za-z_]\\w*)\\s*=(.*)$");
	private String g_Line;
	private int g_Pos;

	public LangParse() throws Exception {
		BaseLibrary.g_LangParse = this;
		for (String className : BaseLibrary.outClass()) {
			Class<?> cls = Class.forName(className);
			// Each listed class needs a static GetMethodsName and, for every name it returns, a
			// public method of that name taking one ArgsStruct; otherwise the constructor throws.
			NativeFunStruct names = (NativeFunStruct) cls.getMethod("GetMethodsName").invoke(null);
			for (String name : names.funs.keySet()) {
				g_Funs.put(name, cls.getMethod(name, ArgsStruct.class));
				g_Describe.put(name, names.funs.get(name));
			}
		}
	}

	public static void main(String[] args) throws Exception {
		System.exit(Start(args));
	}

	//运行args[0]指定的脚本,返回退出码
	public static int Start(String[] args) throws Exception {
		if (args.length == 0) {
			System.out.println("usage: java -jar lang.jar SCRIPT");
			NativeFunStruct describe = new LangParse().g_Describe;
			for (String name : describe.funs.keySet()) {
				System.out.println(name);
				System.out.println(describe.funs.get(name));
			}
			return 1;
		}
		List<String> lines = Files.readAllLines(Paths.get(args[0]), StandardCharsets.UTF_8);
		LangParse parse = new LangParse();
		// One parser serves the whole file, so variables persist across lines. The first
		// LangException prints its line number, counting blank lines, and returns 1.
		for (int i = 0; i < lines.size(); i++) {
			try {
				parse.RunLine(lines.get(i));
			} catch (LangException e) {
				System.err.println("line " + (i + 1) + ": " + e.getMessage());
				return 1;
			}
		}
		return 0;
	}

	public void RunLine(String line) throws LangException {
		if (line.trim().isEmpty()) {
			return;
		}
		// For n = ToInt("3.9") the regex captures n and evaluates ToInt("3.9"); print("a = b")
		// does not match, since ( follows the name.
		Matcher assign = g_Assign.matcher(line);
		String name = null;
		if (assign.matches()) {
			name = assign.group(1);
			line = assign.group(2);
		}
		g_Line = line;
		g_Pos = 0;
		ArgsGetResStruct value = Eval();
		SkipSpace();
		// Text left over after one whole expression is an error. The variable is set only after
		// this check, so a failed line leaves its old value unchanged.
		if (g_Pos < g_Line.length()) {
			throw new LangException("Syntax error at \"" + g_Line.substring(g_Pos) + "\"");
		}
		if (name != null) {
			g_Var.put(name, value);
		}
	}

	private void SkipSpace() {
		while (g_Pos < g_Line.length() && Character.isWhitespace(g_Line.charAt(g_Pos))) {
			g_Pos++;
		}
	}

	private boolean At(char c) {
		return g_Pos < g_Line.length() && g_Line.charAt(g_Pos) == c;
	}

	//表达式:"字符串",数字,变量名,或 函数名(表达式, ...)
	private ArgsGetResStruct Eval() throws LangException {
		SkipSpace();
		if (At('"')) {
			// A string ends at the next quote and has no escapes, so backslashes reach functions
			// as typed.
			int end = g_Line.indexOf('"', g_Pos + 1);
			if (end == -1) {
				throw new LangException("String has no end \"");
			}
			String text = g_Line.substring(g_Pos + 1, end);
			g_Pos = end + 1;
			return new ArgsGetResStruct(0, text);
		}
		int start = g_Pos;
		// Letters, digits, _, . and - all count as word characters, so -1 and 3.9 are read whole,
		// then classed as numbers and kept as strings.
		while (g_Pos < g_Line.length() && (Character.isLetterOrDigit(g_Line.charAt(g_Pos)) || "_.-".indexOf(g_Line.charAt(g_Pos)) != -1)) {
			g_Pos++;
		}
		String word = g_Line.substring(start, g_Pos);
		SkipSpace();
		if (At('(')) {
			return Call(word);
		}
		if (word.matches("-?\\d+(\\.\\d+)?")) {
			return new ArgsGetResStruct(0, word);
		}
		if (word.isEmpty()) {
			throw new LangException("Syntax error at \"" + g_Line.substring(g_Pos) + "\"");
		}
		if (!g_Var.containsKey(word)) {
			throw new LangException("Unknown variable " + word);
		}
		return g_Var.get(word);
	}

	private FunResStruct Call(String name) throws LangException {
		Method method = g_Funs.get(name);
		if (method == null) {
			throw new LangException("Unknown function " + name);
		}
		g_Pos++;
		ArgsStruct args = new ArgsStruct();
		SkipSpace();
		// Empty parentheses still pass one empty-string argument.
		if (At(')')) {
			args.add(new ArgsGetResStruct(0, ""));
		} else {
			args.add(Eval());
			SkipSpace();
			while (At(',')) {
				g_Pos++;
				args.add(Eval());
				SkipSpace();
			}
		}
		if (!At(')')) {
			throw new LangException(name + " has no end )");
		}
		g_Pos++;
		try {
			return (FunResStruct) method.invoke(null, args);
		} catch (InvocationTargetException e) {
			// A LangException thrown by a library function is rethrown as is, so its own message
			// reaches the user; any other cause is prefixed with the function name.
			if (e.getCause() instanceof LangException) {
				throw (LangException) e.getCause();
			}
			throw new LangException(name + " error: " + e.getCause());
		} catch (IllegalAccessException e) {
			throw new LangException(name + " error: " + e);
		}
	}
}
