/*
 * Renders one row of the trophy list for a TrophyGroup enum value: the group name, a detail for
 * the next trophy to earn, that trophy's description and reward, and the row of trophy icons. The
 * field initializers fix the layout, with each widget aligned to the container or to an earlier
 * label. link() fills in the content, and accept() colours the row from its list index. The detail
 * text is formatted per group from the next trophy's integer value.
 */
package com.telrilin.bikes.ui.components.trophy;

import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.api.screen.ViewportConfig;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.Widgets;
import cm.common.util.array.IndexCallback;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CActor;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.api.LeaderBoardApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.model.trophy.Trophy;
import com.telrilin.bikes.model.trophy.TrophyGroup;
import com.telrilin.bikes.ui.components.ResourceValueView;
import com.telrilin.drbikes.server.protocol.face2face.EloRank;

public class TrophyGroupItem extends LinkModelGroup implements IndexCallback {

    private CCell container = Widgets.wrapActorOn(this, new CCell()).size(ViewportConfig.portraitWidth, 130).copyDimension().done();

    private CLabel nameLabel = Widgets.newLabelOn(this, Fonts.nulshock_27).color(0xff8a00ff)
            .align(container, CreateHelper.Align.TOP_LEFT, 20, -5).done();

    /**
     * Declared after nameLabel because it is placed just to the right of it, and initializers run
     * in order.
     */
    private CLabel detailLabel = Widgets.newLabelOn(this, Fonts.nulshock_27).align(nameLabel, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 10, 0).done();

    private CLabel descriptionLabel = Widgets.newLabelOn(this, Fonts.nulshock_21)
            .contentAlign(CreateHelper.CAlign.TOP, CreateHelper.CAlign.LEFT)
            .size(400, 80)
            .align(container, CreateHelper.Align.TOP_LEFT, 20, -45).done();

    private TrophyIconRow trophyList = Widgets.wrapActorOn(this, new TrophyIconRow()).align(container, CreateHelper.Align.CENTER_RIGHT, -200, 0).done();

    private ResourceValueView rewardView = Widgets.wrapActorOn(this, new ResourceValueView())
            .align(container, CreateHelper.Align.CENTER_RIGHT, -30, 0).done();

    /** Alternates the row background colour by list position. */
    @Override
    public final void accept(int index) {
        // Index 3 gives 3 % 2 = 1 and the first colour, while index 0 or 2 gives the second, so
        // neighbouring rows differ.
        UiHelper.setColor(index % 2 != 0 ? 0x888787ff : 0x7f, new CActor[]{container});
    }

    @Override
    public void link(Object group) {
        // The model must be a TrophyGroup; any other type fails this cast with a
        // ClassCastException.
        TrophyGroup trophyGroup = (TrophyGroup) group;
        super.link(trophyGroup);

        trophyList.setTrophies(trophyGroup.trophies);
        nameLabel.setText(LocaleManager.getString(trophyGroup.nameId));

        Trophy nextTrophy = trophyGroup.getNextTrophy();
        if (nextTrophy != null) {
            switch (trophyGroup) {
                case AGGRESSOR_GROUP:
                    // Counts back from the end of EloRank.values(): a value of 1 selects the last
                    // rank, and a value of 2 selects the one before it.
                    int index = EloRank.values().length - nextTrophy.getValue();
                    EloRank eloRank = EloRank.values()[index];
                    LeaderBoardApi leaderBoardApi = AppCore.getService(LeaderBoardApi.class);
                    String rankName = leaderBoardApi.getRankName(eloRank);
                    detailLabel.setText("(", rankName, ")");
                    break;
                case SPRINTER_GROUP:
                case LAUNCH_CONTROL_GROUP:
                case QUARTER_MILE_GROUP:
                case HALF_MILE_GROUP:
                    // Integer.MAX_VALUE is shown as "0.0 sec" instead of being converted.
                    if (nextTrophy.getValue() == Integer.MAX_VALUE) {
                        detailLabel.setText("(", "0.0 sec)");
                    } else {
                        // The value is divided by 1000, so 12345 is shown as 12.345 sec.
                        float seconds = nextTrophy.getValue() / 1000f;
                        detailLabel.setText("(", seconds, " sec)");
                    }
                    break;
                case MILEAGE_BONUS_GROUP:
                    // Same scaling for distance: 1500 is shown as 1.5 miles.
                    float value = nextTrophy.getValue() / 1000f;
                    detailLabel.setText("(", value, " miles)");
                    break;
                default:
                    // Other groups show progress as value over condition, for example "(3/10)".
                    detailLabel.setText("(", nextTrophy.getValue(), "/", nextTrophy.condition, ")");
            }
            rewardView.setValue(nextTrophy.reward);
            descriptionLabel.setText(nextTrophy.text);
        } else {
            // A null from getNextTrophy() hides the detail label; descriptionLabel and rewardView
            // are not touched on this path.
            UiHelper.setVisible(false, detailLabel);
        }
    }
}
