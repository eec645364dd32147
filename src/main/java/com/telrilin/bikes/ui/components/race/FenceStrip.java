/*
 * Scrolls the fence using tiled-image tiles so the fence pattern can change while it moves.
 * setTexture discards the existing tiles and builds new ones, and setTile2 switches the tile index
 * on every current tile.
 */
package com.telrilin.bikes.ui.components.race;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.ui.TiledImage;

import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.gdx.builder.Widgets;

public final class FenceStrip extends ScrollStrip {
	public FenceStrip(RegionAssetDescriptor fence) {
		// The base constructor builds plain image tiles; the setTexture call below replaces them
		// with tiled images.
		super(fence, 0);
		// Field initializers run after super returns, so tileType and tileLength already hold 1
		// and 3 here.
		setTexture(fence);
	}

	private int tileType = 1, tileLength = 3;

	public final void setTile2(int tile) {
		// The cast holds only because setTexture has replaced the base-class images.
		for (Actor tile1 : tiles) {
			((TiledImage) tile1).setTile(tile);
		}
	}

	@Override
	public final void setTexture(RegionAssetDescriptor texture) {
		for (Actor tile1 : tiles) {
			tile1.remove();
		}
		// Tiles are detached from the group first, then dropped from the stack.
		tiles.removeAllElements();

		for (int i = 0; i < tileCount; i++) {
			if (i == 0) {
				tiles.push(Widgets.newTiledImageOn(this, texture, tileType, tileLength).copyDimension().done());
			} else {
				tiles.push(Widgets.newTiledImageOn(this, texture, tileType, tileLength).align(tiles.lastElement(), CreateHelper.Align.OUTSIDE_CENTER_RIGHT).done());
			}
		}

		// set x
		float prevX;
		float x;
		// Lays the tiles out left to right from startX, each placed after the previous one plus
		// offsetX; with startX 0 and 512-wide tiles, they land at 0 and 512.
		for (int i = 0; i < tiles.size(); i++) {
			x = startX;
			if (i > 0) {
				prevX = tiles.get(i - 1).getX();
				float prevWidth = tiles.get(i - 1).getWidth();
				x = prevX + prevWidth + offsetX;
			}
			tiles.get(i).setPosition(x, tiles.get(i).getY());
		}
	}
}
