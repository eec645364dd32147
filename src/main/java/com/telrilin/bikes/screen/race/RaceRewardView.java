/*
 * Reward panel that adds a penalty-points row and a distance row to the base breakdown. The
 * constructor hides the title and the race bonus widgets. setResult first fills the base rows,
 * then shows the signed penalty. Last, it binds the distance row to the current race distance and
 * the player bike's upgrade level from RacingApi.
 */
package com.telrilin.bikes.screen.race;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.ui.CActor;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.telrilin.bikes.api.RacingApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.logic.info.Bike;
import com.telrilin.bikes.logic.upgrade.UpgradeHelper;
import com.telrilin.bikes.model.Distance;
import com.telrilin.bikes.model.race.RaceReward;
import com.telrilin.bikes.ui.components.race2.DistanceRow;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.builder.Widgets;

public final class RaceRewardView extends RaceResultPanel {
    //Widgets
    private CCell divider = Widgets.wrapActor(this, new CCell())
            .size((int) panel.getWidth(), 40).color(16711712)
            .align(row2, Align.OUTSIDE_BOTTOM_LEFT, 0, -5)
            .hide().done();
    /**
     * These fields initialize after the base constructor, so panel, row2 and header already exist.
     * The hidden divider above is aligned below row2 with row3's offsets, so this penalty row
     * takes row3's slot.
     */
    private CLabel label = Widgets.newLabel(this, Fonts.nulshock_24)
            .text(LocaleManager.getString((short) 227) + ":")
            .align(divider, Align.CENTER_LEFT, 10, 0)
            .done();
    private CLabel valueLabel = Widgets.newLabel(this, Fonts.nulshock_24)
            .color(-7732993)
            .align(divider, Align.CENTER_RIGHT, -20, 0)
            .done();
    private CImage icon = Widgets.newImageWithAsset(this, Region.controls.icon_points)
            .align(valueLabel, Align.OUTSIDE_CENTER_LEFT, -3, 0)
            .done();
    /**
     * Sits at the centre of the header, where the hidden title would be.
     */
    private DistanceRow pointsRow = Widgets.wrapActor(this, new DistanceRow())
            .align(header, Align.CENTER)
            .done();

    public RaceRewardView() {
        com.badlogic.gdx.scenes.scene2d.UiHelper.setVisible(false, raceBonusValue, raceBonusLabel, title);
    }

    @Override
    public final void setResult(RaceReward win) {
        super.setResult(win);
        int color;
        // A zero penalty shows as a plain "0". Any other value gets an explicit sign, so 15
        // becomes "+15" and -15 stays "-15", and the colour is chosen by that sign.
        if (win.penalty == 0) {
            valueLabel.setText("0");
            color = -1;
        } else {
            valueLabel.setText(String.format("%+d", win.penalty));
            color = win.penalty < 0 ? -284946433 : 16711935;
        }
        com.badlogic.gdx.scenes.scene2d.UiHelper.setColor(color, new CActor[]{valueLabel});

        RacingApi racingApi = AppCore.getService(RacingApi.class);
        Distance distance = racingApi.getDistance();
        Bike bike = racingApi.getPlayerBike();

        pointsRow.bindDistance(distance, UpgradeHelper.getInstance().getUpgradeLevel(bike));
    }

    @Override
    public final void link(Object data) {
        RaceReward win = (RaceReward) data;
        setResult(win);
    }
}
