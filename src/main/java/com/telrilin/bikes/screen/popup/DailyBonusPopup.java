/*
 * Displays a row of five daily-bonus slots above a line of text with a reward amount beside it.
 * The constructor fixes the layout of the title area and the slot row. onShow reads
 * SELECTED_BONUS, GLOW_BONUS, TEXT and TEXT_REWARD from the popup's parameters. It uses them to
 * mark the slots and to fill the text and reward, then re-aligns the text and reward, since their
 * widths depend on what they now hold.
 */
package com.telrilin.bikes.screen.popup;

import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.ItemsMenu;
import com.badlogic.gdx.scenes.scene2d.ui.ViewItemsMenu.AlignMode;
import com.telrilin.bikes.api.DailyBonusApi.RiderBattleDailyBonus;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.ui.components.CompactResourceValueView;
import com.telrilin.bikes.ui.components.bonus.DailyBonusItem;

public final class DailyBonusPopup extends TitledPopup {
    private CLabel messageLabel = Widgets.newLabelOn(this, Fonts.nulshock_21).size(700, 100).text((short) 258).contentAlign(CreateHelper.CAlign.CENTER).done();
    private CLabel textLabel = Widgets.newLabelOn(this, Fonts.nulshock_21).done();
    private CompactResourceValueView rewardView = Widgets.<CompactResourceValueView>wrapActorOn(this, new CompactResourceValueView()).done();
    /**
     * Slots are created in this order, DAY_1 to DAY_5, and the constructor lays them out
     * horizontally 35 apart.
     */
    private ItemsMenu<RiderBattleDailyBonus> bonusMenu = Widgets.<ItemsMenu<RiderBattleDailyBonus>>wrapActorOn(this, new ItemsMenu<RiderBattleDailyBonus>(DailyBonusItem.class))
        .align(background2, CreateHelper.Align.CENTER, 0, -60).done(
                new RiderBattleDailyBonus[]{RiderBattleDailyBonus.DAY_1, RiderBattleDailyBonus.DAY_2, RiderBattleDailyBonus.DAY_3, RiderBattleDailyBonus.DAY_4, RiderBattleDailyBonus.DAY_5}
                );

    public DailyBonusPopup() {
        super(LocaleManager.getString((short) 257), 1000, 550);
        CreateHelper.alignToWithOffset(messageLabel, background2, CreateHelper.Align.CENTER_TOP, 0.0F, -75.0F);

        bonusMenu.setMode(AlignMode.HORIZONTAL);
        bonusMenu.setItemsOffset(35);
    }

    @Override
    protected void onShow() {
        super.onShow();
        RiderBattleDailyBonus selectedBonus = (RiderBattleDailyBonus) getParameter("SELECTED_BONUS");
        RiderBattleDailyBonus glowingBonus = (RiderBattleDailyBonus) getParameter("GLOW_BONUS");

        for (DailyBonusItem item : (DailyBonusItem[]) bonusMenu.getViewItems()) {
            // Marks every day up to and including the selected one: with DAY_3 selected, DAY_1 to
            // DAY_3 are selected and DAY_4 and DAY_5 are not; with no SELECTED_BONUS, none are
            // selected.
            item.setSelected(selectedBonus != null && ((RiderBattleDailyBonus) item.getModel()).ordinal() <= selectedBonus.ordinal());
            // Only the slot equal to GLOW_BONUS is highlighted; a null parameter highlights none.
            item.setHighlighted(item.getModel() == glowingBonus);
        }

        String text = (String) getParameter("TEXT");
        ResourceValue reward = (ResourceValue) getParameter("TEXT_REWARD");

        rewardView.setValue(reward);
        textLabel.setText(text);
        // Shifting the label left by half the reward's width keeps the label-plus-reward group
        // near the center. For example, a reward 80 wide moves the label 40 to the left, and the
        // next line places the reward 15 to the label's right.
        CreateHelper.alignToWithOffset(textLabel, background2, CreateHelper.Align.CENTER_BOTTOM, -rewardView.getWidth() / 2.0F, 40.0F);
        CreateHelper.alignToWithOffset(rewardView, textLabel, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 15.0F, 0.0F);
    }
}
