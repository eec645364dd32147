/*
 * Refills the friends screen's list with a null friend each time it runs.
 */
package com.telrilin.dragracingbe.screen.friendlist;

final class RefreshListRunnable implements Runnable {
	private final FriendsListScreen screen;

	RefreshListRunnable(FriendsListScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void run() {
		screen.fillList(null);
	}
}
