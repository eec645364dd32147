/*
 * Displays one leaderboard entry as a row: a background cell plus position, name and country cells
 * placed at each column's xOff from the background's left edge. refresh copies the linked entry
 * into the cells, shows a flag only when one matches, and marks the row selected when the entry's
 * name equals the current player's name. setId then picks the background color from the selection
 * state that refresh set, so refresh must run before setId for the color to be current.
 */
package com.telrilin.bikes.ui.components.leaderboard;

import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.gdx.api.assets.RegionData;
import cm.common.gdx.api.screen.ScreenHelper;
import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;
import cm.common.util.array.IdSetter;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.model.leaderboard.LeaderboardEntry;

public class LeaderBoardRowDataComponent extends SelectionLinkModelGroup<LeaderboardEntry> implements IdSetter {
    /**
     * Background that every other child aligns to, so it has to be declared first to exist when
     * the later field initializers run.
     */
    protected CCell bg = Create.actor(this, new CCell())
            .size(ScreenHelper.SCREEN_WIDTH, 41).color(127).copyDimension().done();

    private CImage selection = Create.image(this, Region.controls.row_selection_PATCH)
            .size(ScreenHelper.SCREEN_WIDTH + 50, 55)
            .align(bg, CreateHelper.Align.CENTER, 0, -2).hide().done();

    private CellDataComponent position = Create.actor(this, new CellDataComponent())
            .align(bg, CreateHelper.Align.CENTER_LEFT, CellDataComponent.CellDataType.POSITION.xOff, 0)
            .done(CellDataComponent.CellDataType.POSITION);

    private CellDataComponent name = Create.actor(this, new CellDataComponent())
            .align(bg, CreateHelper.Align.CENTER_LEFT, CellDataComponent.CellDataType.NAME.xOff, 0)
            .done(CellDataComponent.CellDataType.NAME);

    private CellDataComponent country = Create.actor(this, new CellDataComponent())
            .align(bg, CreateHelper.Align.CENTER_LEFT, CellDataComponent.CellDataType.COUNTRY.xOff, 0)
            .done(CellDataComponent.CellDataType.COUNTRY);

    @Override
    public void refresh() {
        super.refresh();
        position.setText(model.place);
        name.setText(model.name);
        // Only the first flag whose region equals the model's country is applied; with no match
        // the country cell is hidden.
        boolean flagFound = false;
        // The match is made against model.avatar, and the break keeps country.setImage to at most
        // one call.
        for (RegionData flag : Region.flags.values()) {
            if (flag.region().equals(model.avatar)) {
                country.setImage((RegionAssetDescriptor) flag);
                flagFound = true;
                break;
            }
        }
        UiHelper.setVisible(flagFound, country);
        setSelected(App.get(PlayerApi.class).getPlayerName().equals(model.name));
    }

    @Override
    public final void setId(int id) {
        int color;
        // Selected rows get one fixed color; other rows alternate by id parity, e.g. id 3 is odd
        // and gets 0x7f, while id 4 gets 0x888787ff.
        if (isSelected()) {
            color = 0xff8a007f;
        } else {
            color = (id % 2 != 0) ? 0x7f : 0x888787ff;
        }
        UiHelper.setColor(color, bg);
    }
}
