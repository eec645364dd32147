/*
 * Small panel showing the riders battle daily bonus reward, with an info button that opens the
 * daily bonus popup. refresh shows today's reward and "Daily bonus:" while today is unclaimed,
 * otherwise the next bonus's reward and "Next daily bonus:". The click handler reads DailyBonusApi
 * at click time to choose the popup's highlighted bonus and text.
 */
package com.telrilin.bikes.ui.components.ridersbattle;

import cm.common.gdx.api.screen.ScreenApi;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.Click;
import com.telrilin.bikes.api.DailyBonusApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.screen.popup.GenericPopup;
import com.telrilin.bikes.screen.popup.RidersBattleDailyBonusPopup;
import com.telrilin.bikes.ui.components.MenuButton;
import com.telrilin.bikes.ui.components.MenuButtonType;
import com.telrilin.bikes.ui.components.ResourceValueSmallComponent;

public final class RidersBattleInfoPanel extends LinkModelGroup<DailyBonusApi.RiderBattleDailyBonus> {
	private CCell bg = Create.actor(this, new CCell()).size(320, 60).color(-16711904).hide().copyDimension().done();
    
    /**
     * The initial "Next day:" text is replaced by refresh.
     */
    private CLabel bonusLbl = Create.label(this, Fonts.nulshock_18).align(bg, CreateHelper.Align.TOP_LEFT).color(-7732993).text("Next day:").done();
    private MenuButton dailyBonusInfo = Create.actor(this, new MenuButton()).align(bg, CreateHelper.Align.CENTER_RIGHT).done(MenuButtonType.DAILY_BONUS_INFO);
    private ResourceValueSmallComponent resource = Create.actor(this, new ResourceValueSmallComponent()).align(bg, CreateHelper.Align.BOTTOM_LEFT).done();
    
    /**
     * Looked up once when the panel is built and used by both the click handler and refresh.
     */
    private DailyBonusApi dailyBonusApi = App.get(DailyBonusApi.class);
    {
        dailyBonusInfo.addListener(new Click() {
            @Override
            public final void click() {
                GenericPopup popup = new RidersBattleDailyBonusPopup();
                // The last claimed bonus is sent as SELECTED_BONUS, separately from the glow bonus
                // chosen below.
                DailyBonusApi.RiderBattleDailyBonus selectedBonus = dailyBonusApi.getLastClaimedBonus();
                DailyBonusApi.RiderBattleDailyBonus dayBonus = dailyBonusApi.getTodayBonus();
                DailyBonusApi.RiderBattleDailyBonus glowBonus;
                String text;
                // Once today's bonus is claimed the glow moves to the next day's bonus, and the
                // day number in the text comes from that bonus too.
                if (dailyBonusApi.isTodayClaimed()) {
                    glowBonus = dailyBonusApi.getNextBonus();
                    // If the next bonus has day 3, the text reads "Day 4: Tomorrow you can win".
                    text = "[#ff8a00ff]Day " + (glowBonus.day + 1) + ": [#ffffffff]Tomorrow you can win";
                } else {
                    glowBonus = dayBonus;
                    text = "[#ff8a00ff]Day " + (dayBonus.day + 1) + ": [#ffffffff]Today you can win";
                }
                // Parameters go in as alternating name and value arguments; TEXT_REWARD always
                // comes from the same bonus as GLOW_BONUS.
                popup.setParams("SELECTED_BONUS", selectedBonus,
                        "GLOW_BONUS", glowBonus,
                        "TEXT", text,
                        "TEXT_REWARD", glowBonus.reward);

                App.get(ScreenApi.class).showPopup(popup);
            }
        });
    }

    public final void link(DailyBonusApi.RiderBattleDailyBonus m) {
		super.link(m);
	}

    @Override
    public final void refresh() {
        super.refresh();
        // Reading model.reward requires a linked model; this link is replaced in both branches
        // below.
        resource.link(model.reward);
        DailyBonusApi.RiderBattleDailyBonus dailyBonus = dailyBonusApi.getTodayBonus();
        boolean isRewarded = dailyBonusApi.isTodayClaimed();
        if (isRewarded) {
            DailyBonusApi.RiderBattleDailyBonus nextBonus = dailyBonusApi.getNextBonus();
            resource.link(nextBonus.reward);
        } else {
            resource.link(dailyBonus.reward);
        }
        // The label follows the same claimed flag that chose the reward, so text and reward always
        // refer to the same day.
        bonusLbl.setText(isRewarded ? "Next daily bonus:" : "Daily bonus:");
    }
}
