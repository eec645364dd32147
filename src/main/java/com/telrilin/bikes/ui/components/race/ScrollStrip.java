package com.telrilin.bikes.ui.components.race;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;

import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.gdx.builder.Widgets;

import java.util.Stack;

/**
 * A row of equal tiles scrolled left and recycled to the right end so the strip seems endless. The
 * stack stays ordered leftmost first.
 */
public class ScrollStrip extends Group {
	protected int tileCount = 2; // number of image tiles

	protected float startX, offsetX; // x of the first tile and gap between tiles
	protected Stack<Actor> tiles; // image tiles, leftmost first

	// Creates the tiles side by side
	public ScrollStrip(RegionAssetDescriptor texture, float xOffset) {
		this.startX = xOffset;
		this.offsetX = 0;

		tiles = new Stack<Actor>();
		for (int i = 0; i < tileCount; i++) {
			if (i == 0) {
				tiles.push(Widgets.newImageOnWithAsset(this, texture).copyDimension().done());
			} else {
				tiles.push(Widgets.newImageOnWithAsset(this, texture).align(tiles.lastElement(), CreateHelper.Align.OUTSIDE_CENTER_RIGHT).done());
			}
		}
	}

	/** move the image tiles on the strip left by x, moving the leftmost tile
	 to the right end once it is fully off screen-left (< -width)
	 */
	public final void scrollBy(float x) {
		for (Actor tile : tiles) {
			tile.setPosition(tile.getX() - x, tile.getY());
		}
		// At most one tile is recycled per call.
		if (tiles.get(0).getX() <= -tiles.get(0).getWidth()) {
			// Removing index 0 and pushing it keeps the leftmost-first order. The moved tile is
			// placed at the previous last tile's right edge plus offsetX.
			tiles.push(tiles.remove(0)); //move leftmost tile to rightmost

			// calc x
			float prevX = tiles.get(tiles.size() - 2).getX();
			float prevWidth = tiles.get(tiles.size() - 2).getWidth();
			float x1 = prevX + prevWidth + offsetX;
			tiles.lastElement().setPosition(x1, tiles.lastElement().getY());
		}
	}

	/**
	 * Lays the tiles out again from startX, so a texture change also resets the scroll position.
	 */
	public void setTexture(RegionAssetDescriptor texture) {
		float prevX;
		float x;
		for (int i = 0; i < tiles.size(); i++) {
			// update texture
			CImage tile = (CImage) tiles.get(i);
			tile.setImage(texture);

			// calc x
			x = startX;
			if (i > 0) {
				prevX = tiles.get(i - 1).getX();
				x = prevX + tiles.get(i - 1).getWidth() + offsetX;
			}
			tile.setPosition(x, tile.getY());
		}
	}
}
