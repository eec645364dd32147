package cm.common.gdx.app;

/**
 * AppListener with empty callbacks, for services that App.addListener and App.put take.
 */
public class AppAdapter extends AppLifecycle implements AppListener {
}
