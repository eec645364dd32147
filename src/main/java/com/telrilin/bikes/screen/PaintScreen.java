/*
 * Screen for repainting one bike and its rider's costume. show() takes the bike from the open
 * params, shows it alone in the list panel and keeps a copy of it for comparisons. Each of the two
 * color pickers drives a checkbox that turns on only when its color differs from the stored one.
 * Checkbox changes recompute a credit price on the apply button, and applying charges the player,
 * writes the chosen colors, fires paint notices and goes back. Clicking the list panel or the
 * costume group picks which picker is active and which one the random button repaints.
 */
package com.telrilin.bikes.screen;

import cm.common.gdx.ColorHelper;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;
import cm.common.gdx.notice.Notice;
import cm.common.gdx.notice.NoticeHandler;
import cm.common.util.Selectable;
import cm.common.util.Selection;
import cm.common.util.Selections;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.components.color.ColorListenerAdapter;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.Log;
import com.telrilin.bikes.api.MenuButtonHandler;
import com.telrilin.bikes.api.PaintApi;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.screen.popup.ExitPaintPopup;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;
import com.telrilin.bikes.ui.components.bikes.BikesListPanel;
import com.telrilin.bikes.ui.components.paint.ColorPickerGroup;
import com.telrilin.bikes.ui.components.paint.CostumeGroup;
import com.telrilin.bikes.ui.components.paint.PaintItemSelectionGroup;

import java.util.ArrayList;
import java.util.List;

public class PaintScreen extends MenuScreen {
	/**
	 * Used only to fire the paint notices after a successful apply.
	 */
	private PaintApi paintApi = App.get(PaintApi.class);
	
	private BikesListPanel bikesListPanel = Create.actor(this, new BikesListPanel((byte) 0))
			.align(bottomPanel, CreateHelper.Align.OUTSIDE_TOP_LEFT, 50, -20).done();
	
	private CostumeGroup costumeGroup = Create.actor(this, new CostumeGroup()).align(bikesListPanel, CreateHelper.Align.BOTTOM_RIGHT, 100, 15).done();
	/**
	 * Both pickers share one position, and setSelected(Selectable) marks only one of them selected
	 * at a time.
	 */
	private ColorPickerGroup bikeColorPicker = Create.actor(this, new ColorPickerGroup()).align(bikesListPanel, CreateHelper.Align.OUTSIDE_CENTER_TOP, 0, 350).done(bikesListPanel.getBikePanel());
	private ColorPickerGroup costumeColorPicker = Create.actor(this, new ColorPickerGroup()).align(bikesListPanel, CreateHelper.Align.OUTSIDE_CENTER_TOP, 0, 350).done(costumeGroup);
	
	private MenuButton randomBtn = Create.actor(this, new MenuButton()).align(bottomPanel, CreateHelper.Align.CENTER_LEFT, 20, 0).done(MenuButtonType.RANDOM_PAINT);
	private MenuButton applyBtn = Create.actor(this, new MenuButton()).align(bottomPanel, CreateHelper.Align.CENTER_RIGHT, -20, 0).done(MenuButtonType.APPLY_PAINT);
	
	private PaintItemSelectionGroup costumeColorCheckbox = Create.actor(this, new PaintItemSelectionGroup((short) 177)).align(bottomPanel, CreateHelper.Align.OUTSIDE_TOP_RIGHT).done();
	private PaintItemSelectionGroup bikeColorCheckbox = Create.actor(this, new PaintItemSelectionGroup((short) 176)).align(costumeColorCheckbox, CreateHelper.Align.OUTSIDE_CENTER_TOP).done();
	
	// data
	private Bike bike;
	/**
	 * The bike passed in through the open params; bike is a copy made from it in show(). The bike
	 * color is written to the copy, while the costume color is written to this object.
	 */
	private Bike playerBike;
	/**
	 * True while the matching picker still shows the stored color; onBack needs both to be true to
	 * leave without the exit popup.
	 */
	boolean theSameBikeColor;
	boolean theSameCostumeColor;

