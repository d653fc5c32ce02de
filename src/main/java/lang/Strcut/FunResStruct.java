/*
 * A library function's result, usable wherever an argument value is.
 */
package lang.Strcut;

//函数的返回值
public class FunResStruct extends ArgsGetResStruct {
	public FunResStruct(int style, Object value) {
		super(style, value);
	}
}
