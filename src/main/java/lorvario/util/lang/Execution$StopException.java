/*
 * Thrown out of check() to unwind a stopped execution's callback.
 */
package lorvario.util.lang;

public class Execution$StopException extends RuntimeException {
    private static final long serialVersionUID = 7896748063899848428L;
}
