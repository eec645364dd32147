/*
 * One day's tile in the riders battle daily bonus list: background, selected background, icon, a
 * day title, the reward below and a bubble above the title. link fills everything from a
 * RiderBattleDailyBonus and picks the bubble by comparing the tile's bonus with DailyBonusApi's
 * today and next bonuses. setSelected drives the selected background. setGlow separately drives
 * the tile glow and the bubble's selection.
 */
package com.telrilin.bikes.ui.components.ridersbattle;

import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.telrilin.bikes.api.DailyBonusApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.ui.components.ResourceValueSmallComponent;

public class DailyBonusComponent extends SelectionLinkModelGroup<DailyBonusApi.RiderBattleDailyBonus> {
    private CCell bg = Create.actor(this, new CCell()).size(150, 150).copyDimension().hide().done();
    private CImage bgImg = Create.image(this).align(bg, CreateHelper.Align.CENTER_LEFT).done();
    private CImage bgSelected = Create.image(this).align(bgImg, CreateHelper.Align.CENTER).hide().done();
    private CImage glow = Create.image(this, Region.bonus.glow).align(bg, CreateHelper.Align.CENTER).hide().done();
    private CImage icon = Create.image(this).align(bg, CreateHelper.Align.CENTER).done();
    private CLabel title = Create.label(this, Fonts.nulshock_21).align(bg, CreateHelper.Align.OUTSIDE_CENTER_TOP, 0, 10).done();
    private ResourceValueSmallComponent resource = Create.actor(this, new ResourceValueSmallComponent()).align(bg, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM, 0, -10).done();
    /**
     * Aligned above the title, which is aligned above bg, so title must be declared first.
     */
    private DailyBonusBubbleComponent bubble = Create.actor(this, new DailyBonusBubbleComponent()).align(title, CreateHelper.Align.OUTSIDE_CENTER_TOP, 0, -5).done();

    @Override
    public void link(DailyBonusApi.RiderBattleDailyBonus m) {
        DailyBonusApi.RiderBattleDailyBonus bonus = m;
        super.link(bonus);
        bgImg.setImage(bonus.bg);
        bgSelected.setImage(bonus.bgSelected);
        icon.setImage(bonus.img);
        resource.link(bonus.reward);
        // day is zero-based: a bonus with day 4 is titled with localized text 265 followed by "
        // 5".
        title.setText(LocaleApi.get((short) 265) + " " + (bonus.day + 1));
        DailyBonusApi.RiderBattleDailyBonus dailyBonus = App.get(DailyBonusApi.class).getTodayBonus();
        DailyBonusApi.RiderBattleDailyBonus nextDayBonus = App.get(DailyBonusApi.class).getNextBonus();
        // The bubble is made visible first and hidden only in the final branch, so a tile relinked
        // to another bonus never keeps a stale bubble state.
        UiHelper.setVisible(true, bubble);
        // Bonuses are compared by reference. An unclaimed today's bonus gets TODAY even when it is
        // also the next bonus. Once claimed, it gets TOMORROW only if it equals the next bonus,
        // otherwise no bubble.
        if (bonus == dailyBonus && !App.get(DailyBonusApi.class).isTodayClaimed()) {
            bubble.link(DailyBonusApi.RiderBattleBubble.TODAY);
        } else if (bonus == nextDayBonus) {
            bubble.link(DailyBonusApi.RiderBattleBubble.TOMORROW);
        } else {
            UiHelper.setVisible(false, bubble);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        UiHelper.setVisible(selected, bgSelected);
    }

    /**
     * Glow is independent of selection: it shows the tile glow and selects the bubble, which in
     * turn shows the bubble's glow.
     */
    public final void setGlow(boolean visible) {
        UiHelper.setVisible(visible, glow);
        bubble.setSelected(visible);
    }
}
