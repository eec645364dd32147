/*
 * Image actor that can draw a solid border and accept touches beyond its bounds. The border color
 * is baked into a one-pixel texture, which draw stretches into four strips. hit uses the margins
 * set by extendSensitivity.
 */
package com.telrilin.dragracingbe.ui.control;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class UIImage extends Image {

	private Texture borderPixel;
	private Color borderColor;
	private int borderSize = 0;

	private int topSens = 0;
	private int rightSens = 0;
	private int bottomSens = 0;
	private int leftSens = 0;

	/**
	 * No border texture is made here, so no border draws until setBorderColor is called.
	 */
	public UIImage() {
		super();
	}

	public UIImage(Texture texture) {
		super(texture);
		this.setBorderColor(Color.BLACK); // set default
	}

	public UIImage(NinePatch image) {
		super(image);
		this.setBorderColor(Color.BLACK); // set default
	}

	public UIImage(TextureRegion region) {
		super(region);
		this.setBorderColor(Color.BLACK); // set default
	}

	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void setCoordinates(final float x, final float y) {
		this.x = x;
		this.y = y;
	}

	public void scale(float scale) {
		this.scaleX = scale;
		this.scaleY = scale;
	}
	
	public Color getBorderColor() {
		return borderColor;
	}

	/**
	 * Note: draw 1x1 px and not smart
	 * @param borderColor
	 */
	public void setBorderColor(Color borderColor) {
		// Each call builds a new one-pixel texture and disposes the previous one, so only one is
		// held. The pixmap is freed once the texture is made.
		this.borderColor = borderColor;
		
		Pixmap pm = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
		pm.setColor(borderColor);
		pm.drawPixel(0, 0);
		if (borderPixel != null) {
			borderPixel.dispose();
		}
		borderPixel = new Texture(pm);
		pm.dispose();
	}

	public int getBorderSize() {
		return borderSize;
	}

	public void setBorderSize(int borderSize) {
		this.borderSize = borderSize;
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		
		// The strips lie inside the unscaled bounds and overlap the image edges; e.g. width 100
		// and size 3 cover x 0 to 3 and 97 to 100 from this.x.
		if (this.borderSize > 0 && borderPixel != null) {
			batch.draw(borderPixel, this.x, this.y, width, borderSize);
			batch.draw(borderPixel, this.x, this.y + height - borderSize, width, borderSize);
			
			batch.draw(borderPixel, this.x, this.y, borderSize, height);
			batch.draw(borderPixel, this.x + width - borderSize, this.y, borderSize, height);
		}
	}

	public void setX(float x) {
		this.x = x;
	}
	
	public void setY(float y) {
		this.y = y;
	}
	
	/**
	 * extend sensitivity in all directions to defined pixels
	 * @param all
	 */
	public void extendSensitivity(int all) {
		this.extendSensitivity(all, all, all, all);
	}
	
	/**
	 * extend sensitivity to defined pixels
	 * @param topBottom
	 * @param rightLeft
	 */
	public void extendSensitivity(int topBottom, int rightLeft) {
		this.extendSensitivity(topBottom, rightLeft, topBottom, rightLeft);
	}
	
	/**
	 * extend sensitivity to defined pixels
	 * @param top
	 * @param right
	 * @param bottom
	 * @param left
	 */
	public void extendSensitivity(int top, int right, int bottom, int left) {
		// Margins widen the hit area outward; negative values shrink it.
		this.topSens = top;
		this.rightSens = right;
		this.bottomSens = bottom;
		this.leftSens = left;
	}

	@Override
	public Actor hit(float x, float y) {
		// Local coordinates with strict bounds; e.g. width 50, leftSens 10 and rightSens 5 give a
		// hit only for -10 < x < 55.
		return ((x > -leftSens) && (x < width + rightSens) && (y > -bottomSens) && (y < height + topSens)) ? this
				: null;
	}
}
