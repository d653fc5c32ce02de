/*
 * The argument list that one script call passes to a library method.
 */
package lang.Strcut;

import java.util.ArrayList;

//一次调用的参数
public class ArgsStruct extends ArrayList<ArgsGetResStruct> {
	public int GetNum() {
		return size();
	}
}
