/*
 * Callback that receives a bean with its id and returns a boolean.
 */
package lorvario.context.impl.annotations;

public interface ContextAnnotationsManager$BeanProcessor {
	boolean processBean(String id, Object bean);
}
