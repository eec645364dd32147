package cm.common.gdx.android;

/**
 * An {@link AppLifecycleListener} whose callbacks do nothing, for listeners that need only some of
 * them.
 */
public abstract class ActivityLifecycleAdapter implements AppLifecycleListener {

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }
}
