/*
 * A no-argument setup callback, the third listener kind App.addListener accepts.
 */
package cm.common.gdx.app;

public interface SetupListener {
	public void setup();
}
