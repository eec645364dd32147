package cm.common.gdx.api.screen;

/**
 * Handed to ScreenApi.setScreen with a screen type and notified through onComplete.
 */
public interface ScreenCallback {
	void onComplete();
}
