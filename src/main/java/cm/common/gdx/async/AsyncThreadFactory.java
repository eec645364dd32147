/*
 * Names each pool thread AsynchExecutorThread and marks it daemon, so these threads never keep the
 * JVM alive.
 */
package cm.common.gdx.async;

import java.util.concurrent.ThreadFactory;

final class AsyncThreadFactory implements ThreadFactory {

	final AsyncService owner;

	AsyncThreadFactory(AsyncService asyncService) {
		owner = asyncService;
	}

	@Override
	public final Thread newThread(Runnable r) {
		Thread t = new Thread(r, "AsynchExecutorThread");
		t.setDaemon(true);
		return t;
	}
}
