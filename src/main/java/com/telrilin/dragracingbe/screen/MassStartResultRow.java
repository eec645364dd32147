/*
 * Builds one 784 by 50 row of a mass-start leaderboard from the LeaderboardTable entry at a given
 * index. The row shows rank, name, time, vehicle and a detail cell, separated by 2-wide divider
 * lines. Column widths are 75, 230, 105, 304 and 70, and each cell's content is centred within its
 * column. A hidden zebra background lets the owning screen shade a row through setDark, and the
 * player's own row also gets a bordered box.
 */
package com.telrilin.dragracingbe.screen;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.telrilin.dragracingbe.engine.ResourceCache;
import com.telrilin.dragracingbe.leaderboard.LeaderboardTable;
import com.telrilin.dragracingbe.screen.bike.LayoutGroup;
import com.telrilin.dragracingbe.ui2.BorderedImage;
import com.telrilin.dragracingbe.ui2.ClickableLabel;

final class MassStartResultRow extends LayoutGroup {   
    final MassStartResultScreen screen; 
	/**
	 * Background shading, added first so every other actor draws over it, and hidden until
	 * setDark(true).
	 */
	private BorderedImage zebraImage;

    public MassStartResultRow(MassStartResultScreen resultscreen, LeaderboardTable table, int index) {
    	super();
        screen = resultscreen;   
        height = 50F;
        width = 784F;   
        
        zebraImage = new BorderedImage(ResourceCache.findRegion2("trophy", "zebra"));
        zebraImage.setSize(784, 50);
        zebraImage.visible = false;
		addActor(zebraImage);
        
        // The box is added before the cell content, so it sits behind the text.
        if (table.isPlayerRow(index)) {
            NinePatch patch = new NinePatch(ResourceCache.findRegion2("zebra", "bluebox_empty"), 4, 4, 4, 4);
    		BorderedImage image = new BorderedImage(patch);
    		// Shifts the box one unit left of the row's own origin.
    		image.x = -1;
    		image.setSize((int)width, (int)height);
    		addActor(image);
        }
        
		ClickableLabel label = new ClickableLabel(String.valueOf(table.getRank(index)));
		// Centres the rank within the 75-wide first column, which starts at x=0.
		label.setCoordinates((75 - label.width) / 2.0F, (height - label.height) / 2.0F);
        addActor(label);
        
        BorderedImage lineImage = new BorderedImage(ResourceCache.findRegion2("trophy", "line"));
        lineImage.height = 50;
        lineImage.width = 2;
        lineImage.x = 75;
        addActor(lineImage);
        
        label = new ClickableLabel(table.getName(index), "play-regular-24");
        // Each later cell is centred from its divider's x. For example, a name 130 wide sits at 75
        // + (230 - 130) / 2 = 125.
        label.setCoordinates(lineImage.x + (230 - label.getPrefWidth()) / 2.0F, (height - label.getPrefHeight()) / 2.0F);
        addActor(label);

        lineImage = new BorderedImage(ResourceCache.findRegion2("trophy", "line"));
        lineImage.height = 50;
        lineImage.width = 2;
        lineImage.x = 75 + 230;
        addActor(lineImage);
        
        final String timeText = table.getTime(index);
        label = new ClickableLabel(timeText, "play-regular-24");
        label.setCoordinates(lineImage.x + (105 - label.getPrefWidth()) / 2.0F, (height - label.getPrefHeight()) / 2.0F);
        addActor(label);
        
        lineImage = new BorderedImage(ResourceCache.findRegion2("trophy", "line"));
        lineImage.height = 50;
        lineImage.width = 2;
        lineImage.x = 75 + 230 + 105;
        addActor(lineImage);
        
        label = new ClickableLabel(table.getVehicle(index), "play-bold-24");
        label.setCoordinates(lineImage.x + (304 - label.getPrefWidth()) / 2.0F, (height - label.getPrefHeight()) / 2.0F);
        addActor(label);
        
        lineImage = new BorderedImage(ResourceCache.findRegion2("trophy", "line"));
        lineImage.height = 50;
        lineImage.width = 2;
        // The last divider at 714 leaves 784 - 714 = 70 for the detail column.
        lineImage.x = 75 + 230 + 105 + 304;
        addActor(lineImage);
        
        ClickableLabel detailLabel;
        
        // show the flag if one exists for this entry, otherwise its plain text
        final TextureAtlas.AtlasRegion region = ResourceCache.findRegion2("flags", table.getDetail(index));
        // A null region is taken as no matching flag, and the same detail string is then shown as
        // text, centred in the 70-wide column.
        if (region == null) {
            detailLabel = new ClickableLabel(table.getDetail(index), "play-regular-24");
            detailLabel.setCoordinates(lineImage.x + (70 - detailLabel.getPrefWidth()) / 2.0F, (height - detailLabel.getPrefHeight()) / 2.0F);
            addActor(detailLabel);
        } else {
        	BorderedImage flagImage = new BorderedImage(region);
        	flagImage.setCoordinates(lineImage.x + (70 - flagImage.getPrefWidth()) / 2.0F, (height - flagImage.getPrefHeight()) / 2.0F);
            addActor(flagImage);
        }
    }

	/**
	 * Only the background's visibility changes; the content and the player box stay as built.
	 */
	public final void setDark(boolean isDark) {
		zebraImage.visible = isDark;
	}
}
