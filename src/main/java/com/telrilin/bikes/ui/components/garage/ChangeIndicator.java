package com.telrilin.bikes.ui.components.garage;

import static cm.common.gdx.builder.Widgets.newLabelOn;
import static cm.common.gdx.builder.Widgets.wrapActorOn;

import cm.common.gdx.builder.TextSetter;
import cm.common.util.FloatFunction;
import cm.common.util.MathUtils;
import cm.common.util.lang.Dumper;
import cm.common.util.lang.TextBuilder;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.b;
import com.badlogic.gdx.scenes.scene2d.c;
import com.badlogic.gdx.scenes.scene2d.components.a;
import com.badlogic.gdx.scenes.scene2d.k;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;

public final class ChangeIndicator extends c implements TextSetter {
	private CCell container;
	private a baseBar, progressBar, decreaseBar, increaseBar;
	private Label titleLabel;
	private CLabel valueLabel;

	private float progress;
	private float change;
	private boolean inverted;
	private String suffix;
	private FloatFunction<String> valueFormatter;
	private FloatFunction<String> defaultFormatter;

	public static final FloatFunction<String> signedFormatter = new FloatFunction() {
		@Override
		public Object apply(float value) {
			return Dumper.format((int) value);
		}
	};
	public static final FloatFunction<String> absoluteFormatter = new FloatFunction() {
		@Override
		public Object apply(float value) {
			return Dumper.format(Math.abs((int) value));
		}
	};
	public static final FloatFunction<String> emptyFormatter = new FloatFunction() {
		@Override
		public Object apply(float value) {
			return "";
		}
	};

	public ChangeIndicator() {
		this("", "", 0, 1);
	}
	public ChangeIndicator(String title) {
		this(title, "", 400, 3000);
	}
	public ChangeIndicator(CharSequence title, String suffix, int min, int range) {
		container = wrapActorOn(this, new CCell()).b(290, 55).a(255, 5, 5, 100).g().i();
		baseBar = wrapActorOn(this, new a()).a(container, CreateHelper.Align.CENTER_BOTTOM).a(200, 0).a(Region.controls.progress_bg_PATCH).i();
		progressBar = wrapActorOn(this, new a()).a(container, CreateHelper.Align.CENTER_BOTTOM, 0, 3).a(200, 0).a(Region.controls.origianl_progress_bar_PATCH).i();
		increaseBar = wrapActorOn(this, new a()).g().a(baseBar, CreateHelper.Align.CENTER_TOP).a(200, 0).a(Region.controls.origianl_progress_bar_green_PATCH).i();
		decreaseBar = wrapActorOn(this, new a()).g().a(baseBar, CreateHelper.Align.CENTER_TOP).a(200, 0).a(Region.controls.origianl_progress_bar_red_PATCH).i();
		titleLabel = newLabelOn(this, Fonts.nulshock_21).a(container, CreateHelper.Align.TOP_LEFT, 0, -5).i();
		valueLabel = newLabelOn(this, Fonts.nulshock_21).a(container, CreateHelper.Align.TOP_RIGHT, 0, -5).i();
		valueFormatter = signedFormatter;
		defaultFormatter = absoluteFormatter;
		setTitle(title);
		setSuffix(suffix);
		layoutBars(min, range);
		k.a(this, 290, 55);
	}

	private void refreshText() {
		String text;
		{
			TextBuilder tb = TextBuilder.obtain();
			if (change == 0) {
				text = tb.concat(valueFormatter.apply(progress), " ", suffix);
			} else {
				// the change is green when it is favourable, red otherwise
				String mod = String.format(" %s%s %d[]", 
						(change > 0 && !inverted || change < 0 && inverted) ? "[#00ff00ff]" : "[#ff0000ff]",
						change > 0 ? "+":"-", Math.abs((int) change));
				Object value = valueFormatter.apply(progress);
				tb.sb.setLength(0);
				tb.sb.append(value);
				tb.sb.append(mod);
				tb.sb.append(" ");
				tb.sb.append(suffix);
				text = tb.sb.toString();
			}
		}
		valueLabel.setText(text);
		realign();
	}
	
	private void setTitle(CharSequence title) {
		titleLabel.setText(title);
	}

	//PUBLIC INTERFACE
	public final void setProgress(float current) {
		progress = current;
		progressBar.a(current);
		refreshText();
	}
	public final void layoutBars(float pass, float max) {
		a.a(pass, max, progressBar, decreaseBar, increaseBar);
	}
	public final void setValueFormatter(FloatFunction<String> newFormatter) {
		valueFormatter = newFormatter == null ? signedFormatter : newFormatter;
	}
	public final void setSuffix(CharSequence newSuffix) {
		suffix = newSuffix == null ? "" : newSuffix.toString();
		TextBuilder tb = TextBuilder.obtain();
		valueLabel.setText(tb.concat(progress, " ", newSuffix));
		realign();
	}
	public final void setInverted(boolean inverted) {
		this.inverted = inverted;
	}
	public final void setChange(float change) {
		this.change = (int) change; 
		
		decreaseBar.a(progress, progress+MathUtils.max(change, 10f));
		increaseBar.a(progress, progress+MathUtils.max(change, 10f));
		k.a(false, decreaseBar, increaseBar);
		if (change != 0) {
			boolean increase = (change > 0 && !inverted || change < 0 && inverted);
			k.a(increase, increaseBar);
			k.a(!increase, decreaseBar);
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
		k.b(getWidth(), new b[] {baseBar, progressBar, decreaseBar, increaseBar});
		k.a((b) this, new b[] {container});
		realign();
	}
}
