package com.cm.purchase.check;

import java.util.concurrent.ExecutorService;

/**
 * Runs invoke() on the given executor; subclasses supply only the server call.
 */
abstract class IoAsyncCallWrapper {

	// It is used to invoke server call asynchronously (not in main Thread)
	private ExecutorService executor;

	/** Used to invoke server call asynchronously (not in main Thread)*/
	public IoAsyncCallWrapper(ExecutorService executorService) {
		// Checked here so callAsync never meets a null executor.
		if (executorService == null) {
			throw new IllegalArgumentException("Argument can not be null");
		}
		this.executor = executorService;
	}

	/** Invokes server call asynchronously*/
	public final void callAsync() {
		executor.execute(new Runnable() {
			@Override
			public final void run() {
				// Exceptions from invoke are logged as warnings and swallowed; they never reach
				// the executor or the caller.
				try {
					invoke();
				} catch (Exception e) {
					Logger.logWarn("Can not call asynchronously", e);
				}
			}
		});
	}

	/** Invokes server call*/
	abstract void invoke() throws Exception;
}