	public PaintScreen() {
		UiHelper.setVisible(true, gradient);
		applyBtn.setValue(new ResourceValue(ResourceValue.ResourceType.CREDITS, 0));
		bikeColorPicker.setColorChangeListener(new ColorListenerAdapter() {
			@Override
			public void onColorChanged(int color) {
				// A color equal to the stored one disables and clears the checkbox, so that part
				// adds nothing to the price; any other color enables and selects it.
				theSameBikeColor = color == bike.getColor();
				bikeColorCheckbox.setDisabled(theSameBikeColor);
				bikeColorCheckbox.setSelected(!theSameBikeColor);
			}
		});
		costumeColorPicker.setColorChangeListener(new ColorListenerAdapter() {
			@Override
			public void onColorChanged(int color) {
				theSameCostumeColor = color == bike.getCostumeColor();
				costumeColorCheckbox.setDisabled(theSameCostumeColor);
				costumeColorCheckbox.setSelected(!theSameCostumeColor);
			}
		});
		
		costumeGroup.addListener(new Click() {
			@Override public void click() {
				setSelected(costumeGroup);
			}
		});
		bikesListPanel.addListener(new Click() {
			@Override public void click() {
				setSelected(bikesListPanel);
			}
		});
		applyBtn.addListener(new Click() {
			@Override
			public void click() {
				PlayerApi playerApi = App.get(PlayerApi.class);
				ResourceValue resourceValue = applyBtn.getValue();
				// If the charge fails, nothing is written and the screen stays open.
				if (playerApi.chargeResource(resourceValue)) {
					if (bikeColorCheckbox.isSelected()) {
						int pixelColor = bikeColorPicker.getPixelColor();
						// Notices fire only for a real change, so the bike color is compared again
						// even though the checkbox is selected.
						if (bike.getColor() != pixelColor) {
							bike.setColor(pixelColor);
							Log.debug("Bike color changed. Bike: %s. color: %d", bike, pixelColor);
							paintApi.fireNotice(PaintApi.BIKE_COLOR_CHANGED, bike);
							paintApi.fireNotice(PaintApi.PAINT_APPLIED);
						}
					}
					if (costumeColorCheckbox.isSelected()) {
						int pixelColor = costumeColorPicker.getPixelColor();
						playerBike.setCostumeColor(pixelColor);
						Log.debug("Costume color changed. color: %d", pixelColor);
						paintApi.fireNotice(PaintApi.COSTUME_COLOR_CHANGED, playerBike);
						paintApi.fireNotice(PaintApi.PAINT_APPLIED);
					}
					// Leaves the screen after a successful charge, even when neither checkbox was
					// selected.
					screenApi.back();
				}
			}
		});
		NoticeHandler.consumeEventsFor(this, MenuButtonHandler.class);

		ChangeListener paintItemChangedListener = new ChangeListener() {
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// The price adds the level-based bike price when the bike box is selected and the
				// flat costume price when the costume box is selected. With neither selected it is
				// 0, which keeps the apply button pressed.
				int bikeLevel = bike.getLevel();
				int price = 0;
				if (bikeColorCheckbox.isSelected()) price += PaintApi.getPaintBikePrice(bikeLevel).amount.getValue();
				if (costumeColorCheckbox.isSelected()) price += PaintApi.getPaintCostumePrice().amount.getValue();
				applyBtn.setPressed(price == 0);
				applyBtn.setValue(new ResourceValue(ResourceValue.ResourceType.CREDITS, price));
			}
		};
		bikeColorCheckbox.addListener(paintItemChangedListener);
		costumeColorCheckbox.addListener(paintItemChangedListener);
		// Starts in the same state as a zero price, because no checkbox is selected yet.
		applyBtn.setPressed(true);
		Create.align(costumeGroup);
	}

	@Override
	public void show() {
		super.show();
		costumeGroup.startAnimation();
		// Coming back from the bank keeps the current edit instead of reloading the bike and
		// resetting the pickers.
		if (screenParams.getReturnParam("CLOSED_SCREEN") instanceof BankScreen) return;
		
		// get params
		playerBike = (Bike) screenParams.getOpenParam("KEY_PAINT_BIKE");
		List<Bike> bikeList = new ArrayList<>();
		bikeList.add(playerBike);
		bikesListPanel.link(bikeList);
		bikesListPanel.setCurrentBike(playerBike);
		
		// The copy keeps the original colors for the picker comparisons until apply writes a new
		// one.
		bike = new Bike(playerBike);
		setSelected(bikesListPanel);
		
		bikeColorPicker.setPickerColor(bike.getColor());
		// The flags and checkboxes are reset here, after the picker colors are set, so the screen
		// always opens with nothing to apply, whatever the color listeners did.
		theSameBikeColor = true;
		theSameCostumeColor = true;
		costumeColorPicker.setPickerColor(bike.getCostumeColor());
	    bikeColorCheckbox.setDisabled(true);
	    bikeColorCheckbox.setSelected(false);
	    costumeColorCheckbox.setDisabled(true);
	    costumeColorCheckbox.setSelected(false);
	}
	
	@Override public void onBack() {
		// Unapplied color changes open the exit popup instead of leaving the screen.
		if (theSameBikeColor && theSameCostumeColor) {
			super.onBack();
		} else {
			App.get(ScreenApi.class).showPopup(new ExitPaintPopup());
		}
	}
	
	private void setSelected(Selectable selection) {
		// Only one of the two areas is ever selected, and the active picker follows it: costume
		// selected means the costume picker, otherwise the bike picker.
		Selections.selectOnly(selection, new Selectable[]{costumeGroup, bikesListPanel});
		
		boolean isCostumeSelected = costumeGroup.isSelected();
		costumeColorPicker.setSelected(isCostumeSelected);
		bikeColorPicker.setSelected(!isCostumeSelected);
	}
	
	@Override
	public void consumeNotice(Notice notice) {
		super.consumeNotice(notice);
		if (notice.matchesId(MenuButtonHandler.RANDOM_COLOR_NOTICE)) {
			// The random color goes to the picker of the selected part, and that picker's listener
			// then updates its checkbox.
			int color = ColorHelper.getRandomRGBAColor();
			if (costumeGroup.isSelected()) {
				costumeColorPicker.setPickerColor(color);
			} else {
				bikeColorPicker.setPickerColor(color);
			}
		}
	}
}
