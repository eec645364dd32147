/*
 * A ViewItemsMenu with LinkModelGroup cells and a background image. The image is created in the
 * constructor and resized to match the menu on every size change. setImage replaces the image and
 * makes it visible.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.gdx.builder.ImageSetter;
import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.UiHelper;

public class ItemsMenu<T> extends ViewItemsMenu<T, LinkModelGroup<T>> implements ImageSetter {

	protected CImage background;

	public <V extends LinkModelGroup<T>> ItemsMenu(Class<V> linkClass) {
		super((Class<LinkModelGroup<T>>) linkClass);

		background = Widgets.newImageOn(this).align(cellBg, Align.CENTER).done();
	}

	

	@Override
	public void setImage(RegionAssetDescriptor imageDesc) {
		background.setImage(imageDesc);
		background.setVisible(true);
	}

	@Override
	protected void sizeChanged() {
		super.sizeChanged();
		// Skips size changes that arrive before the constructor has assigned background.
		if (background != null)
			UiHelper.copyDimension(background, this);
	}

}
