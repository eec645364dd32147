/*
 * Full-screen colored overlay, hidden at creation. startAnimation brings the group to the front
 * and shows it, and stopAnimation hides it again.
 */
package com.telrilin.bikes.screen;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;

public final class ScreenLoadingComponent extends CGroup {
	public CCell loading = Create.actor(this, new CCell()).fullScreen().color(127).hide().done();
	
	public void startAnimation() {
		toFront();
		UiHelper.setVisible(true, loading);
	}
	public void stopAnimation() {
		UiHelper.setVisible(false, loading);
	}
}
