/*
 * Image that draws an overlay region centered over its image area, shifted by overlayShiftX/Y,
 * after the base image; setRegion also squares the actor.
 */
package lorvario.common.gdx.scenes.scene2d.ui.components;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import lorvario.context.impl.annotations.Bean;
import lorvario.util.lang.Initializing;

@Bean
public class CompositeImage extends Image implements Initializing {

    public TextureRegion overlay;
    public int overlayShiftX, overlayShiftY;

    @Override public void init() {}
    @Override public void destroy() {}

    @Override
    public void draw(SpriteBatch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        if (overlay != null) {
            // Offset is half the size difference: image width 64 and overlay.a() 32 give 16, plus
            // overlayShiftX.
            batch.a(overlay, x + getImageX() + (getImageWidth() - overlay.a()) / 2f + overlayShiftX, y
                    + getImageY() + (getImageHeight() - overlay.b()) / 2f + overlayShiftY,
                    overlay.a(), overlay.b());
        }
    }

    @Override
    public void setRegion(TextureRegion region) {
        super.setRegion(region);
        if (region != null) {
            // Both sides take region.a(); a null region keeps the old size.
            height  = width = region.a();
        }
    }
}
