/*
 * Shows the career map with one pin per MapLocation. Clicking a pin shows its name, and either the
 * details button or, for a locked location, a message naming the previous location. The details
 * button opens CareerLocationScreen for the first selected pin. On show the current location from
 * CareerApi is selected, and career stage change notices refresh every pin.
 */
package com.telrilin.bikes.screen;

import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import cm.common.gdx.notice.Notice;
import cm.common.gdx.notice.NoticeListener;
import cm.common.util.Callback;
import cm.common.util.Refreshables;
import cm.common.util.Selections;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.CAlign;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.CTextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.CareerApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.career.CareerLocationStage.MapLocation;
import com.telrilin.bikes.model.career.CareerLocationStage.MapLocationState;
import com.telrilin.bikes.audio.ClickSound;
import com.telrilin.bikes.ui.components.MapLocationPin;

public class CareerMapScreen extends BaseMenuScreen {
	protected CTextButton detailsButton;
	protected MapLocationPin[] locationButtons;
	protected CLabel nameLabel;
	protected CLabel descriptionLabel;
	protected CareerApi careerApi;

	public CareerMapScreen() {
		detailsButton = Widgets.newTextButtonWithKey(this, Region.controls.menu_button_attention_tPATCH, Fonts.nulshock_32, (short) 162)
			.sizeRel(300, 0)
			.bounce()
			.captureListener(ClickSound.BTN_SOUND)
			.align(bottomBar, Align.CENTER_RIGHT, -40, 0).done();
		// One pin is created for each MapLocation value, in declaration order.
		locationButtons = Widgets.newMultiBuilder(this, MapLocationPin.class, MapLocation.values()).getActors();
		nameLabel = Widgets.newLabel(this, Fonts.nulshock_32)
			.align(bottomBar, Align.CENTER_LEFT, 40, 0).done();
		descriptionLabel = Widgets.newLabel(this, Fonts.nulshock_24)
			.color(-284946433)
			.align(bottomBar, Align.CENTER_RIGHT, -40, 0)
			.contentAlign(CAlign.CENTER)
			.size(350, 40)
			.hide()
			.done();
		careerApi = AppCore.getService(CareerApi.class);
		
		setBackgroundImage(Region.career_map.map_bg);
		Click.setSelectedClick(locationButtons);
		Click.setToFrontClick(locationButtons);
		// Click handler shared by all pins; the clicked pin is passed in as the argument.
		Click.setClick(new Callback() {
			@Override
			public void call(Object o) {
				MapLocationPin locationPin = (MapLocationPin) o;
				nameLabel.setText(locationPin.getModel().name);
				
				boolean flag = careerApi.getLocationState(locationPin.getModel()) == MapLocationState.LOCKED;
				if (flag) {
					// The message for a locked location names the location one place earlier in
					// enum order; for example, a pin at ordinal 3 names the location at ordinal 2.
					// A locked location is therefore expected to have a predecessor.
					MapLocation prevLocation = MapLocation.values()[locationPin.getModel().ordinal() - 1];
					descriptionLabel.setText(String.format(LocaleManager.getString((short) 193), prevLocation.name, locationPin.getModel().name));
				}
				careerApi.saveCurrentLocation();
				// The description label and details button share the same anchor on the bottom
				// bar, and only one of them is shown at a time.
				UiHelper.setVisible(flag, descriptionLabel);
				UiHelper.setVisible(!flag, detailsButton);
			}
		}, locationButtons);
		
		detailsButton.addListener(new Click() {
			@Override
			public void click() {
				// The location passed to the next screen comes from the first selected pin.
				MapLocation selectedMapLocation = Selections.firstSelected(locationButtons).getModel();
				AppCore.getService(ScreenApi.class).showScreen(CareerLocationScreen.class, "CAREER_LOCATION", selectedMapLocation);
			}
		});

		// Subscribes this screen to CareerApi notices, which arrive in consumeNotice.
		NoticeListener.consumeEventsFor(this, CareerApi.class);
	}

	@Override
	public final void show() {
		super.show();
		MapLocation current = careerApi.findCurrentLocation();
		// The name label is set directly here instead of through the click handler.
		Selections.selectByModel(current, locationButtons);
		careerApi.saveCurrentLocation();
		nameLabel.setText(current.name);
	}

	@Override
	public void consumeNotice(Notice notice) {
		super.consumeNotice(notice);
		if (notice.matchesId(CareerApi.CAREER_STAGE_STATE_CHANGED_NOTICE)) {
			// Refreshes every pin so its locked or unlocked look follows the changed stage state.
			Refreshables.refreshAll(locationButtons);
		}
	}
}
