/*
 * Rebuilds the tachometer's tick marks and labels from scratch for a given range. For each
 * thousand it places a major tick, plus a minor tick halfway to the next one. It scans pixels of
 * the rpm background texture so that each tick sits on that column's edge. Labels count in
 * thousands and are left off at zero.
 */
package com.telrilin.bikes.ui.components.race.dashboard;

import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;

/** Tick marks displaying the rpm values along the scale */
public final class RpmTicks extends CGroup {
    /**
     * Scans up from the region's bottom row (y + scanLength - 1) in column x + offsetX and returns the first step whose
     * pixel has a non-zero low byte, or 0 if there is none.
     */
    private static int findEdge(Pixmap pixmap, int x, int y, int scanLength, int offsetX) {
        for (int i = 0; i < scanLength; i++) {
            if ((pixmap.getPixel(x + offsetX, y + scanLength - 1 - i) & 0xFF) != 0) {
                return i;
            }
        }

        return 0;
    }

    public final void buildTicks(float end) {
        // Removes the previous background, ticks and labels so repeated binds do not stack them.
        clear();

        CImage bg = Widgets.newImageOnWithAsset(this, Region.race.rpm).copyDimension().done();

        // E.g. an end of 11001 gives 11 ticks, and the loop places majors at 0 through 11.
        int tickCount = (int) (end / 1000);

        TextureRegion region = bg.getTextureRegion();
        int regionX = region.getRegionX();
        int regionY = region.getRegionY();
        int height = region.getRegionHeight();

        TextureData textureData = region.getTexture().getTextureData();
        // The texture data must be prepared before its pixmap can be consumed.
        textureData.prepare();
        Pixmap pixMap = textureData.consumePixmap();

        // spacing between major ticks
        float step = (bg.getWidth() - 16f) / tickCount;

        for (int i = 0; i <= tickCount; i++) {
            float x = 6f + i * step;

            // The tick's x is passed as a column offset within the region.
            int y = findEdge(pixMap, regionX, regionY, height, (int) x);
            float subX = step / 2f + x;
            int subY = findEdge(pixMap, regionX, regionY, height, (int) subX);

            // Placed 11 px below the found edge, so the 10 px tick sits just under it.
            CCell major = Widgets.wrapActorOn(this, new CCell()).size(3, 10).pos(x, y - 11).alpha(0.9f).done();
            // The last major gets no visible minor tick, since that would fall past the end of the
            // scale.
            Widgets.wrapActorOn(this, new CCell()).size(3, 6).pos(subX, subY - 8).alpha(0.8f).visible(i != tickCount).done();

            if (i > 0) {
                String label = String.valueOf(i);
                Widgets.newLabelOn(this, Fonts.nulshock_18).align(major, Align.OUTSIDE_CENTER_BOTTOM).text(label).done();
            }
        }

        // The pixmap is disposed only when the texture data reports that the caller owns it.
        if (textureData.disposePixmap()) pixMap.dispose();
    }
}
