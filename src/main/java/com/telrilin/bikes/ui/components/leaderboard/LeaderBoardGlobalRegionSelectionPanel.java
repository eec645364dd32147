/*
 * Shows one button per LeaderBoardType value for choosing which leaderboard to display. A click is
 * forwarded to the listener set through setLeaderBoardTypeChangedListener, and then the clicked
 * type is selected. setLeaderBoardType selects a type by its model without notifying anyone.
 * getLeaderBoardType reads the model of the first selected button.
 */
package com.telrilin.bikes.ui.components.leaderboard;

import cm.common.gdx.creation.Create;
import cm.common.util.Callable;
import cm.common.util.Callback;
import cm.common.util.Selection;
import cm.common.util.Selections;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.ViewItemsMenu;
import com.telrilin.bikes.api.LeaderBoardApi;

public final class LeaderBoardGlobalRegionSelectionPanel extends CGroup {
    private CCell bg = Create.actor(this, new CCell()).size(380, 60).color(16776992).visible(false).copyDimension().done();

    /**
     * Buttons are created in the declaration order of LeaderBoardType.values(), left-aligned on
     * the hidden 380 by 60 cell.
     */
    private ViewItemsMenu<LeaderBoardApi.LeaderBoardType, LeaderBoardTypeSelectionButton> buttons = Create.actor(this,
            new ViewItemsMenu<LeaderBoardApi.LeaderBoardType, LeaderBoardTypeSelectionButton>(LeaderBoardTypeSelectionButton.class)).align(
            bg, CreateHelper.Align.CENTER_LEFT).done(LeaderBoardApi.LeaderBoardType.values());

    private Callable.CP<LeaderBoardApi.LeaderBoardType> cp;

    public LeaderBoardGlobalRegionSelectionPanel() {
        buttons.setMode(ViewItemsMenu.AlignMode.HORIZONTAL);
        // A raw offset of 5, not passed through UiHelper scaling as in the other panels.
        buttons.setItemsOffset(5);
        buttons.setCallback(new Callback<LeaderBoardApi.LeaderBoardType>() {
            @Override
            public void call(LeaderBoardApi.LeaderBoardType type) {
                // Until a listener is set, a click changes nothing: the selection is updated only
                // inside this check.
                if (cp != null) {
                    cp.call(type);
                    setLeaderBoardType(type);
                }
            }
        });
    }

    /**
     * @param cp
     */
    public final void setLeaderBoardTypeChangedListener(Callable.CP<LeaderBoardApi.LeaderBoardType> cp) {
        this.cp = cp;
    }

    public final LeaderBoardApi.LeaderBoardType getLeaderBoardType() {
        return Selections.firstSelected(buttons.getViewItems()).getModel();
    }

    /**
     * @param type
     */
    public final void setLeaderBoardType(LeaderBoardApi.LeaderBoardType type) {
        Selections.selectByModel(type, buttons.getViewItems());
    }
}
