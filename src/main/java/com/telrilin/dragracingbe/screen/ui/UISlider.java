/*
 * A horizontal slider widget that draws a nine-patch bar, a filler from the left edge to the knob
 * center, and a knob. Touch-down on pointer 0, drags and release move the knob to the touch x and
 * derive the raw value from it, while draw derives the knob position back from the value each
 * frame. getValue snaps the raw value to the step size, and the listener receives that snapped
 * value on touch changes, setValue (unless suppressed) and setRange.
 */
package com.telrilin.dragracingbe.screen.ui;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;

public class UISlider extends Widget {
	/**
	 * steps is a step size, not a count. With the default 0, 100, 100, getValue only ever returns
	 * 0 or 100.
	 */
	protected float min, max, steps, value;
	protected UISliderStyle style;
	/**
	 * The knob offset from x is kept within 0 and width minus the knob width.
	 */
	protected float sliderPos;
	protected ValueChangedListener listener = null;

	public UISlider (Skin skin) {
		this(0, 100, 100, skin);
	}

	public UISlider (float min, float max, float steps, Skin skin) {
		this(min, max, steps, skin.getStyle(UISliderStyle.class), null);
	}

	public UISlider (float min, float max, float steps, UISliderStyle style) {
		this(min, max, steps, style, null);
	}

	public UISlider (float min, float max, float steps, UISliderStyle style, String name) {
		super(name);
		if (min > max) throw new IllegalArgumentException("min must be > max: " + min + " > " + max);
		if (steps < 0) throw new IllegalArgumentException("steps must be > 0: " + steps);

		setStyle(style);
		this.min = min;
		this.max = max;
		this.steps = steps;
		this.value = min;
		width = getPrefWidth();
		height = getPrefHeight();
	}

	public void setStyle (UISliderStyle style) {
		if (style == null) throw new IllegalArgumentException("style cannot be null.");
		this.style = style;

		invalidateHierarchy();
	}

	/** Returns the slider's style. Modifying the returned style may not have an effect until {@link #setStyle(UISliderStyle)} is
	 * called. */
	public UISliderStyle getStyle () {
		return style;
	}

	@Override
	public void draw (SpriteBatch batch, float parentAlpha) {
		final TextureRegion knob = style.knob;
		final NinePatch slider = style.slider;
		final NinePatch filler = style.filler;

		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		// With min 0, max 100, value 25, width 140 and a 20-wide knob, the position is 25/100 ×
		// 120 = 30.
		sliderPos = (value - min) / (max - min) * (width - knob.getRegionWidth());
		sliderPos = Math.max(0, sliderPos);
		sliderPos = Math.min(width - knob.getRegionWidth(), sliderPos);

		// Slider bar, filler and knob are vertically centered within the tallest of knob and bar
		float maxHeight = Math.max(knob.getRegionHeight(), slider.getTotalHeight());

		float sliderHeight = slider.getTotalHeight();
		// Each part is centered within the taller of knob and bar, and the int cast snaps offsets
		// to whole pixels.
		float sliderY = (int)((maxHeight - sliderHeight) * 0.5f) + y;

		float fillerHeight = filler.getTotalHeight();
		float fillerY = y + (int)((maxHeight - fillerHeight) * 0.5f);

		float knobY = y + (int)((maxHeight - knob.getRegionHeight()) * 0.5f);
		float sliderX = x;
		float fillerX = x + 2;

		slider.draw(batch, sliderX, sliderY, width, sliderHeight);
		// The filler starts 2 right of and 1 above the bar and extends to the knob center
		// (sliderPos plus half the knob width).
		filler.draw(batch, fillerX, fillerY + 1.f, sliderPos + knob.getRegionWidth() / 2, fillerHeight);
		batch.draw(knob, x + sliderPos, knobY);
	}

	@Override
	public boolean touchDown (float x, float y, int pointer) {
		// Only the first pointer starts an interaction; returning true claims the touch.
		if (pointer != 0) {
			return false;
		}
		calculatePositionAndValue(x);
		return true;
	}
	
	@Override
	public void touchUp(float x, float y, int pointer) {
		calculatePositionAndValue(x);
	}

	@Override
	public void touchDragged (float x, float y, int pointer) {
		calculatePositionAndValue(x);
	}

	private void calculatePositionAndValue (float x) {
		final TextureRegion knob = style.knob;
		
		// The knob is centered under the touch. With width 140, a 20-wide knob and range 0 to 100,
		// x = 70 gives position 60 and value 60/120 × 100 = 50.
		sliderPos = x - knob.getRegionWidth() / 2;
		sliderPos = Math.max(0, sliderPos);
		sliderPos = Math.min(width - knob.getRegionWidth(), sliderPos);
		value = min + (max - min) * (sliderPos / (width - knob.getRegionWidth()));

		if (listener != null) {
			listener.changed(this, getValue());
		}
	}

	public void setValueChangedListener(ValueChangedListener listener) {
		this.listener = listener;
	}
	
	/** @return round(value / steps) * steps, rounded to three decimals **/
	public float getValue() {
		// For value 37.4 and steps 5, round(7.48) is 7, giving 35. The ×1000 rounding trims float
		// noise such as 3 × 0.1 to 0.3.
		return Math.round(Math.round(value / steps) * steps * 1000) / 1000f;
	}

	public void setValue (float value) {
		setValue(value, true);
	}

	public void setValue (float value, boolean notifyListeners) {
		// The raw value is stored unsnapped. Values outside min and max throw before anything
		// changes.
		if (value < min || value > max) throw new IllegalArgumentException("value must be >=" + min + " and <=" + max + " : " + value);

		this.value = value;

		if (notifyListeners && listener != null) {
			listener.changed(this, getValue());
		}
	}

	public void setRange (float min, float max) {
		// This requires min strictly below max, resets the value to min and notifies the listener.
		if (min >= max) throw new IllegalArgumentException("min must be < max");

		this.min = min;
		this.max = max;
		this.value = min;
		
		if (listener != null) {
			listener.changed(this, getValue());
		}
	}

	@Override
	public float getPrefWidth () {
		return 140;
	}

	@Override
	public float getPrefHeight () {
		// The preferred height is the taller of knob and bar; the preferred width is a fixed 140.
		return Math.max(style.knob.getRegionHeight(), style.slider.getTotalHeight());
	}

	static public class UISliderStyle {

		NinePatch slider;
		NinePatch filler;
		TextureRegion knob;

		public UISliderStyle() {}

		public UISliderStyle (NinePatch slider, NinePatch filler, TextureRegion knob) {
			this.slider = slider;
			this.filler = filler;
			this.knob = knob;
		}
	}
	
	public interface ValueChangedListener {
		void changed(UISlider sender, float value);
	}
}
