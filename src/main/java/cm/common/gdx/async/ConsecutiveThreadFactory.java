/*
 * Builds the daemon thread named ConsecutiveAsyncThread for the ordered executor; because it is a
 * daemon, it does not keep the JVM running.
 */
package cm.common.gdx.async;

import java.util.concurrent.ThreadFactory;

final class ConsecutiveThreadFactory implements ThreadFactory {

	final AsyncService owner;

	ConsecutiveThreadFactory(AsyncService asyncService) {
		owner = asyncService;
	}

	@Override
	public final Thread newThread(Runnable r) {
		Thread t = new Thread(r, "ConsecutiveAsyncThread");
		t.setDaemon(true);
		return t;
	}

}
