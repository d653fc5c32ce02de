/*
 * Holds one HTTP response: its body text and its header map.
 */
package httpLibrary;

import java.util.List;
import java.util.Map;

public class httpresponseStruct {
	public String resulte;
	public Map<String,List<String>> resHeader;
}
