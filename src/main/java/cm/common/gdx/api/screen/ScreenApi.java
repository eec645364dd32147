/*
 * Navigation interface for screens and popups, plus a settings holder and notice names for shown
 * and hidden events. Settings names classes for the batch, the per-screen asset bundle supplier,
 * and the resume and debug screens.
 */
package cm.common.gdx.api.screen;

import cm.common.gdx.api.assets.AssetBundle;
import cm.common.gdx.notice.NoticeProducer;
import cm.common.util.Supplier;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

public interface ScreenApi {
	static class Settings {
		public Class<? extends Batch> screenBatch;
		public Class<? extends Supplier<ObjectMap<Class<? extends Screen>, AssetBundle>>> screenBundles;
		public Class<? extends Screen> resumeScreen;
		public Class<? extends Screen> debugScreen;
	}

	/**
	 * Every event name below starts with the prefix made for ScreenApi, so all of them share one
	 * namespace.
	 */
	static final String noticePrefix = NoticeProducer.getNoticePrefix(ScreenApi.class);
	static final String screenShownEvent = noticePrefix + "EVENT_SCREEN_SHOWN";
	static final String popupShownEvent = noticePrefix + "EVENT_POPUP_SHOWN";
	static final String popupHideEvent = noticePrefix + "EVENT_POPUP_HIDE";

	public Screen getCurrentScreen();
	public void showPopup(Popup popup);
	public void showPopup(Popup popup, Class<? extends Screen> screenType);
	public void setScreen(Class<? extends Screen> screenClass);
	/**
	 * The callback variant lets a caller learn when the change completes, through onComplete.
	 */
	public void showScreen(Class<? extends Screen> screenType, ScreenCallback callback);
	public void setScreen(Class<? extends Screen> screenType, Object... params);
	public void back();
	public void showScreen(Class<? extends Screen> screenClass);
	public void showScreen(Class<? extends Screen> screenType, Object... params);
	public void goBack();
	public void replaceScreen(Class<? extends Screen> screenType);
	public Stage getStage();
	public Array<Popup> getPopups();
	public Array<Popup> getActivePopups();
	public void clearHistory();
	public void showDebugScreen();
	public void setInputHandler(ScreenPlugin handler);
}
