/*
 * Unchecked exception for a failed bean lookup; each constructor records either the requested type
 * or the requested id, leaving the other field null.
 */
package lorvario.context;

public class BeanNotFoundException extends RuntimeException {

	private static final long serialVersionUID = 3134000231481885222L;

	Class<?> beanType;

	String beanId;

	public BeanNotFoundException(Class<?> beanType) {
		super("bean not found: " + beanType);
		this.beanType = beanType;
	}

	public BeanNotFoundException(String beanId) {
		super("bean not found: " + beanId);
		this.beanId = beanId;
	}

}
