package com.telrilin.dragracing.api;

/**
 * Interface for tracking user interactions in the game
 */
public interface EventTracker {
	/**
	 * record the interaction
	 * 
	 * @param category
	 * @param action
	 * @param label
	 */
	void track(String category, String action, String label);

	/**
	 * flush recorded interactions
	 */
	void flush();
}
