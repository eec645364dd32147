/*
 * Unchecked exception that the Messenger query methods declare for a request that times out.
 */
package lorvario.util.messaging;

public class RequestTimeoutException extends RuntimeException {
	private static final long serialVersionUID = -8585246224479231638L;
}
