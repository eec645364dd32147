/*
 * Starts loading Facebook friends when the Facebook icon is clicked, giving a
 * FacebookUpdateRunnable to run once loading ends, and meanwhile swaps the icon for a tinted
 * loader image.
 */
package com.telrilin.dragracingbe.screen.friendlist;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.telrilin.dragracingbe.engine.ResourceCache;
import com.telrilin.dragracingbe.friends.FriendManager;

final class FacebookClickListener implements ClickListener{

	/**
	 * Package-visible so FacebookUpdateRunnable can reach the screen's icon and list.
	 */
	final com.telrilin.dragracingbe.screen.friendlist.FriendsListScreen screen;

	FacebookClickListener(FriendsListScreen screen) {
		this.screen = screen;
	}

	@Override
	public final void click(Actor actor, float x, float y) {
		
		System.out.println("FB CLICK");
		FriendManager.loadFacebookFriends(new FacebookUpdateRunnable(this));
		// FacebookUpdateRunnable later either hides this icon or restores it.
		screen.facebookIcon.setRegion(ResourceCache.findRegion2("mainMenuTexture2", "circleLoader"));
		screen.facebookIcon.color.a(new Color(0.3f, 0.3f, 1, 1));
	}
	
}
