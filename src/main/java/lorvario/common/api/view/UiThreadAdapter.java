package lorvario.common.api.view;

/**
 * Runs commands on the thread that owns the user interface.
 */
public interface UiThreadAdapter {

	void handle(Throwable e);

	boolean isUiThread();

	void runInUiThread(Runnable command);

}
