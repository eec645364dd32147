/*
 * Builds a prize-wheel screen with a headline image, a wheel centred below it, a spin caption, an
 * arrow and a full-screen glow cell. Each show refills the wheel with part and resource sectors in
 * a new random order. While the screen runs, the wheel subclass recolours the glow on a timer and
 * a stop listener toggles it. Back navigation is ignored while the wheel is spinning.
 */
package com.telrilin.bikes.screen;

import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import cm.common.util.array.ArrayUtils;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.telrilin.bikes.api.CollectibleApi;
import com.telrilin.bikes.gen.Region.challenges;
import com.telrilin.bikes.model.collectible.SectorItem;
import com.telrilin.bikes.ui.components.collectibles.SectorWheel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class SpinScreen extends BaseMenuScreen {

	/**
	 * Package-visible so the wheel subclass can recolour it and the stop listener can show or hide
	 * it; it starts hidden.
	 */
	CCell glowCell = Widgets.wrapActor(this, new CCell()).fullScreen().hide().color(0x0FF00005).done();
	//elements
	private CImage textImage = Widgets.newImageWithAsset(this, challenges.gl_text)
			.align(Align.CENTER, 0, -15).done();
	/**
	 * Built from a subclass that holds this screen, so its act can reach the elapsed counter and
	 * the glow cell.
	 */
	private SectorWheel wheel = Widgets.wrapActor(this, new SpinScreenWheel(this))
			.align(textImage, Align.CENTER, 0, -25)
			.centerOrigin()
			.done();
	private CImage spinTextImage = Widgets.newImageWithAsset(this, challenges.spin_text)
			.align(textImage, Align.OUTSIDE_RIGHT_TOP)
			.done();
	private CImage arrowImage = Widgets.newImageWithAsset(this, challenges.wheel_arrow)
			.align(textImage, Align.CENTER_RIGHT, -70, -31)
			.done();

	public SpinScreen() {
		UiHelper.setVisible(false, bottomBar);
		UiHelper.setVisible(false, backButton, backButtonCell);
		paused = true;
		wheel.setListener(new WheelStopListener(this));
	}

	@Override
	public final void show() {
		super.show();
		CollectibleApi collectiblesManager = AppCore.getService(CollectibleApi.class);

		ArrayList<SectorItem> items = new ArrayList<SectorItem>();
		ArrayUtils.addAll(items, SectorItem.ENGINE);
		ArrayUtils.addAll(items, SectorItem.EXHAUST);
		ArrayUtils.addAll(items, SectorItem.SEAT);
		ArrayUtils.addAll(items, SectorItem.REAR_WHEEL);
		ArrayUtils.addAll(items, SectorItem.FRONT_WHEEL);
		ArrayUtils.addAll(items, SectorItem.TANK);
		ArrayUtils.addAll(items, SectorItem.STEERING);
		// Resource sectors come from a static helper given a number and a base item, while part
		// sectors are added directly.
		ArrayUtils.addAll(items, CollectibleApi.getResourceSectorItems(2, SectorItem.NITRO_SMALL));
		ArrayUtils.addAll(items, CollectibleApi.getResourceSectorItems(2, SectorItem.NITRO_LARGE));
		ArrayUtils.addAll(items, CollectibleApi.getResourceSectorItems(3, SectorItem.CREDITS_SMALL));
		ArrayUtils.addAll(items, CollectibleApi.getResourceSectorItems(2, SectorItem.CREDITS_LARGE));
		// Seeding from the nanosecond clock gives a different sector order on each show.
		Collections.shuffle(items, new Random(System.nanoTime()));
		wheel.setSectors(items);

		// Resets the glow, which the listener may have left visible after a previous spin.
		UiHelper.setVisible(false, glowCell);
	}

	/**
	 * Seconds since the last glow recolour; the wheel's act advances it and resets it to zero.
	 */
	float elapsed;

	@Override
	public final void onBack() {
		// Ignores back while the wheel is spinning, so a spin in progress cannot be left.
		if (!wheel.isSpinning()) {
			super.onBack();
		}
	}

}
