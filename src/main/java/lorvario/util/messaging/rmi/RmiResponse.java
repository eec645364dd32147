package lorvario.util.messaging.rmi;

import lorvario.util.messaging.impl.AbstractResponse;

/**
 * Carries either result or error. The client checks error first.
 */
public class RmiResponse extends AbstractResponse
{
	// Fields

	private static final long serialVersionUID = -6212173799803178787L;
	
	/**
	 * target method result, if error is null
	 */
	public Object result;

	// end-Fields

}
