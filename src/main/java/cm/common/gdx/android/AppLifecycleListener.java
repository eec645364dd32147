package cm.common.gdx.android;

/**
 * A listener interface for receiving the life cycle callbacks of
 * {@link GdxAppActivity}.
 */
public interface AppLifecycleListener {

    public void onPause();

    public void onResume();

    public void onStart();

    public void onStop();
}
