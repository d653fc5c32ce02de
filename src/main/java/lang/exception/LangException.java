/*
 * The script error whose message Start prints with the line number.
 */
package lang.exception;

public class LangException extends Exception {
	public LangException(String message) {
		super(message);
	}
}
