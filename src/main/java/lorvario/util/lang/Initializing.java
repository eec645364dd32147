/*
 * Lifecycle contract that pairs an init step with a matching destroy step.
 */
package lorvario.util.lang;

public interface Initializing {

	void destroy();

	void init();

}
