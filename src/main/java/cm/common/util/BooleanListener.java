package cm.common.util;

/**
 * Listener whose single method receives a boolean state.
 */
public interface BooleanListener {

	void onChange(boolean isTrue);
	
}
