/*
 * Maps function names to descriptions in insertion order; put returns this, so calls can be
 * chained.
 */
package lang.Strcut;

import java.util.LinkedHashMap;

//函数名与其说明,按put的顺序
public class NativeFunStruct {
	public LinkedHashMap<String, String> funs = new LinkedHashMap<String, String>();

	public NativeFunStruct put(String name, String description) {
		funs.put(name, description);
		return this;
	}
}
