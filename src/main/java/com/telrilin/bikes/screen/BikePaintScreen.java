/*
 * Lets the player recolor one bike and its rider costume with two color pickers, and pay credits
 * for the change. show() loads the bike from the screen parameters, builds a second Bike from it
 * as the baseline, and resets pickers and toggles unless the screen is returning from BankScreen.
 * Each picker listener selects its toggle when the color differs from the baseline, the toggles
 * set the price on the apply button, and applying charges the player, writes the colors, fires
 * paint notices and goes back.
 */
package com.telrilin.bikes.screen;

import cm.common.gdx.ColorUtils;
import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import cm.common.gdx.notice.Notice;
import cm.common.gdx.notice.NoticeListener;
import cm.common.util.Selectable;
import cm.common.util.Selections;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.Logger;
import com.telrilin.bikes.api.PaintApi;
import com.telrilin.bikes.api.MenuButtonHandler;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.logic.upgrade.UpgradeHelper;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.screen.popup.WarningPopup;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;
import com.telrilin.bikes.ui.components.garage.BikeShowcase;
import com.telrilin.bikes.ui.components.paint.ColorPicker;
import com.telrilin.bikes.ui.components.paint.LabeledCheckBox;
import com.telrilin.bikes.ui.components.paint.TintedPanel;

import java.util.ArrayList;
import java.util.List;

public class BikePaintScreen extends BaseMenuScreen {
    /**
     * Baseline that the picker listeners and onBack compare against; it is rebuilt in show() from
     * paintBike, and the apply handler writes the body color to it.
     */
    Bike workingBike;
    /**
     * Bike passed in under KEY_PAINT_BIKE; the apply handler writes the costume color to it.
     */
    Bike paintBike;
    PaintApi bikeApi = AppCore.getService(PaintApi.class);
    BikeShowcase bikeSelector = Widgets.wrapActor(this, new BikeShowcase((byte) 0)).align(bottomBar, Align.OUTSIDE_TOP_LEFT, 50, -20).done();
    TintedPanel bikeTab = Widgets.wrapActor(this, new TintedPanel()).align(bikeSelector, Align.BOTTOM_RIGHT, 100, 15).done();
    ColorPicker bikeColorPicker = Widgets.wrapActor(this, new ColorPicker()).align(bikeSelector, Align.OUTSIDE_CENTER_TOP, 0, 350)
            .done((Object) bikeSelector.getBikeList());
    ColorPicker costumeColorPicker = Widgets.wrapActor(this, new ColorPicker()).align(bikeSelector, Align.OUTSIDE_CENTER_TOP, 0, 350)
            .done((Object) bikeTab);
    private MenuButton randomPaintButton = Widgets.wrapActor(this, new MenuButton()).align(bottomBar, Align.CENTER_LEFT, 20, 0)
            .done(MenuButtonType.RANDOM_PAINT);
    MenuButton applyPaintButton = Widgets.wrapActor(this, new MenuButton()).align(bottomBar, Align.CENTER_RIGHT, -20, 0).done(
            MenuButtonType.APPLY_PAINT);
    LabeledCheckBox costumeToggle = Widgets.wrapActor(this, new LabeledCheckBox((short) 177)).align(bottomBar, Align.OUTSIDE_TOP_RIGHT).done();
    LabeledCheckBox bikeToggle = Widgets.wrapActor(this, new LabeledCheckBox((short) 176)).align(costumeToggle, Align.OUTSIDE_CENTER_TOP).done();
    /**
     * True while the bike picker shows the baseline color; onBack leaves without a warning only
     * when this flag and costumeColorMatched are both true.
     */
    boolean bikeColorMatched;
    boolean costumeColorMatched;

