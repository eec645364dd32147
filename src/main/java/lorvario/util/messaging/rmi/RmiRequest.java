/*
 * Remote call request naming a target type and method, with the arguments passed to it.
 */
package lorvario.util.messaging.rmi;

import lorvario.util.messaging.impl.AbstractRequest;

public class RmiRequest extends AbstractRequest
{
	// Fields

	private static final long serialVersionUID = 4737844718346353417L;
	
	public String methodName;

	public Object[] parameters;

	public String typeName;

	// end-Fields

}
