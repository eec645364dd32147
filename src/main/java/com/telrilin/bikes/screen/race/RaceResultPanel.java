/*
 * Panel that lists a race reward as four labelled rows (race, launch and shift, race bonus, daily
 * bonus) between a header and a footer that shows the summed total. The constructor lays
 * everything out against a hidden 500x420 base cell. setResult, or link with a RaceReward, fills
 * in the values, tints the race label and hides bonus rows whose amount is zero. Subclasses add
 * widgets in their own field initializers, which run after this constructor, and override
 * setResult to adjust what is shown.
 */
package com.telrilin.bikes.screen.race;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.ui.CActor;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.model.ResourceValue;
import com.telrilin.bikes.model.race.RaceReward;
import com.telrilin.bikes.ui.components.ResourceValueView;
import com.telrilin.bikes.ui.components.CompactResourceValueView;
import cm.common.gdx.builder.Widgets;

public class RaceResultPanel extends LinkModelGroup {

    /**
     * Hidden, so it serves only as a size and position reference; the header, rows and footer all
     * take their width from it.
     */
    protected CCell panel;
    protected CCell header, footer;

    protected CLabel title, footerLabel;
    // the 4 rows
    protected CCell row1, row2, row3, row4;

    protected CLabel raceLabel, shiftLabel, raceBonusLabel, dailyBonusLabel;
    protected CompactResourceValueView raceValue, shiftValue, raceBonusValue, dailyBonusValue;

    /**
     * Builds the layout top-down, aligning each widget to one built earlier, so the order of these
     * statements matters. The four row cells are chained, each below the previous one with a
     * 5-pixel offset. Every label sits 10 px in from the left of its row and every value 20 px in
     * from the right.
     */
    public RaceResultPanel() {
        //Widgets
        panel = Widgets.wrapActor(this, new CCell()).size(500, 420).color(-16777136)
                .copyDimension().hide().done();

        // Header
        header = Widgets.wrapActor(this, new CCell())
                .size((int) panel.getWidth(), 60)
                .color(-2004383745)
                .align(panel, Align.TOP_LEFT)
                .done();
        title = Widgets.newLabel(this, Fonts.nulshock_27).align(header, Align.CENTER)
                .text((short) 280).done();

        // Rows 1-4
        row1 = Widgets.wrapActor(this, new CCell())
                .size((int) panel.getWidth(), 40).color(16711712)
                .align(header, Align.OUTSIDE_BOTTOM_LEFT, 0, -5)
                .hide().done();
        row2 = Widgets.wrapActor(this, new CCell())
                .size((int) panel.getWidth(), 40).color(16711712)
                .align(row1, Align.OUTSIDE_BOTTOM_LEFT, 0, -5)
                .hide().done();
        row3 = Widgets.wrapActor(this, new CCell())
                .size((int) panel.getWidth(), 40).color(16711712)
                .align(row2, Align.OUTSIDE_BOTTOM_LEFT, 0, -5)
                .hide().done();
        row4 = Widgets.wrapActor(this, new CCell())
                .size((int) panel.getWidth(), 40).color(16711712)
                .align(row3, Align.OUTSIDE_BOTTOM_LEFT, 0, -5)
                .hide().done();

        raceLabel = Widgets.newLabel(this, Fonts.nulshock_24)
                .text("Race")
                .align(row1, Align.CENTER_LEFT, 10, 0)
                .done();
        raceValue = Widgets.wrapActor(this, new CompactResourceValueView())
                .align(row1, Align.CENTER_RIGHT, -20, 0)
                .done();
        shiftLabel = Widgets.newLabel(this, Fonts.nulshock_24)
                .text("launch and shift")
                .align(row2, Align.CENTER_LEFT, 10, 0)
                .done();
        shiftValue = Widgets.wrapActor(this, new CompactResourceValueView())
                .align(row2, Align.CENTER_RIGHT, -20, 0)
                .done();
        raceBonusLabel = Widgets.newLabel(this, Fonts.nulshock_24)
                .text("race bonus")
                .align(row3, Align.CENTER_LEFT, 10, 0)
                .done();
        raceBonusValue = Widgets.wrapActor(this, new CompactResourceValueView())
                .align(row3, Align.CENTER_RIGHT, -20, 0)
                .done();
        dailyBonusLabel = Widgets.newLabel(this, Fonts.nulshock_24)
                .text("Daily bonus")
                .align(row4, Align.CENTER_LEFT, 10, 0)
                .done();
        dailyBonusValue = Widgets.wrapActor(this, new CompactResourceValueView())
                .align(row4, Align.CENTER_RIGHT, -20, 0)
                .done();

        //Footer
        footer = Widgets.wrapActor(this, new CCell())
                .size(panel.getWidth(), 60.0F)
                .color(-2004383745)
                .align(panel, Align.CENTER_BOTTOM)
                .done();
        footerLabel = Widgets.newLabel(this, Fonts.nulshock_32).text((short) 277)
                .align(footer, Align.CENTER_LEFT, 10, 0)
                .done();
        //Footer stars
        footerStars = Widgets.wrapActor(this, new ResourceValueView())
                .align(footer, Align.CENTER_RIGHT, -20, 0)
                .done();
        footerStarsDone = Widgets.wrapActor(this, new ResourceValueView())
                .align(footer, Align.CENTER_RIGHT, -20, 0)
                .hide()
                .done();

    }

    private ResourceValueView footerStars, footerStarsDone;

    /**
     * Fills all four values from the reward and sets the footer to a ResourceValue built from the
     * same four parts. It calls super.link rather than link, since link is overridden to call this
     * method and would loop. Visibility is recomputed on every call, so a reused panel follows the
     * latest reward: a raceBonus or dailyBonus amount of 0 hides that row's label and value, and
     * any other amount shows them.
     */
    public void setResult(RaceReward reward) {
        super.link(reward);

        raceValue.setValue(reward.raceReward);
        shiftValue.setValue(reward.shiftBonus);
        raceBonusValue.setValue(reward.raceBonus);
        dailyBonusValue.setValue(reward.dailyBonus);

        // Tints the Race label with the colour of the race reward's resource type.
        com.badlogic.gdx.scenes.scene2d.UiHelper.setColor(reward.raceReward.type.color, new CActor[]{raceLabel});
        com.badlogic.gdx.scenes.scene2d.UiHelper.setVisible(reward.raceBonus.amount.getValue() != 0, raceBonusValue, raceBonusLabel);
        com.badlogic.gdx.scenes.scene2d.UiHelper.setVisible(reward.dailyBonus.amount.getValue() != 0, dailyBonusValue, dailyBonusLabel);

        footerStars.setValue(new ResourceValue(reward.raceReward, reward.shiftBonus, reward.raceBonus, reward.dailyBonus));
    }

    @Override
    public void link(Object data) {
        setResult((RaceReward) data);
    }
}
