/*
 * Paints a subclass-defined picture into a pixmap and shows it through the image child. On each
 * act, a change in the integer-truncated size, or a call to requestRepaint, rebuilds the texture.
 * The pixmap is reused when large enough and otherwise reallocated. Painting happens inside the
 * texture data's consumePixmap.
 */
package com.badlogic.gdx.scenes.scene2d.components.color;

import cm.common.util.MathUtils;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public abstract class ColorSurface extends Table {
	protected Pixmap pixmap;
	private Texture texture;
	public final Image image = new Image();
	
	/**
	 * Truncated size the current texture was built for.
	 */
	int lastWidth, lastHeight;
	
	public ColorSurface() {
		addActor(image);
	}
	
	/** Forces the pixmap to be repainted on the next act. */
	protected final void requestRepaint() {
		// With -1 stored, the size check in act fails for any non-negative width and forces a
		// rebuild.
		lastWidth = -1;
	}
	

	@Override
	public void act(float delta) {
		if (lastWidth != (int) getWidth() || lastHeight != (int) getHeight()) {
			lastWidth = (int) getWidth();
			lastHeight = (int) getHeight();
			
			int width = MathUtils.nextPowerOfTwo(lastWidth);
			int height = MathUtils.nextPowerOfTwo(lastHeight);
			
			// A shrinking size keeps the larger pixmap; only growth past its dimensions
			// reallocates.
			if (pixmap != null && (pixmap.getWidth() < width || pixmap.getHeight() < height)) {
				if (pixmap != null) {
					pixmap.dispose();
					pixmap = null;
				}
			}
			
			if (pixmap == null) pixmap = new Pixmap(width, height, Pixmap.Format.RGBA8888);
			
			if (texture != null) {
				texture.dispose();
				texture = null;
			}
			 
			// Managed texture data: the pixmap is repainted whenever the texture is (re)loaded.
			texture = new Texture(
				new PixmapTextureData(pixmap, null, false, false) {
					@Override public boolean isManaged() {return true;}
					@Override public Pixmap consumePixmap() {
						paintPixmap(pixmap, lastWidth, lastHeight);
						return pixmap;
					}
				}
			);
			// The region covers only the actual size, so unused pixmap area stays hidden.
			UiHelper.setDrawable(image, new TextureRegionDrawable(new TextureRegion(texture, 0, 0, lastWidth, lastHeight)));
			image.pack();
		}
		
		super.act(delta);
	}
	
	/**
	 * Fills the top-left width by height area of the pixmap.
	 */
	abstract void paintPixmap(Pixmap pixmap, int width, int height);
}
