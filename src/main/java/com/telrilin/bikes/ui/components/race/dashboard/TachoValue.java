/*
 * Rebuilds the tachometer's tick marks for a given maximum. It places a large tick at every
 * thousand, a small one halfway between, and the labels 1, 2 and so on under each large tick after
 * the first. Each tick's height is read from the background texture's pixels, so the marks follow
 * the shape drawn in it.
 */
package com.telrilin.bikes.ui.components.race.dashboard;

import cm.common.gdx.creation.Create;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;

public final class TachoValue extends CGroup {
    public final void setMaxRpm(float aMaxRpm) {
        // Removes everything from a previous call, the background included, so repeated calls do
        // not stack ticks.
        clear();
        CImage bottomBg = Create.image(this, Region.race.rpm).copyDimension().done();
        // Truncates: 10001 gives 10 steps, which means 11 large ticks, numbered 0 to 10.
        int rpmSteps = (int) (aMaxRpm / 1000);

        TextureRegion textureRegion = bottomBg.getTextureRegion();
        int regionX = textureRegion.getRegionX();
        int regionY = textureRegion.getRegionY();
        int regionHeight = textureRegion.getRegionHeight();

        TextureData textureData = textureRegion.getTexture().getTextureData();
        // The pixmap covers the whole texture page, so rpmY adds the region offset, and the pixmap
        // is disposed only when the texture data allows it.
        textureData.prepare();
        Pixmap pixmap = textureData.consumePixmap();

        float startX = 0 + 6;
        float endX = startX + bottomBg.getWidth() - 16;
        // Ticks span the background width minus 16, starting 6 pixels in: a 560-pixel background
        // with 10 steps gives w = 544 / 10 = 54.4.
        float w = (endX - startX) / rpmSteps;
        for (int i = 0; i <= rpmSteps; i++) {
            float bigX = startX + i * w;
            int bigY = rpmY(pixmap, regionX, regionY, regionHeight, (int) bigX);

            float smallX = bigX + w / 2f;
            int smallY = rpmY(pixmap, regionX, regionY, regionHeight, (int) smallX);

            CCell rpmBigTxt = Create.actor(this, new CCell()).size(3, 10).pos(bigX, bigY - 11).alpha(0.9f).done();
            // The small tick after the last thousand would lie past the end of the span.
            Create.actor(this, new CCell()).size(3, 6).pos(smallX, smallY - 8).alpha(0.8f).visible(i != rpmSteps).done(); //hide last
            if (i > 0) {
                Create.label(this, Fonts.nulshock_18).align(rpmBigTxt, CreateHelper.Align.OUTSIDE_CENTER_BOTTOM).text(String.valueOf(i)).done();
            }
        }

        if (textureData.disposePixmap()) pixmap.dispose();
    }


    /**
     * Steps y from 0 upward, reading row regionY + regionHeight - 1 - y. Returns the first y whose low byte (alpha in
     * RGBA8888) is non-zero, or 0 if none.
     */
    private static int rpmY(Pixmap pixmap, int regionX, int regionY, int regionHeight, int aX) {
        int y = 0;
        while (y < regionHeight) {
            int pixel = pixmap.getPixel(regionX + aX, regionY + regionHeight - 1 - y);
            if ((pixel & 0xff) != 0) return y;
            y++;
        }
        return 0;
    }
}
