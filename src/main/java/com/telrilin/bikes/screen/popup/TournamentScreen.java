/*
 * A popup that shows the player's currently selected bike, with that bike's stats panel above it,
 * a centred localized message near the top, and one bottom button that hides the popup. The close
 * button is hidden, so that button is the dismissal control placed here. Everything is built in
 * the constructor, including reading the selected bike, so the bike shown is the one selected when
 * the popup was constructed.
 */
package com.telrilin.bikes.screen.popup;

import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.app.App;
import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CTextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region.controls;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.audio.ClickSound;
import com.telrilin.bikes.ui.bike.BikeGroup;
import com.telrilin.bikes.ui.components.stats.BikeStatsPanel;

public final class TournamentScreen extends TitledPopup {
  public TournamentScreen() {
    super(LocaleManager.getString((short) 282), 950, 650);
    UiHelper.setVisible(false, closeButton);

    Widgets.newLabel(this, Fonts.nulshock_24).align(background2, CreateHelper.Align.CENTER_TOP, 0, -100).text((short) 283).contentAlign(CreateHelper.CAlign.CENTER).done();
    final BikeGroup bikeGroup = Widgets.wrapActor(this, new BikeGroup()).done();
    // Read once at construction, so a later change of selected bike is not reflected here.
    final Bike bike = App.get(PlayerApi.class).getSelectedBike();
    bikeGroup.setBike(bike);
    // The stats panel on the next line is aligned against this group, so the group is placed
    // first: centred on the popup and shifted 50 down.
    CreateHelper.alignToWithOffset(bikeGroup, this, CreateHelper.Align.CENTER, 0.0F, -50.0F);
    // done(bike) fills the panel with the same bike given to the group, keeping both views in
    // step.
    Widgets.wrapActor(this, new BikeStatsPanel()).align(bikeGroup, CreateHelper.Align.OUTSIDE_CENTER_TOP, 0, 5).done(bike);
    
    Widgets.newTextButtonOn(this, controls.menu_button_attention_tPATCH, Fonts.nulshock_32).size(300, 0).bounce().captureListener(ClickSound.BTN_SOUND).text((short) 34).align(background2, CreateHelper.Align.CENTER_BOTTOM, 0, 40).done()
    .addListener(new Click() {
      @Override
      public void click() {
        // The only listener on this button, and it just hides the popup.
        hide();
      }
    });
  }
}
