/*
 * One selectable row of the per-bike best-race list, showing distance, name and time from a
 * BestRaceEntry. Its cells use the same CellDataType offsets as the header panel. Selection
 * toggles a highlight image, and setId colours the background by parity to stripe the list.
 */
package com.telrilin.bikes.ui.components.bestraces;

import cm.common.gdx.api.screen.ScreenHelper;
import cm.common.gdx.creation.Create;
import cm.common.util.array.IdSetter;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CActor;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.ui.components.leaderboard.CellDataComponent;

/**
 * one best bikes row data (dist, name, time)
 */
public class BestRacesBikesRowDataComponent extends SelectionLinkModelGroup<BestRaceEntry> implements IdSetter {

    private CCell bg;
    private CImage selection;

    private CellDataComponent distance, name, time;

    public BestRacesBikesRowDataComponent() {
        bg = Create.actor(this, new CCell()).sizeRel(ScreenHelper.SCREEN_WIDTH / 2 - 5, 112).color(0x7f).copyDimension().done();
        // The highlight is 20 px wider and 10 px taller than the row and centred on it, so it
        // overhangs by 10 px on the left and right and 5 px at top and bottom. It stays hidden
        // until the row is selected.
        selection = Create.image(this, Region.controls.row_selection_PATCH).sizeRel(((int) (bg.getWidth() + 20)), ((int) (bg.getHeight() + 10))).align(bg, CreateHelper.Align.CENTER).hide().done();

        // order is important
        distance = Create.actor(this, new CellDataComponent()).align(bg, CreateHelper.Align.CENTER_LEFT, CellDataComponent.CellDataType.BEST_RACES_DIST.xOff, 0).done(CellDataComponent.CellDataType.BEST_RACES_DIST);
        name = Create.actor(this, new CellDataComponent()).align(bg, CreateHelper.Align.CENTER_LEFT, CellDataComponent.CellDataType.BEST_RACES_NAME.xOff, 0).done(CellDataComponent.CellDataType.BEST_RACES_NAME);
        time = Create.actor(this, new CellDataComponent()).align(bg, CreateHelper.Align.CENTER_LEFT, CellDataComponent.CellDataType.BEST_RACES_TIME.xOff, 0).done(CellDataComponent.CellDataType.BEST_RACES_TIME);
    }

    @Override
    public void link(BestRaceEntry model) {
        BestRaceEntry raceRowData = model;
        super.link(raceRowData);
        // Distance shows its display text, while time and name are shown as stored in the entry.
        distance.setText(raceRowData.distance.text);
        time.setText(raceRowData.time);
        name.setText(raceRowData.name);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Highlight visibility follows the flag, so deselecting a row hides the highlight again.
        UiHelper.setVisible(selected, selection);
    }

    @Override
    public final void setId(int id) {
        // Stripes by parity: id 1 gets the first colour, id 2 gets 0x00000000 and id 3 the first
        // colour again.
        UiHelper.setColor(id % 2 != 0 ? -2004383745 : 0x00000000, new CActor[]{bg});
    }
}
