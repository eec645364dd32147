/*
 * Keeps an Image showing a texture whose pixels a subclass draws in fillPixmap. act rebuilds the
 * pixmap and texture whenever the truncated actor size changes. The texture's data calls
 * fillPixmap on every upload, so a reload redraws the pixels too. Leaving the stage frees both and
 * forces a rebuild on the next act.
 */
package com.badlogic.gdx.scenes.scene2d.components.color;

import cm.common.util.MathUtils;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public abstract class PixmapPicker extends Table {

	public final Image image = new Image();
	int pixmapWidth, pixmapHeight;
	private Texture texture;

	protected Pixmap pixmap;

	{
		addActor(image);
	}

	abstract void fillPixmap (Pixmap pixmap, int width, int height);

	/** Forces the pixmap to be filled again on the next {@link #act(float)}. */
	protected final void invalidatePixmap () {
		this.pixmapWidth = -1;
	}

	@Override
	public void act (float delta) {
		if (pixmapWidth != (int)getWidth() || pixmapHeight != (int)getHeight()) {
			pixmapWidth = (int)getWidth();
			pixmapHeight = (int)getHeight();
			int newPixmapWith = MathUtils.nextPowerOfTwo(pixmapWidth);
			int newPixmapHeight = MathUtils.nextPowerOfTwo(pixmapHeight);
			// recreate pixmap
			boolean recreate = pixmap != null && //
				(pixmap.getWidth() < newPixmapWith || pixmap.getHeight() < newPixmapHeight);
			if (recreate) {
				if (pixmap != null) {
					pixmap.dispose();
					pixmap = null;
				}
			}

			if (pixmap == null) pixmap = new Pixmap(newPixmapWith, newPixmapHeight, Pixmap.Format.RGBA8888);
			PixmapTextureData newTextureData = new PixmapTextureData(pixmap, null, false, false) {

				// Managed data lets libGDX rebuild the texture after a GL context loss by calling
				// consumePixmap again.
				@Override
				public boolean isManaged () {
					return true;
				}

				@Override
				public Pixmap consumePixmap () {
					fillPixmap(PixmapPicker.this.pixmap, pixmapWidth, pixmapHeight);
					return PixmapPicker.this.pixmap;
				}
			};

			if (texture != null) {
				texture.dispose();
				texture = null;
			}
			// The Texture constructor uploads through consumePixmap, so fillPixmap runs here.
			texture =  new Texture(newTextureData);

			UiHelper.setRegion(this.image, new TextureRegionDrawable( //
					new TextureRegion(texture, 0, 0, pixmapWidth, pixmapHeight)));
			this.image.pack();
		}

		super.act(delta);
	}

	@Override
	protected void setStage (Stage stage) {
		super.setStage(stage);
		if (stage == null) {
			// Native and GPU memory is released off stage; the next act after re-adding rebuilds it.
			if (texture != null) {
				texture.dispose();
				texture = null;
			}
			if (pixmap != null) {
				pixmap.dispose();
				pixmap = null;
			}
			invalidatePixmap();
		}
	}
}
