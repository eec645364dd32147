/*
 * Shows a stat as a title, a value text and a stack of bars: a base bar, a progress bar filled up
 * to the current value, and green or red bars covering the pending change. Progress, change, the
 * inverted flag and the suffix are shared state; any call that alters progress, change or suffix
 * rebuilds the value text from all of them. The inverted flag swaps which sign counts as
 * favourable for both colour and bar, and only takes effect on the next setProgress or setChange.
 * layoutBars sets the value range of the progress and change bars.
 */
package com.telrilin.bikes.ui.components.garage;

import static cm.common.gdx.builder.Widgets.newLabelOn;
import static cm.common.gdx.builder.Widgets.wrapActorOn;

import cm.common.gdx.builder.TextSetter;
import cm.common.util.FloatFunction;
import cm.common.util.MathUtils;
import cm.common.util.lang.Dumper;
import cm.common.util.lang.TextBuilder;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.components.RangeSlider;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;

public final class ChangeIndicator extends CGroup implements TextSetter {
	private CCell container;
	private RangeSlider baseBar, progressBar, decreaseBar, increaseBar;
	private Label titleLabel;
	private CLabel valueLabel;

	/**
	 * Value shown by the progress bar and printed through valueFormatter.
	 */
	private float progress;
	/**
	 * Pending change, stored truncated to a whole number; zero means no change is shown.
	 */
	private float change;
	private boolean inverted;
	private String suffix;
	private FloatFunction<String> valueFormatter;
	/**
	 * Assigned the absolute formatter, but nothing in this class reads it.
	 */
	private FloatFunction<String> defaultFormatter;

	/**
	 * Prints the value cut to an int, keeping its sign.
	 */
	public static final FloatFunction<String> signedFormatter = new FloatFunction() {
		@Override
		public Object apply(float value) {
			return Dumper.format((int) value);
		}
	};
	/**
	 * Prints the size of the int-cut value with no sign, so -12.7 is printed from 12.
	 */
	public static final FloatFunction<String> absoluteFormatter = new FloatFunction() {
		@Override
		public Object apply(float value) {
			return Dumper.format(Math.abs((int) value));
		}
	};
	/**
	 * Prints nothing, for indicators that show only a change.
	 */
	public static final FloatFunction<String> emptyFormatter = new FloatFunction() {
		@Override
		public Object apply(float value) {
			return "";
		}
	};

	public ChangeIndicator() {
		// Empty title and suffix with a range starting at 0 and spanning 1.
		this("", "", 0, 1);
	}
	public ChangeIndicator(String title) {
		// Titled indicator with no suffix and a range from 400 spanning 3000.
		this(title, "", 400, 3000);
	}
	/**
	 * The title and suffix are set before the bar range, so the value text is built once with
	 * progress and change still 0.
	 */
	public ChangeIndicator(CharSequence title, String suffix, int min, int range) {
		container = wrapActorOn(this, new CCell()).sizeRel(290, 55).color(255, 5, 5, 100).hide().done();
		baseBar = wrapActorOn(this, new RangeSlider()).align(container, CreateHelper.Align.CENTER_BOTTOM).size(200, 0).image(Region.controls.progress_bg_PATCH).done();
		progressBar = wrapActorOn(this, new RangeSlider()).align(container, CreateHelper.Align.CENTER_BOTTOM, 0, 3).size(200, 0).image(Region.controls.origianl_progress_bar_PATCH).done();
		increaseBar = wrapActorOn(this, new RangeSlider()).hide().align(baseBar, CreateHelper.Align.CENTER_TOP).size(200, 0).image(Region.controls.origianl_progress_bar_green_PATCH).done();
		decreaseBar = wrapActorOn(this, new RangeSlider()).hide().align(baseBar, CreateHelper.Align.CENTER_TOP).size(200, 0).image(Region.controls.origianl_progress_bar_red_PATCH).done();
		titleLabel = newLabelOn(this, Fonts.nulshock_21).align(container, CreateHelper.Align.TOP_LEFT, 0, -5).done();
		valueLabel = newLabelOn(this, Fonts.nulshock_21).align(container, CreateHelper.Align.TOP_RIGHT, 0, -5).done();
		valueFormatter = signedFormatter;
		defaultFormatter = absoluteFormatter;
		setTitle(title);
		setSuffix(suffix);
		layoutBars(min, range);
		UiHelper.setSize(this, 290, 55);
	}

