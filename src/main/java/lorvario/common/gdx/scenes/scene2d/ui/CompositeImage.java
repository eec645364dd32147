/*
 * Image that draws an optional overlay region after the base image, centred on the image area and
 * moved by integer shifts; init and destroy are empty lifecycle hooks.
 */
package lorvario.common.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import lorvario.context.impl.annotations.Bean;

/** Image with optional overlay image on top */
@Bean
public class CompositeImage extends Image {

	public TextureRegion overlay;
	public int overlayShiftX;
	public int overlayShiftY;

	public void init() {
	}

	public void destroy() {
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		if (overlay != null) {
			TextureRegion r = overlay;
			// Image origin plus half of getImageWidth() minus overlay.a(), plus the shift; e.g.
			// width 64, overlay.a() 32, shift 0 gives an offset of 16.
			float x = this.x + getImageX() + (getImageWidth() - overlay.a()) / 2 + overlayShiftX;
			float y = this.y + getImageY() + (getImageHeight() - overlay.b()) / 2 + overlayShiftY;
			batch.a(r, x, y, overlay.a(), overlay.b());
		}
	}

	@Override
	public void setRegion(TextureRegion region) {
		super.setRegion(region);
		if (region != null) {
			this.width = region.a();
			this.height = region.b();
		}
	}

}
