/*
 * Draws a nine-patch from its own split of the source region, so each part can be stretched or
 * tiled, tinted by the patch colour, and drawn with batch blending optionally off. split() builds
 * the parts once at construction. draw() computes column and row edges from the border sizes and
 * passes each non-null part to drawPatch(), which stretches it or repeats it at native size.
 */
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

/**
 * Can:
 * <ul>
 * <li>disable blending
 * <li>tile patches
 * <li>draw with alpha
 * </ul>
 */
public class NinePatchEx extends NinePatch {
	/**
	 * Tile flags are indexed like the parts: 0-2 top row, 3-5 middle row, 6-8 bottom row, each row
	 * left to right. Setting either flag tiles that part in both directions.
	 */
	protected boolean[] tileX = new boolean[9];
	protected boolean[] tileY = new boolean[9];
	protected boolean blending = true;
	/** The nine parts of the region, indexed as the tile flags; null where a part has no pixels. */
	private final TextureRegion[] patches = new TextureRegion[9];

	public NinePatchEx(TextureRegion region) {
		super(region);
		split(region, 0, 0, 0, 0);
	}

	public NinePatchEx(TextureRegion region, int left, int right, int top, int bottom) {
		super(region, left, right, top, bottom);
		split(region, left, right, top, bottom);
	}

	private void split(TextureRegion region, int left, int right, int top, int bottom) {
		int middleWidth = region.getRegionWidth() - left - right;
		int middleHeight = region.getRegionHeight() - top - bottom;
		// With a 32-wide region and left and right of 8, middleWidth is 16, xs is {0, 8, 24} and
		// ws is {8, 16, 8}.
		int[] xs = {0, left, left + middleWidth}, ws = {left, middleWidth, right};
		int[] ys = {0, top, top + middleHeight}, hs = {top, middleHeight, bottom};
		// i % 3 picks the column and i / 3 the row. A part with zero width or height stays null,
		// so the no-border constructor fills only patches[4].
		for (int i = 0; i < 9; i++)
			if (ws[i % 3] > 0 && hs[i / 3] > 0) patches[i] = new TextureRegion(region, xs[i % 3], ys[i / 3], ws[i % 3], hs[i / 3]);
	}

	@Override
	public final void draw(Batch batch, float x, float y, float width, float height) {
		Color color = getColor();
		TextureRegion[] patches = this.patches;
		// With x 0, width 100 and 8-pixel side borders, the middle column spans 8 to 92.
		float centerColumnX = x + getLeftWidth();
		float rightColumnX = x + width - getRightWidth();
		float centerRowY = y + getBottomHeight();
		float rowY = y + height - getTopHeight();
		float right = x + width;
		float top = y + height;

		if (color != null) {
			Color col = batch.getColor();
			// Alphas multiply: a batch alpha of 0.5 and a patch alpha of 0.8 give 0.4.
			batch.setColor(color.r, color.g, color.b, col.a * color.a);
		}

		if (!blending && batch.getColor().a == 1f && color != null && color.a == 1f) {
			batch.disableBlending();
		}

		// draw bottom row
		if (patches[6] != null) {
			drawPatch(6, batch, patches[6], x, y, centerColumnX - x, centerRowY - y);
		}
		if (patches[7] != null) {
			drawPatch(7, batch, patches[7], centerColumnX, y, rightColumnX - centerColumnX, centerRowY - y);
		}
		if (patches[8] != null) {
			drawPatch(8, batch, patches[8], rightColumnX, y, right - rightColumnX, centerRowY - y);
		}

		// draw middle row
		if (patches[3] != null) {
			drawPatch(3, batch, patches[3], x, centerRowY, centerColumnX - x, rowY - centerRowY);
		}
		if (patches[4] != null) {
			drawPatch(4, batch, patches[4], centerColumnX, centerRowY, rightColumnX - centerColumnX, rowY - centerRowY);
		}
		if (patches[5] != null) {
			drawPatch(5, batch, patches[5], rightColumnX, centerRowY, right - rightColumnX, rowY - centerRowY);
		}

		// draw top row
		if (patches[0] != null) {
			drawPatch(0, batch, patches[0], x, rowY, centerColumnX - x, top - rowY);
		}
		if (patches[1] != null) {
			drawPatch(1, batch, patches[1], centerColumnX, rowY, rightColumnX - centerColumnX, top - rowY);
		}
		if (patches[2] != null) {
			drawPatch(2, batch, patches[2], rightColumnX, rowY, right - rightColumnX, top - rowY);
		}

		if (!blending) {
			batch.enableBlending();
		}
	}

	private void drawPatch(int index, Batch batch, TextureRegion region, float x, float y, float width, float height) {
		boolean tileX = this.tileX[index], tileY = this.tileY[index];
		if (tileX || tileY) {
			int regionWidth = region.getRegionWidth();
			int regionHeight = region.getRegionHeight();
			float endY = y + height;
			float endX = x + width;
			// Copies stay at native size until they pass the end, so a 16-pixel part over 40
			// pixels is drawn at 0, 16 and 32 and reaches 48.
			for (; y < endY; y += regionHeight) {
				for (float drawX = x; drawX < endX; drawX += regionWidth) {
					batch.draw(region, drawX, y, regionWidth, regionHeight);
				}
			}
		} else {
			batch.draw(region, x, y, width, height);
		}
	}
}
