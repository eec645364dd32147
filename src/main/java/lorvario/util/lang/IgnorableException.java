/*
 * Unchecked exception whose throwIt throws the shared static instance instead of building a new
 * one each time.
 */
package lorvario.util.lang;

public class IgnorableException extends RuntimeException {

	private static final long serialVersionUID = -8189274302533445021L;

	static IgnorableException instance = new IgnorableException();

	public static void throwIt() {
		throw instance;
	}

}
