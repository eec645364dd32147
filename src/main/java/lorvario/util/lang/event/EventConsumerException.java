/*
 * Unchecked exception for failures while consuming events; each constructor passes its message and
 * cause unchanged to RuntimeException.
 */
package lorvario.util.lang.event;

public class EventConsumerException extends RuntimeException{

	private static final long serialVersionUID = 1654915723190621085L;

	public EventConsumerException() {
		super();
	}

	public EventConsumerException(String message) {
		super(message);
	}

	public EventConsumerException(String message, Throwable cause) {
		super(message, cause);
	}

	public EventConsumerException(Throwable cause) {
		super(cause);
	}
}