	private void refreshText() {
		String text;
		{
			TextBuilder tb = TextBuilder.obtain();
			// With no change the text is the formatted value, a space and the suffix.
			if (change == 0) {
				text = tb.concat(valueFormatter.apply(progress), " ", suffix);
			} else {
				// the change is green when it is favourable, red otherwise
				String mod = String.format(" %s%s %d[]", 
						(change > 0 && !inverted || change < 0 && inverted) ? "[#00ff00ff]" : "[#ff0000ff]",
						change > 0 ? "+":"-", Math.abs((int) change));
				// With change -15 and not inverted, this builds the formatted value, then "
				// [#ff0000ff]- 15[]", a space and the suffix; the trailing [] ends the colour so
				// the suffix keeps the label's own colour.
				Object value = valueFormatter.apply(progress);
				// Empties the builder so only this text is built in it.
				tb.builder.setLength(0);
				tb.builder.append(value);
				tb.builder.append(mod);
				tb.builder.append(" ");
				tb.builder.append(suffix);
				text = tb.builder.toString();
			}
		}
		valueLabel.setText(text);
		// The label width changes with the text, so the layout is aligned again after every text
		// update.
		realign();
	}
	
	private void setTitle(CharSequence title) {
		titleLabel.setText(title);
	}

	//PUBLIC INTERFACE
	public final void setProgress(float current) {
		progress = current;
		// The progress bar fills up to the current value within the range from layoutBars.
		progressBar.setMaxValue(current);
		refreshText();
	}
	public final void layoutBars(float pass, float max) {
		// Only the progress and change bars get the range; the base bar keeps its own.
		RangeSlider.setRange(pass, max, progressBar, decreaseBar, increaseBar);
	}
	public final void setValueFormatter(FloatFunction<String> newFormatter) {
		// Null restores the signed formatter; the new formatter is used from the next text
		// refresh.
		valueFormatter = newFormatter == null ? signedFormatter : newFormatter;
	}
	public final void setSuffix(CharSequence newSuffix) {
		// Null becomes an empty suffix so the text never contains "null".
		suffix = newSuffix == null ? "" : newSuffix.toString();
		refreshText();
	}
	public final void setInverted(boolean inverted) {
		// Stored only; text and bars pick it up on the next setChange or setProgress.
		this.inverted = inverted;
	}
	public final void setChange(float change) {
		// The stored change is cut to a whole number, while the bar selections below use the full
		// float.
		this.change = (int) change; 
		
		// Both change bars start at the current progress; the increase bar reaches at least 10
		// past it, so a change of 3 from progress 100 covers 100 to 110.
		decreaseBar.setSelection(progress, progress+change);
		increaseBar.setSelection(progress, progress+MathUtils.max(change, 10f));
		// Both bars are hidden first, so a zero change leaves neither shown.
		UiHelper.setVisible(false, decreaseBar, increaseBar);
		if (change != 0) {
			boolean increase = (change > 0 && !inverted || change < 0 && inverted);
			UiHelper.setVisible(increase, increaseBar);
			UiHelper.setVisible(!increase, decreaseBar);
		}
		refreshText();
	}
	@Override
	public final void setText(CharSequence text) {
		setTitle(text);
	}
	@Override
	protected final void sizeChanged() {
		super.sizeChanged();
		UiHelper.setWidth(getWidth(), new Actor[] {baseBar, progressBar, decreaseBar, increaseBar});
		UiHelper.setSize((Actor) this, new Actor[] {container});
		realign();
	}
}
