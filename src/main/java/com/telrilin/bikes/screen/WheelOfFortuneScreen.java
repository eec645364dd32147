/*
 * Shows a prize wheel screen. Each time it is shown, it builds groups of sector items, shuffles
 * the groups and flattens them into the list the wheel is linked to. The wheel's act method shares
 * the screen's time field and swaps the background to a random faint color every 0.3 seconds. The
 * spin listener shows or hides that background, and on a true signal it lowers the stored spin
 * count. Back presses are ignored while the wheel reports it is spinning.
 */
package com.telrilin.bikes.screen;

import cm.common.gdx.ColorHelper;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;
import cm.common.util.CalcUtils;
import cm.common.util.Callable;
import cm.common.util.array.ArrayUtils;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.telrilin.bikes.api.ChallengeApi;
import com.telrilin.bikes.api.CollectibleApi;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.collectible.SectorItem;
import com.telrilin.bikes.ui.components.collectible.WheelComponent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class WheelOfFortuneScreen extends MenuScreen {
	private float time;
	
	private CCell bg = Create.actor(this, new CCell()).fullScreen().hide().color(267386885).done();
	private CImage goodLuckImg = Create. image(this, Region.challenges.gl_text). align(Align.CENTER, 0, -15) .done();
	private WheelComponent wheelComponent = Create.actor(this, new WheelComponent() {
		@Override
		public void act(float delta) {
			super.act(delta);
			time += delta;
			// blink the background with a random color while the wheel is active
			if (time >= 0.3f) {
				bg.setColor(ColorHelper.getRandomRGBAColor());
				// The alpha is set after the color because the random color brings its own alpha,
				// which this overrides.
				UiHelper.setAlpha(0.1f, bg);
				time = 0;
			}
		}
	}).align(goodLuckImg, Align.CENTER, 0, -25) .centerOrigin().done();
	private CImage spintTheWheel = Create. image(this, Region.challenges.spin_text) . align(goodLuckImg, Align.OUTSIDE_RIGHT_TOP) .done();
	private CImage wheelArrow = Create. image(this, Region.challenges.wheel_arrow) . align(goodLuckImg, Align.CENTER_RIGHT, -70, -31) .done();
	
	
	public WheelOfFortuneScreen() {
		UiHelper.setVisible(false, bottomPanel);
		UiHelper.setVisible(false, backButton, backButtonBg);
		historyDisabled = true;
		
		wheelComponent.setSpinListener(new Callable.CPBoolean() {
			@Override
			public void call(boolean b) {
				UiHelper.setVisible(b, bg);
				if (b) {
					final ChallengeApi challengeApi = App.get(ChallengeApi.class);
					// The count is floored at zero: a count of 3 stores 2, and a count of 0 stores
					// 0 rather than -1.
					int spinCount = CalcUtils.max(0, challengeApi.getWheelSpinCount() - 1);
					challengeApi.challengesStorage.putValue("spin", spinCount);
				}
			}
		});
	}

	@Override
	public final void show() {
		super.show();
		App.get(CollectibleApi.class);
		List<SectorItem[]> items = new ArrayList<SectorItem[]>();
		items.add(new SectorItem[] {SectorItem.ENGINE});
		items.add(new SectorItem[] {SectorItem.EXHAUST});
		items.add(new SectorItem[] {SectorItem.SEAT});
		items.add(new SectorItem[] {SectorItem.REAR_WHEEL});
		items.add(new SectorItem[] {SectorItem.FRONT_WHEEL});
		items.add(new SectorItem[] {SectorItem.TANK});
		items.add(new SectorItem[] {SectorItem.STEERING});
		items.add(CollectibleApi.getResourceSectorItems(2, SectorItem.NITRO_SMALL));
		items.add(CollectibleApi.getResourceSectorItems(2, SectorItem.NITRO_LARGE));
		items.add(CollectibleApi.getResourceSectorItems(3, SectorItem.CREDITS_SMALL));
		items.add(CollectibleApi.getResourceSectorItems(2, SectorItem.CREDITS_LARGE));
		
		// Only whole groups are shuffled, so the entries of each resource group stay next to each
		// other on the wheel. Seeding with nanoTime gives a different order on each show.
		Collections.shuffle(items, new Random(System.nanoTime()));
		// The wheel takes one entry per sector, so the groups are laid out in their shuffled order.
		List<SectorItem> sectors = new ArrayList<SectorItem>();
		for (SectorItem[] group : items) {
			ArrayUtils.addAll(sectors, group);
		}
		wheelComponent.link(sectors);
		// The background is hidden on each show, so it does not stay visible after an earlier
		// spin.
		UiHelper.setVisible(false, bg);
	}
	
	@Override
	public final void onBack() {
		if (!wheelComponent.isSpinning()) {
			super.onBack();
		}
	}
}
