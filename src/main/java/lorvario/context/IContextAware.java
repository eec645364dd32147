/*
 * Declares one method through which an implementing object is given an IContext.
 */
package lorvario.context;

public interface IContextAware {
	void setContext(IContext c);
}
