/*
 * Shows an image clipped to a horizontal band. setSelection orders and clamps two values into the
 * range shared through setRange, maps them onto the widget's width, and stores the result in the
 * scissor rectangle given to the group. sizeChanged keeps the image sized with the slider and
 * recomputes the band from the stored values.
 */
package com.badlogic.gdx.scenes.scene2d.components;

import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.gdx.builder.ImageSetter;
import cm.common.gdx.builder.Widgets;
import cm.common.util.MathUtils;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;

public final class RangeSlider extends CGroup implements ImageSetter {

	/**
	 * Only the range fields change here, so each slider keeps its clip until setSelection or a
	 * resize runs again.
	 */
	public static void setRange (float minValue, float maxValue, final RangeSlider... sliders) {
		for (final RangeSlider s : sliders) {
			s.minValue = minValue;
			s.maxValue = maxValue;
		}
	}

	float	minValue	= 0;
	float	maxValue	= 1;
	float	lowValue;
	float	highValue;
	final Rectangle	scissorBounds	= new Rectangle();
	final CImage	image	= Widgets.newImageOnWithAsset(this, (RegionAssetDescriptor) null).done();


	public RangeSlider () {
		super();
		super.setScissorBounds(scissorBounds);
		setSelection(0, 1);
	}

	public final void setMaxValue (float value) {
		// The low end becomes the range minimum.
		setSelection(minValue, value);
	}

	/** Both values are clamped to the range given by {@link #setRange}; only the selected part is drawn. */
	public final void setSelection (float minValue, float maxValue) {
		// The arguments may come in either order: setSelection(0.8f, 0.2f) stores low 0.2 and high
		// 0.8.
		lowValue = MathUtils.clamp(Math.min(minValue, maxValue), this.minValue, this.maxValue);
		highValue = MathUtils.clamp(Math.max(minValue, maxValue), this.minValue, this.maxValue);
		float x = MathUtils.remap(lowValue, this.minValue, this.maxValue, getWidth());
		float width = MathUtils.remap(highValue, this.minValue, this.maxValue, getWidth()) - x;
		scissorBounds.set(x, 0, width, getHeight());
	}

	@Override
	public final void setImage (RegionAssetDescriptor asset) {
		image.setImage(asset);
		UiHelper.copyDimension(this, image);
	}

	@Override
	protected final void sizeChanged () {
		super.sizeChanged();
		UiHelper.copyDimension(image, this);
		setSelection(lowValue, highValue);
	}
}
