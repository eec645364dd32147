package cm.common.gdx.app;

/**
 * Notice-handling service with empty AppListener callbacks; dispose removes its notice consumers.
 */
public class AppHandler extends DebugApp implements AppListener {
}
