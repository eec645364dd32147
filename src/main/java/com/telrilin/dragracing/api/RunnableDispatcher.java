package com.telrilin.dragracing.api;

/**
 * Dispatches runnables
 */
public interface RunnableDispatcher {
	/**
	 * Runs the given runnable.
	 *
	 * @param runnable
	 */
	void post(Runnable runnable);
}
