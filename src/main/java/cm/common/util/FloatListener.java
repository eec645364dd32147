package cm.common.util;

/**
 * Listener whose single method receives a float value.
 */
public interface FloatListener {

	void onValue(float returnValue);
	
}
