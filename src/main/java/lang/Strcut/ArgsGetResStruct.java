/*
 * Holds one script value with a style tag; getValue casts it unchecked to whatever type the caller
 * assigns.
 */
package lang.Strcut;

//一个值:style 0是字符串,1是数组
public class ArgsGetResStruct {
	private int style;
	private Object value;

	public ArgsGetResStruct(int style, Object value) {
		this.style = style;
		this.value = value;
	}

	public int getStyle() {
		return style;
	}

	@SuppressWarnings("unchecked")
	public <T> T getValue() {
		return (T) value;
	}
}
