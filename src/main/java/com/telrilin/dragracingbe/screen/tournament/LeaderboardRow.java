/*
 * Builds one 501×33 leaderboard row with two vertical divider lines, at x=33 and x=361, that split
 * it into a narrow left column, a 328 px country column and a 140 px points column. The first
 * constructor draws only the dividers. The second adds the time, an optional flag, the country
 * name and the points. A hidden zebra background can later be shown with setDark to stripe
 * alternate rows.
 */
package com.telrilin.dragracingbe.screen.tournament;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.telrilin.dragracingbe.engine.ResourceCache;
import com.telrilin.dragracingbe.screen.bike.LayoutGroup;
import com.telrilin.dragracingbe.ui2.BorderedImage;
import com.telrilin.dragracingbe.ui2.ClickableLabel;

final class LeaderboardRow extends LayoutGroup {
    final CountryTopScreen screen;
    /**
     * The only part of the row changed after construction: it starts hidden, and setDark shows it.
     */
    private BorderedImage zebraImage;

    /**
     * Draws only the background and dividers, with no text, giving an empty row with the same
     * column lines.
     */
    public LeaderboardRow(CountryTopScreen screen) {
        this.screen = screen;
        this.height = 33.0F;
        this.width = 501.0F;
        zebraImage = new BorderedImage(ResourceCache.findRegion2("trophy", "zebra"));
        zebraImage.setSize(501, 33);
        zebraImage.visible = false;
        addActor(zebraImage);
        BorderedImage line = new BorderedImage(ResourceCache.findRegion2("trophy", "line"));
        line.height = 33.0F;
        line.width = 2.0F;
        line.x = 33.0F;
        addActor(line);
        BorderedImage line2 = new BorderedImage(ResourceCache.findRegion2("trophy", "line"));
        line2.height = 33.0F;
        line2.width = 2.0F;
        // The second divider is 328 px right of the first, at x=361, which leaves 501−361=140 px
        // for the points column.
        line2.x = line.x + 328.0F;
        addActor(line2);
    }

    public LeaderboardRow(CountryTopScreen screen, int time, String country, int points) {
        this.screen = screen;
        this.height = 33.0F;
        this.width = 501.0F;
        zebraImage = new BorderedImage(ResourceCache.findRegion2("trophy", "zebra"));
        zebraImage.setSize(501, 33);
        zebraImage.visible = false;
        addActor(zebraImage);
        ClickableLabel timeLabel = new ClickableLabel("" + time, "play-regular-24");
        // Centres the time in the 33 px left column. For example, a label 13 px wide gets
        // x=(33−13)/2=10.
        timeLabel.setCoordinates((33.0F - timeLabel.width) / 2.0F, (height - timeLabel.height) / 2.0F);
        addActor(timeLabel);
        BorderedImage line1 = new BorderedImage(ResourceCache.findRegion2("trophy", "line"));
        line1.height = 33.0F;
        line1.width = 2.0F;
        line1.x = 33.0F;
        addActor(line1);
        final TextureAtlas.AtlasRegion flagRegion = ResourceCache.findRegion2("flags", country);
        // The flag region is looked up by the country string. If no region is found, the row has
        // no flag, but the country label keeps its fixed position.
        if (flagRegion != null) {
            BorderedImage flag = new BorderedImage(flagRegion);
            flag.setCoordinates(line1.x + 10.0F, (height - flag.getPrefHeight()) / 2.0F - 2.0F);
            addActor(flag);
        }
        ClickableLabel countryLabel = new ClickableLabel(country, "play-regular-24");
        // The x of 33+50=83 does not depend on whether a flag was drawn. The label is raised 3 px
        // from vertical centre, while the flag is lowered 2 px.
        countryLabel.setCoordinates(line1.x + 50.0F, (height - countryLabel.getPrefHeight()) / 2.0F + 3.0F);
        addActor(countryLabel);
        BorderedImage line2 = new BorderedImage(ResourceCache.findRegion2("trophy", "line"));
        line2.height = 33.0F;
        line2.width = 2.0F;
        line2.x = line1.x + 328.0F;
        addActor(line2);
        ClickableLabel pointsLabel = new ClickableLabel("" + points, "play-regular-24");
        // Centres the points in the 140 px column after line2. For example, a label 40 px wide
        // gets x=361+50=411.
        pointsLabel.setCoordinates(line2.x + (140.0F - pointsLabel.getPrefWidth()) / 2.0F, (height - pointsLabel.getPrefHeight()) / 2.0F);
        addActor(pointsLabel);
    }

    public final void setDark(boolean dark) {
        zebraImage.visible = dark;
    }
}
