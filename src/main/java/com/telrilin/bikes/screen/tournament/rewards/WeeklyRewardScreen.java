/*
 * A reward popup that shows a mods list in a carousel and a claim button. The close button is
 * hidden and backButtonDisabled is set, and the claim button is wired to the inherited
 * closeListener. Each onShow links the carousel to the list passed as the "mods" parameter.
 */
package com.telrilin.bikes.screen.tournament.rewards;

import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.telrilin.bikes.gen.Region.controls;
import com.telrilin.bikes.screen.popup.TitledPopup;
import com.telrilin.bikes.audio.ClickSound;
import com.telrilin.bikes.ui.components.selector.FadingTextButton;
import com.telrilin.bikes.ui.components.upgrades.pages.ModCarousel;

import java.util.List;

/** Screen that shows the list of mods rewarded for the weekly tournament. */
public final class WeeklyRewardScreen extends TitledPopup {
  private ModCarousel rewardPage = Widgets.wrapActor(this, new ModCarousel())
      .align(background2, CreateHelper.Align.CENTER, 0, 20).done();
  /**
   * The width comes from sizeRel(250, 0), and the button sits 40 above the bottom of background2.
   */
  private FadingTextButton claimButton = Widgets.wrapActor(this, new FadingTextButton(controls.menu_button_attention_tPATCH))
      .text((short) 378).align(background2, CreateHelper.Align.CENTER_BOTTOM, 0, 40).sizeRel(250, 0).bounce().captureListener(ClickSound.BTN_SOUND).done();
  
  public WeeklyRewardScreen() {
    super("Tournament weekly reward", 1000, 540);
    UiHelper.setVisible(false, closeButton);
    // Together with hiding the close button, this leaves the claim button's closeListener as the
    // dismissal path wired in this class.
    backButtonDisabled =  true;
    claimButton.addListener(closeListener);
  }

  @Override
  protected void onShow() {
    super.onShow();
    // A raw List handed straight to the carousel, with no element type checked here.
    List mods = (List) getParameter("mods");
    rewardPage.link(mods);
  }
}
