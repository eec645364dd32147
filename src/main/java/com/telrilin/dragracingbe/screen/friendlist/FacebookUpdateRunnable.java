/*
 * Finishes a Facebook friend load: it refills the list, then, if connected, hides the icon and
 * saves the update time; if not connected, it restores the Facebook icon's image, rotation and
 * colour and shows it.
 */
package com.telrilin.dragracingbe.screen.friendlist;

import com.badlogic.gdx.graphics.Color;
import com.telrilin.dragracingbe.engine.ResourceCache;
import com.telrilin.dragracingbe.friends.FriendManager;

final class FacebookUpdateRunnable implements Runnable {

	final FacebookClickListener parent;

	FacebookUpdateRunnable(FacebookClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void run() {
		parent.screen.fillList(null);

		if (FriendManager.isConnected()) {
			// The icon can be null, so both branches check it before use.
			if (parent.screen.facebookIcon != null) {
				parent.screen.facebookIcon.visible = false;
			}
			// The time is stored in milliseconds since the epoch and written out with the friend
			// data.
			FriendManager.setLastTimeUpdated(System.currentTimeMillis());
			FriendManager.save();
		} else if (parent.screen.facebookIcon != null) {
			parent.screen.facebookIcon.setRegion(ResourceCache.findRegion2("mainMenuTexture", "facebookIcon"));
			parent.screen.facebookIcon.rotation = 0;
			parent.screen.facebookIcon.color.a(new Color(1, 1, 1, 1));
			parent.screen.facebookIcon.visible = true;
		}
	}
}
