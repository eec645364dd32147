/*
 * Displays one trophy group as a row: the localized group name, a progress text for the group's
 * next trophy, that trophy's text, the group's trophy icons and the next trophy's reward. link
 * fills every part from the TrophyGroup model, formats the progress differently per group, and
 * hides the progress when the group has no next trophy. setId gives the row one of two background
 * colours by id parity, so consecutive rows alternate.
 */
package com.telrilin.bikes.ui.components.trophies;

import cm.common.gdx.api.localization.LocaleApi;
import cm.common.gdx.api.screen.ScreenHelper;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;
import cm.common.util.array.IdSetter;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.api.LeaderBoardApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.model.trophy.Trophy;
import com.telrilin.bikes.model.trophy.TrophyGroup;
import com.telrilin.bikes.ui.components.ResourceValueComponent;
import com.telrilin.drbikes.server.protocol.face2face.EloRank;

/**
 * The component of a trophies group. Panel has group text, next group trophy name and progress.
 */
public class TrophyGroupComponent extends LinkModelGroup implements IdSetter {

    /**
     * Background as wide as the screen and 130 units tall; the other actors are positioned
     * relative to it, and setId recolours it.
     */
    private CCell bg = Create.actor(this, new CCell())
            .sizeRel(ScreenHelper.SCREEN_WIDTH, 130)
            .copyDimension()
            .done();
    private CLabel groupName = Create.label(this, Fonts.nulshock_27)
            .color(0xFF8A00FF)
            .align(bg, CreateHelper.Align.TOP_LEFT, 20, -5)
            .done();
    /**
     * Sits just right of the group name; link sets its text per group.
     */
    private CLabel progress = Create.label(this, Fonts.nulshock_27)
            .align(groupName, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 10, 0)
            .done();
    private CLabel trophyName = Create.label(this, Fonts.nulshock_21)
            .contentAlign(CreateHelper.CAlign.TOP, CreateHelper.CAlign.LEFT)
            .sizeRel(400, 80)
            .align(bg, CreateHelper.Align.TOP_LEFT, 20, -45)
            .done();
    private TrophiesListComponent trophiesListComponent = Create.actor(this, new TrophiesListComponent())
            .align(bg, CreateHelper.Align.CENTER_RIGHT, -200, 0)
            .done();
    private ResourceValueComponent reward = Create.actor(this, new ResourceValueComponent())
            .align(bg, CreateHelper.Align.CENTER_RIGHT, -30, 0)
            .done();

    /**
     * Updates group panel with new model.
     */
    @Override
    public void link(Object item) {
        TrophyGroup group = (TrophyGroup) item;

        super.link(group);

        trophiesListComponent.link(group.trophies);

        groupName.setText(LocaleApi.get(group.nameId));
        final Trophy nextTrophy = group.getNextTrophy();
        if (nextTrophy != null) {
            switch (group) {
                case AGGRESSOR_GROUP:
                    // The trophy value counts ranks back from the end of EloRank: with, say, six
                    // ranks and a value of 2, index 4 is used. The value must lie between 1 and
                    // the number of ranks to stay inside the array.
                    final int i = EloRank.values().length - nextTrophy.getValue();
                    final EloRank rank = EloRank.values()[i];
                    final LeaderBoardApi api = App.get(LeaderBoardApi.class);
                    progress.setText("(", api.getRankName(rank), ")");
                    break;
                case SPRINTER_GROUP:
                case LAUNCH_CONTROL_GROUP:
                case QUARTER_MILE_GROUP:
                case HALF_MILE_GROUP:
                    // Integer.MAX_VALUE is shown as a fixed "0.0 sec" instead of being divided.
                    if (nextTrophy.getValue() == Integer.MAX_VALUE) {
                        progress.setText("(", "0.0 sec)");
                    } else {
                        // Times are held in milliseconds, so 12500 is shown as "(12.5 sec)".
                        progress.setText("(", nextTrophy.getValue() / 1000F, " sec)");
                    }
                    break;
                case MILEAGE_BONUS_GROUP:
                    // Distance is held in thousandths of a mile, so 2500 is shown as "(2.5
                    // miles)".
                    progress.setText("(", nextTrophy.getValue() / 1000F, " miles)");
                    break;
                default:
                    // All other groups show the current value against the trophy's condition, for
                    // example "(3/10)".
                    progress.setText("(", nextTrophy.getValue(), "/", nextTrophy.condition, ")");
                    break;
            }

            reward.link(nextTrophy.reward);
            trophyName.setText(nextTrophy.text);
        } else {
            // Only the progress label is hidden here; the trophy text and reward keep whatever was
            // last set.
            UiHelper.setVisible(false, progress);
        }
    }

    @Override
    public final void setId(int id) {
        // Odd ids get one colour and even ids the other, so ids 0, 1 and 2 alternate between the
        // second, first and second colour.
        UiHelper.setColor(id % 2 != 0 ? 0x888787FF: 0x0000007F, bg);
    }
}
