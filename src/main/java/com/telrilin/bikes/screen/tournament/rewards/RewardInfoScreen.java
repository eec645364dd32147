/*
 * A popup that shows three reward pack views, a level label and a line stating the player's
 * current ranking tier. onShow reads the dist, level, percent and position parameters and lays out
 * the packs across the popup's width. The distance item is filled and positioned but kept hidden.
 */
package com.telrilin.bikes.screen.tournament.rewards;

import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.ModsPackView;
import com.telrilin.bikes.model.bank.ModsBankItem.ModsPack;
import com.telrilin.bikes.screen.popup.TitledPopup;
import com.telrilin.bikes.ui.components.race2.DistanceItem;

public final class RewardInfoScreen extends TitledPopup {
  /**
   * Built from three pack constants in this order, which is also the left-to-right order passed to
   * the row layout.
   */
  private ModsPackView[] packs =
   Widgets.newMultiBuilderOn(this, ModsPackView.class, new ModsPack[]{ModsPack.PACK_REWARD_TOP_20_PERCENT, 
   ModsPack.PACK_REWARD_TOP_10_PERCENT, ModsPack.PACK_REWARD_TOP_10}).getActors();
  private CLabel topLabel = Widgets.newLabel(this, Fonts.nulshock_27).done();
  private DistanceItem distanceItem = Widgets.wrapActor(this, new DistanceItem()).done();
  private Label levelLabel = (Label) Widgets.newLabel(this, Fonts.nulshock_24).align(distanceItem, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 20, 0).done();
  
  public RewardInfoScreen() {
    super("Reward Info", 1000, 660);
  }
  
  @Override
  protected void onShow() {
    super.onShow();
    distanceItem.setDistance((Distance) getParameter("dist")); distanceItem.setSelected(true);
    UiHelper.setVisible(false, distanceItem);
    CreateHelper.alignToWithOffset(distanceItem, background2, CreateHelper.Align.TOP_LEFT, 30.0F, -30.0F);
    
    CreateHelper.arrangeRowCentered(0.0F, 330.0F, 30.0F, getWidth(), packs);
    // Concatenation turns a missing level into the text "null".
    levelLabel.setText("Lvl: " + getParameter("level"));
    
    Integer percent = (Integer) getParameter("percent"); Long position = (Long) getParameter("position"); 
    // A missing percent becomes 100.
    if (percent == null) percent = 100;
    // Positions 0 to 9 give the top-10 text; for example, position 3 gives "top 10". Position 25,
    // or none, with percent 20 gives "top 20% now".
    if (position != null && position >= 0 && position < 10) {
      topLabel.setText("you are in top 10 now");
    } else {
      topLabel.setText("you are in top ", percent, "% now");
    }
    CreateHelper.alignToWithOffset(topLabel, background2, CreateHelper.Align.CENTER_BOTTOM, 0.0F, 50.0F);
    // A percent of 0 or below hides the label, even when the top-10 text was set.
    UiHelper.setVisible(percent > 0, topLabel);
  }
}
