/*
 * Draws one row of the best-races table from a BestRaceEntry: a background strip, a hidden
 * selection highlight, a level badge, and cells for name, bike, time and a country flag. link
 * fills the cells, setSelected shows or hides the highlight, and setId, called by the owning list,
 * alternates the background color.
 */
package com.telrilin.bikes.ui.components.bestraces;

import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.gdx.api.assets.RegionData;
import cm.common.gdx.api.screen.ScreenHelper;
import cm.common.gdx.creation.Create;
import cm.common.util.array.IdSetter;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.SelectionLinkModelGroup;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.ui.components.bikes.BikeLevelComponent;
import com.telrilin.bikes.ui.components.leaderboard.CellDataComponent;

public class BestRacesRowDataComponent extends SelectionLinkModelGroup<BestRaceEntry> implements IdSetter {
    private CCell bg = Create.actor(this, new CCell()).size(ScreenHelper.SCREEN_WIDTH, 44).color(127).copyDimension().done();
    private CImage selection = Create.image(this, Region.controls.row_selection_PATCH).size(ScreenHelper.SCREEN_WIDTH + 50, 60).align(bg, CreateHelper.Align.CENTER, 0, 0).hide().done();
    /**
     * bg is SCREEN_WIDTH wide, so the negative offset moves the badge's right-edge anchor back
     * from the row's right edge to LEVEL.width from its left edge.
     */
    private BikeLevelComponent level = Create.actor(this, new BikeLevelComponent()).align(bg, CreateHelper.Align.CENTER_RIGHT, CellDataComponent.CellDataType.LEVEL.width - ScreenHelper.SCREEN_WIDTH, 0).done();
    private CellDataComponent name = Create.actor(this, new CellDataComponent()).align(bg, CreateHelper.Align.CENTER_LEFT, CellDataComponent.CellDataType.NAME.xOff, 0).done(CellDataComponent.CellDataType.NAME);
    private CellDataComponent bikeName = Create.actor(this, new CellDataComponent()).align(bg, CreateHelper.Align.CENTER_LEFT, CellDataComponent.CellDataType.BIKE.xOff, 0).done(CellDataComponent.CellDataType.BIKE);
    private CellDataComponent time = Create.actor(this, new CellDataComponent()).align(bg, CreateHelper.Align.CENTER_LEFT, CellDataComponent.CellDataType.TIME.xOff, 0).done(CellDataComponent.CellDataType.TIME);
    private CellDataComponent country = Create.actor(this, new CellDataComponent()).align(bg, CreateHelper.Align.CENTER_LEFT, CellDataComponent.CellDataType.COUNTRY.xOff, 0).done(CellDataComponent.CellDataType.COUNTRY);

    @Override
    public void link(BestRaceEntry m) {
        super.link(m);
        // The level goes through setId, which BikeLevelComponent shows as its number.
        level.setId(m.level);
        name.setText(m.name);
        bikeName.setText(m.bike);
        time.setText(m.time);

        // Linear search for the flag whose region name equals the country string. When nothing
        // matches, or country is null, the country cell is hidden.
        boolean flagFound = false;
        for (RegionData flag : Region.flags.values()) {
            // Reads the inherited model field rather than m, so this depends on super.link having
            // run first.
            if (flag.region().equals(model.country)) {
                country.setImage((RegionAssetDescriptor) flag);
                flagFound = true;
                break;
            }
        }
        // Visibility is set on every link, so a reused row whose old entry had a flag hides the
        // cell when the new entry has none.
        UiHelper.setVisible(flagFound, country);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The highlight is 50 wider and 60 tall against the 44-high row, and it is centered, so it
        // overhangs the row on every side.
        UiHelper.setVisible(selected, selection);
    }

    @Override
    public final void setId(int id) {
        // Odd ids get 127 and even ids the other color, so ids 1, 2, 3 give 127, other, 127:
        // alternating stripes.
        UiHelper.setColor(id % 2 != 0 ? 127 : -2004383745, bg);
    }
}
