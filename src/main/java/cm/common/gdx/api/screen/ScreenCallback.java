package cm.common.gdx.api.screen;

/**
 * Handed to ScreenApi.setScreen with a screen type and notified through onReady.
 */
public interface ScreenCallback {
	void onReady();
}
