/*
 * A fixed localized text over a timer. Linking a TimerWatch stores it as the model and gives the
 * same watch to the timer component, which displays it.
 */
package com.telrilin.bikes.ui.components.tournament;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.model.TimerWatch;
import com.telrilin.bikes.ui.components.TimerComponent;

public final class TournamentTopRewardComponent extends LinkModelGroup<TimerWatch> {
    /**
     * The background is hidden. Through copyDimension it only gives the group its 200 by 75 size
     * for the alignments below.
     */
    private CCell bg = Create.actor(this, new CCell()).size(200, 75).color(0xff000020).hide().copyDimension().done();
    private CLabel text = Create.label(this, Fonts.nulshock_18).text((short) 249).align(bg, CreateHelper.Align.CENTER_TOP).done();
    private TimerComponent timerComponent = Create.actor(this, new TimerComponent()).align(text, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM).done();

    @Override
    public final void link(TimerWatch watch) {
        super.link(watch);

        timerComponent.link(watch);
    }
}
