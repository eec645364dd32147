package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;

/**
 * Nine patch whose edges and centre are repeated at their own size instead of stretched. The
 * corners keep their size; the last tile of a row or column is cut to fit.
 */
public class TiledPatch extends NinePatch {
	/** 0-2 top row, 3-5 middle row, 6-8 bottom row; null where a part has no pixels. */
	private final TextureRegion[] parts = new TextureRegion[9];
	private final Color batchColor = new Color();

	/** The whole region is the centre and tiles both ways. */
	public TiledPatch(TextureRegion region) {
		super(region);
		split(region, 0, 0, 0, 0);
	}

	public TiledPatch(TextureRegion region, int left, int right, int top, int bottom) {
		super(region, left, right, top, bottom);
		split(region, left, right, top, bottom);
	}

	private void split(TextureRegion region, int left, int right, int top, int bottom) {
		int middleWidth = region.getRegionWidth() - left - right;
		int middleHeight = region.getRegionHeight() - top - bottom;
		int[] xs = {0, left, left + middleWidth};
		int[] ws = {left, middleWidth, right};
		int[] ys = {0, top, top + middleHeight};
		int[] hs = {top, middleHeight, bottom};
		for (int row = 0; row < 3; row++)
			for (int col = 0; col < 3; col++)
				if (ws[col] > 0 && hs[row] > 0) parts[row * 3 + col] = new TextureRegion(region, xs[col], ys[row], ws[col], hs[row]);
	}

	@Override
	public void draw(Batch batch, float x, float y, float width, float height) {
		float leftWidth = getLeftWidth(), rightWidth = getRightWidth();
		float topHeight = getTopHeight(), bottomHeight = getBottomHeight();
		float[] xs = {x, x + leftWidth, x + width - rightWidth};
		float[] ws = {leftWidth, width - leftWidth - rightWidth, rightWidth};
		float[] ys = {y + height - topHeight, y + bottomHeight, y};
		float[] hs = {topHeight, height - topHeight - bottomHeight, bottomHeight};

		// The patch colour tints the batch colour for this draw only.
		Color color = getColor();
		batchColor.set(batch.getColor());
		batch.setColor(batchColor.r * color.r, batchColor.g * color.g, batchColor.b * color.b, batchColor.a * color.a);
		for (int row = 0; row < 3; row++)
			for (int col = 0; col < 3; col++)
				tile(batch, parts[row * 3 + col], xs[col], ys[row], ws[col], hs[row]);
		batch.setColor(batchColor);
	}

	/** Repeats the region from the bottom-left corner; tiles that overrun the area are cut. */
	private static void tile(Batch batch, TextureRegion region, float x, float y, float width, float height) {
		if (region == null || width <= 0 || height <= 0) return;
		Texture texture = region.getTexture();
		float tileWidth = region.getRegionWidth(), tileHeight = region.getRegionHeight();
		float u = region.getU(), v = region.getV(), u2 = region.getU2(), v2 = region.getV2();
		for (float dy = 0; dy < height; dy += tileHeight) {
			float h = Math.min(tileHeight, height - dy);
			// v is the top of the region; a cut tile keeps its top part.
			float bottomV = v + (v2 - v) * (h / tileHeight);
			for (float dx = 0; dx < width; dx += tileWidth) {
				float w = Math.min(tileWidth, width - dx);
				batch.draw(texture, x + dx, y + dy, w, h, u, bottomV, u + (u2 - u) * (w / tileWidth), v);
			}
		}
	}
}
