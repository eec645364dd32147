package com.badlogic.gdx.scenes.scene2d.components.color;

import cm.common.util.MathUtils;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.m;
import com.badlogic.gdx.scenes.scene2d.k;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.p;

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
		// -1 never matches a non-negative width, so the next act rebuilds the pixmap.
		this.pixmapWidth = -1;
	}

	@Override
	public void act (float delta) {
		// A rebuild happens only when the integer size changes.
		if (pixmapWidth != (int)getWidth() || pixmapHeight != (int)getHeight()) {
			pixmapWidth = (int)getWidth();
			pixmapHeight = (int)getHeight();
			int newPixmapWith = MathUtils.nextPowerOfTwo(pixmapWidth);
			int newPixmapHeight = MathUtils.nextPowerOfTwo(pixmapHeight);
			// recreate pixmap
			boolean recreate = pixmap != null && //
				(pixmap.b() < newPixmapWith || pixmap.c() < newPixmapHeight);
			if (recreate) {
				if (pixmap != null) {
					pixmap.dispose();
					pixmap = null;
				}
			}

			if (pixmap == null) pixmap = new Pixmap(newPixmapWith, newPixmapHeight, Pixmap.Format.RGBA8888);
			m newTextureData = new m(pixmap, null, false, false) {

				@Override
				public boolean f () {
					return true;
				}

				@Override
				public Pixmap h () {
					// The pixmap is refilled at the current size each time the texture data hands
					// it out.
					fillPixmap(PixmapPicker.this.pixmap, pixmapWidth, pixmapHeight);
					return PixmapPicker.this.pixmap;
				}
			};

			// The old texture's GPU memory is released before it is replaced.
			if (texture != null) {
				texture.dispose();
				texture = null;
			}
			texture =  new Texture(newTextureData);

			// The region covers only the used area, so the power-of-two padding is never shown.
			k.a(this.image, new p( //
					new TextureRegion(texture, 0, 0, pixmapWidth, pixmapHeight)));
			this.image.pack();
		}

		super.act(delta);
	}
}
