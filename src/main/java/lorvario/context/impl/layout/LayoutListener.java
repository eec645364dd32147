/*
 * Single-method callback that receives the component passed to layoutCreated.
 */
package lorvario.context.impl.layout;

public interface LayoutListener {
	
	void layoutCreated(Object component);

}
