/*
 * Loading spinner group that starts hidden; its frame animation is split into frames once at
 * construction, and show and hide start or stop the animation together with the group's
 * visibility.
 */
package com.telrilin.bikes.screen;

import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.ui.components.FrameAnimationImage;

public final class LoadingPanel extends CGroup {
	
	private FrameAnimationImage spinner = Widgets.wrapActor(this, new FrameAnimationImage(Region.progress_loading.loading_sheet)).copyDimension().done(); 
	
	public LoadingPanel() {
		spinner.splitFrames();
		
		UiHelper.setVisible(false, this);
	}

	public void show() {
		spinner.start();
		UiHelper.setVisible(true, this);
	}
	
	public void hide() {
		spinner.stop();
		UiHelper.setVisible(false, this);
	}
}
