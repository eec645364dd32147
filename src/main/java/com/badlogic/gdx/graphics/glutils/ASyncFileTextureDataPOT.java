package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.math.MathUtils;

import lorvario.util.lang.LangHelper;

/**
 * {@link ASyncFileTextureData} transforming image to POT size.
 */
public class ASyncFileTextureDataPOT extends ASyncFileTextureData {
	/**
	 * This is a per-instance flag, unlike the static resizeToPot, and is checked only while Gdx.gl30
	 * is null.
	 */
	boolean scaleToPot;

	/**
	 * Real (unscaled) image width
	 */
	int pixmapWidth;

	/**
	 * Real image height
	 */
	int pixmapHeight;

	/**
	 * width and height get the padded size, while pixmapWidth and pixmapHeight keep the source
	 * size. Example: a 100x60 image padded to 128x64 keeps 100 and 60 there.
	 */
	@Override
	public void prepare() {
		assert file != null;
		assert !prepared : "Already prepared";
		if (pixmap == null) {
			try {
				Pixmap p = new Pixmap(file);
				if (Gdx.gl30 == null && scaleToPot) {
					int pw = pixmapWidth = p.getWidth();
					int ph = pixmapHeight = p.getHeight();
					int nw = MathUtils.nextPowerOfTwo(pw);
					int nh = MathUtils.nextPowerOfTwo(ph);
					if (pw != nw || ph != nh) {
						Pixmap scaledPixmap = new Pixmap(nw, nh, p.getFormat());
						// The image sits at the top-left and the added area is left blank.
						scaledPixmap.drawPixmap(p, 0, 0, 0, 0, pw, ph);
						p.dispose();
						p = scaledPixmap;
					}
				} else {
					// Without padding, both size pairs are equal.
					pixmapWidth = p.getWidth();
					pixmapHeight = p.getHeight();
				}
				pixmap = p;
			} catch (Exception e) {
				LangHelper.throwRuntime("Cannot prepeare " + file.path(), e);
			}
			width = (short) pixmap.getWidth();
			height = (short) pixmap.getHeight();
			if (format == null) {
				format = pixmap.getFormat();
			}
		}
		prepared = true;
	}
}
