/*
 * Radio-style option for choosing a leaderboard type: linking a type shows its text beside a radio
 * button, and the group's selection state is mirrored onto the button's checked state.
 */
package com.telrilin.bikes.ui.components.leaderboard;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.telrilin.bikes.api.LeaderBoardApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;

public class LeaderBoardTypeSelectionButton extends SelectionLinkModelGroup<LeaderBoardApi.LeaderBoardType> {
    /**
     * Never shown; it only serves as the anchor that the radio button aligns to.
     */
    private CCell bg = Create.actor(this, new CCell()).size(180, 40).color(0xffff20).visible(false)
            .copyDimension().done();
    private Button button = Create.button(this, Region.controls.radio_off, Region.controls.radio_on)
            .align(bg, CreateHelper.Align.CENTER_LEFT).done();
    private CLabel text = Create.label(this, Fonts.nulshock_24)
            .align(button, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 5, 0).done();

    @Override
    public void link(LeaderBoardApi.LeaderBoardType model) {
        LeaderBoardApi.LeaderBoardType type = model;
        super.link(type);
        text.setText(type.text);
    }

    @Override
    public void setSelected(boolean isSelected) {
        // Calls super first so the group's own selection changes before the button's checked look
        // follows it.
        super.setSelected(isSelected);
        button.setChecked(isSelected);
    }
}
