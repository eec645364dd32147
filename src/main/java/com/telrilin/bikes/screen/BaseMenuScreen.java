/*
 * Shared base for the menu screens: it builds a full-screen background, a gradient that starts
 * hidden, a resource bar at the top right, a bottom bar, a wait overlay and a back button in the
 * top-left corner. The constructor registers for PlayerApi and RaceRequestService notices.
 * consumeNotice then refreshes the resource bar on resource changes and shows or hides the wait
 * overlay around network requests. The subclasses shown here call the super versions of show and
 * consumeNotice, so they keep this behaviour and add their own.
 */
package com.telrilin.bikes.screen;

import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.gdx.api.input.InputApi;
import cm.common.gdx.api.screen.BaseScreen;
import cm.common.gdx.api.screen.ViewportConfig;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import cm.common.gdx.notice.Notice;
import cm.common.gdx.notice.NoticeListener;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.badlogic.gdx.utils.Scaling;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.api.RaceRequestService;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.audio.ClickSound;
import com.telrilin.bikes.ui.components.ResourceBar;

/** Base class with common components and common listeners */
public abstract class BaseMenuScreen extends BaseScreen {

	/**
	 * The background is replaced at runtime through setBackgroundImage.
	 */
	protected CImage background	= Widgets.newImageWithAsset(this, Region.generic_bg.generic_bg).align(CreateHelper.Align.CENTER).fullScreen().done();
	/**
	 * Starts hidden here; BikeGarageScreen makes it visible in its constructor.
	 */
	protected CImage gradient 	= Widgets.newImageWithAsset(this, Region.controls_unscaled.garage_gradien_PATCH).sizeRel(ViewportConfig.portraitWidth, 0).hide().done();
	/**
	 * Subclasses anchor widgets to this bar (the garage's action panel sits under it), and
	 * StatsScreen returns it from getButtons.
	 */
	protected ResourceBar topBar 	= Widgets.wrapActor(this, new ResourceBar()).align(CreateHelper.Align.TOP_RIGHT).done();
	protected Image bottomBar 		= Widgets.newImageWithAsset(this, Region.controls.bottom_bar_tPATCH).size(ViewportConfig.portraitWidth, 0).align(CreateHelper.Align.CENTER_BOTTOM).done();
	/**
	 * Shown on a network request notice and hidden on a response or server-error notice; the
	 * garage screen also uses it around data transfer.
	 */
	protected AnimatedPanel waitOverlay = Widgets.wrapActor(this, new AnimatedPanel()).done();
	
	/** cell holding the back button in the top left corner */
	protected CCell backButtonCell = Widgets.wrapActor(this, new CCell()).sizeRel(75, 75).color(269488240).align(CreateHelper.Align.TOP_LEFT).done();
	
    /**
     * Centered inside backButtonCell, so moving the cell moves the button; the capture listener
     * plays the click sound.
     */
    protected Image backButton = Widgets.newImageWithAsset(this, Region.controls.button_back).scaling(Scaling.none)
    		.align(backButtonCell, CreateHelper.Align.CENTER).captureListener(ClickSound.BTN_SOUND).bounce().done();
	
	public BaseMenuScreen() {
    	// The tap is sent to InputApi as a BACK key press, so the on-screen button goes through
    	// the same path as the platform back key instead of calling onBack directly.
    	backButton.addListener(new Click() {
			@Override public void click() {
				// acts as the back key
				AppCore.getService(InputApi.class).keyDown(Input.Keys.BACK);
			}
        });

    	// Registers this screen for PlayerApi and RaceRequestService notices, which the branches
    	// of consumeNotice below depend on; subclasses add further channels with their own calls.
    	NoticeListener.consumeEventsFor(this, PlayerApi.class, RaceRequestService.class);
    }
	
	@Override
	public void show() {
		super.show();
		// The resource bar is laid out again on every show, not only when a resourcesChanged
		// notice arrives.
		topBar.layoutResources();
	}

	/** Set the background image */
	protected final void setBackgroundImage(RegionAssetDescriptor region) {
		background.setImage(region);
	}
    
    @Override
    public void consumeNotice(Notice notice) {
    	super.consumeNotice(notice);
    	// Only the first matching branch runs; any other notice gets only the super handling.
    	if (notice.matchesId(PlayerApi.resourcesChanged)) {
    	   	topBar.layoutResources();
    	} else if (notice.matchesId(RaceRequestService.EVENT_NETWORK_REQUEST)) {
    		waitOverlay.show();
    	} else if (notice.matchesEitherId(RaceRequestService.EVENT_NETWORK_RESPONSE, RaceRequestService.EVENT_SERVER_ERROR)) {
    		waitOverlay.hide();
    	}
    }
    
    @Override
    public void onBack() {
    	// Only delegates; BikeGarageScreen replaces it with a confirmation popup.
    	super.onBack();
    }
    
}