    public BikePaintScreen() {
        UiHelper.setVisible(true, gradient);

        applyPaintButton.setValue(new ResourceValue(ResourceValue.ResourceType.CREDITS, 0));

        // bike color picker
        bikeColorPicker.setColorListener(new com.badlogic.gdx.scenes.scene2d.components.color.ColorListenerAdapter() {
            @Override
            public void onColorChanged(int color) {
                // Returning to the baseline color dims and deselects the toggle, so no bike
                // repaint is charged; any other color selects it.
                bikeColorMatched = (color == workingBike.getColor());
                bikeToggle.setDimmed(bikeColorMatched);
                bikeToggle.setSelected(!bikeColorMatched);
            }
        });
        // costume color picker
        costumeColorPicker.setColorListener(new com.badlogic.gdx.scenes.scene2d.components.color.ColorListenerAdapter() {
            @Override
            public void onColorChanged(int color) {
                costumeColorMatched = (color == workingBike.getCostumeColor());
                costumeToggle.setDimmed(costumeColorMatched);
                costumeToggle.setSelected(!costumeColorMatched);
            }
        });
        // bike tab
        bikeTab.addListener(new Click() {
            @Override
            public void click() {
                selectTab(bikeTab);
            }
        });
        bikeSelector.addListener(new Click() {
            @Override
            public void click() {
                selectTab(bikeSelector);
            }
        });
        // on apply paint
        applyPaintButton.addListener(new Click() {
            @Override
            public void click() {
                // When chargeResource reports failure, nothing is written and the screen stays
                // open; on success each selected part is applied and the screen goes back.
                if (AppCore.getService(PlayerApi.class).chargeResource(applyPaintButton.getValue())) {
                    // charge
                    if (bikeToggle.isSelected()) {
                        PaintApi api = bikeApi;
                        Bike bike = workingBike;
                        int color = bikeColorPicker.getSaturation();
                        // The body color is written, logged and announced only when it differs;
                        // the costume below is written whenever its toggle is selected.
                        if (bike.getColor() != color) {
                            bike.setColor(color);
                            Logger.log("Bike color changed. Bike: %s. color: %d", bike, color);
                            api.fireNotice(PaintApi.BIKE_COLOR_CHANGED, bike);
                            api.fireNotice(PaintApi.PAINT_APPLIED);
                        }
                    }
                    if (costumeToggle.isSelected()) {
                        PaintApi api = bikeApi;
                        Bike bike = paintBike;
                        int color = costumeColorPicker.getSaturation();
                        bike.setCostumeColor(color);
                        Logger.log("Costume color changed. color: %d", color);
                        // Each applied part fires its own change notice followed by PAINT_APPLIED,
                        // so selecting both parts fires PAINT_APPLIED twice.
                        api.fireNotice(PaintApi.COSTUME_COLOR_CHANGED, bike);
                        api.fireNotice(PaintApi.PAINT_APPLIED);
                    }
                    screenApi.goBack();
                }
            }
        });
        // handle random color notices
        NoticeListener.consumeEventsFor(this, MenuButtonHandler.class);

        // colorChangeListener is declared below the constructor, but all field initializers run
        // before the constructor body, so it is already set here.
        bikeToggle.addListener(colorChangeListener);
        costumeToggle.addListener(colorChangeListener);

        applyPaintButton.setPressed(true);

        Widgets.applyAll(new Actor[]{bikeTab});
    }

    /**
     * Adds the bike price, taken from the bike's upgrade level, when bikeToggle is selected and
     * the costume price when costumeToggle is selected. For example, with only costumeToggle
     * selected and a costume price of 50, the button shows 50 credits and is not pressed; with
     * neither toggle selected it shows 0 and is pressed.
     */
    private ChangeListener colorChangeListener = new ChangeListener() {
        @Override public void changed(ChangeEvent event, Actor actor) {
            // calc how much it will cost to repaint
            Bike bike = workingBike;
            int bikePrice = UpgradeHelper.getInstance().getUpgradeLevel(bike);
            int resources = (bikeToggle.isSelected() ? PaintApi.getPaintBikePrice(bikePrice).amount.getValue() : 0)
                    + (costumeToggle.isSelected() ? PaintApi.getPaintCostumePrice().amount.getValue() : 0);
            applyPaintButton.setPressed(resources == 0);
            applyPaintButton.setValue(new ResourceValue(ResourceValue.ResourceType.CREDITS, resources));
        }
    };

    /**
     * Leaves tab as the only selected one of bikeTab and bikeSelector; a selected bikeTab marks
     * the costume picker selected and the bike picker not, and the other way round.
     */
    private void selectTab(Selectable tab) {
        Selections.selectOnly(tab, new Selectable[]{bikeTab, bikeSelector});

        boolean bikeTabSelected = bikeTab.isSelected();

        costumeColorPicker.setSelected(bikeTabSelected);
        bikeColorPicker.setSelected(!bikeTabSelected);
    }

    @Override
    public final void show() {
        super.show();
        bikeTab.reset();
        // state restore
        if (!(storage.getOpenParam("CLOSED_SCREEN") instanceof BankScreen)) {
            paintBike = (Bike) storage.getCurrentParam("KEY_PAINT_BIKE");
            List<Bike> bikes = new ArrayList<>();
            bikes.add(paintBike);
            bikeSelector.setModel(bikes);
            bikeSelector.select(paintBike);
            workingBike = new Bike(paintBike);
            selectTab(bikeSelector);

            // set colors
            bikeColorPicker.setHue(workingBike.getColor());
            // Both pickers start on the baseline colors, so both flags start matched and both
            // toggles start dimmed and unselected; leaving now needs no warning.
            bikeColorMatched = true;
            costumeColorMatched = true;
            costumeColorPicker.setHue(workingBike.getCostumeColor());
            bikeToggle.setDimmed(true);
            bikeToggle.setSelected(false);
            costumeToggle.setDimmed(true);
            costumeToggle.setSelected(false);
        }
    }

    @Override
    public void consumeNotice(Notice notice) {
        super.consumeNotice(notice);
        if (notice.matchesId(MenuButtonHandler.RANDOM_COLOR_NOTICE)) {
            int randomColor = ColorUtils.randomColor();
            // A random color goes to the picker of the active tab: the costume picker when bikeTab
            // is selected, otherwise the bike picker.
            if (bikeTab.isSelected()) {
                costumeColorPicker.setHue(randomColor);
            } else {
                bikeColorPicker.setHue(randomColor);
            }
        }
    }

    @Override
    public final void onBack() {
        // If either picker has moved off its baseline, a WarningPopup is shown instead of leaving.
        if (bikeColorMatched && costumeColorMatched) {
            super.onBack();
        } else {
            AppCore.getService(ScreenApi.class).showPopup(new WarningPopup());
        }
    }
}
