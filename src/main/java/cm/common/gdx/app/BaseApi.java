package cm.common.gdx.app;

/**
 * Notice-handling service with empty Lifecycle callbacks; dispose removes its notice consumers.
 */
public class BaseApi extends DebugApp {
}
