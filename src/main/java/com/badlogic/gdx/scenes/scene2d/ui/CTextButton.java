/*
 * Scene2d group that draws a background Drawable chosen by button state behind one centered label,
 * and flips a checked flag on click. The constructor resolves up to four drawables through the
 * StyleFactory service, sizes the group to the up drawable's minimum size, and attaches the label
 * and a click listener. draw picks the background from the pressed, checked, disabled or up state
 * and stores it in bg. setupSize and sizeChanged then use that drawable's insets to center the
 * label, so label placement follows the drawable last drawn.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.gdx.ColorUtils;
import cm.common.gdx.api.assets.AssetDescriptor;
import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.gdx.api.styles.StyleFactory;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.TextGetter;
import cm.common.gdx.builder.TextSetter;
import cm.common.gdx.builder.Widgets;
import cm.common.util.Selectable;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.CAlign;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class CTextButton extends Group implements TextGetter, TextSetter, Selectable, CActor
{
	/**
	 * Written by the click listener and read by draw; setChecked and setSelected both write this
	 * same flag.
	 */
	boolean isChecked;
	boolean isDisabled;
	private Drawable up;
	private Drawable down;
	private Drawable checked;
	private Drawable disabled;
	/**
	 * Background currently shown; it starts as up and draw reassigns it every frame, so its insets
	 * can change with button state.
	 */
	private Drawable bg;
	private final CLabel label;

	private ClickListener clickListener;

	public CTextButton(RegionAssetDescriptor up, RegionAssetDescriptor down, RegionAssetDescriptor checked, AssetDescriptor labelDescriptor)
	{
		this("", up, down, checked, labelDescriptor);
	}

	public CTextButton(String text, RegionAssetDescriptor up, RegionAssetDescriptor down, RegionAssetDescriptor checked, AssetDescriptor labelDescriptor)
	{
		this(text, up, down, checked, null, labelDescriptor);
	}

	/**
	 * Any descriptor may be null, which leaves that state without a drawable; with up null the
	 * group starts at size 0 by 0 and the label gets no insets.
	 */
	public CTextButton(String text, RegionAssetDescriptor up, RegionAssetDescriptor down, RegionAssetDescriptor checked, RegionAssetDescriptor disabled, AssetDescriptor labelDescriptor)
	{
		float bgW = 0;
		float bgH = 0;
		StyleFactory styles = AppCore.getService(StyleFactory.class);
		this.up = up != null ? styles.getDrawable(up) : null;
		this.down = down != null ? styles.getDrawable(down) : null;
		this.checked = checked != null ? styles.getDrawable(checked) : null;
		this.disabled = disabled != null ? styles.getDrawable(disabled) : null;

		bg = this.up;
		float paddingLeft = 0.0F;
		float paddingBottom = 0.0F;

		if (bg != null)
		{
			paddingLeft = bg.getLeftWidth();
			paddingBottom = bg.getBottomHeight();

			bgW = bg.getMinWidth();
			bgH = bg.getMinHeight();
		}

		label = Widgets.newLabelOn(this, labelDescriptor).done();

		// Width and height are still 0 here, so this first centering works on an empty area; the
		// setSize call below fires sizeChanged when the size changes, and that re-centers the
		// label.
		CreateHelper.alignInPlace(label, paddingLeft + (getWidth() - paddingLeft - (bg != null ? bg.getRightWidth() : 0)) * .5F, paddingBottom + (getHeight() - (bg != null ? bg.getTopHeight() : 0) - paddingBottom) * .5F, Align.CENTER);
		label.setAlignment(CAlign.CENTER.align);
		setSize(bgW, bgH);

		if (text != "")
		{
			setText(text);
		}

		// A click flips the checked flag unless the button is disabled. The listener stays
		// attached while disabled, so the pressed drawable still shows.
		clickListener = new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				if (!isDisabled())
				{
					setSelected(!isChecked);
				}
			}
		};

		addListener(clickListener);
	}

	/**
	 * Applies the same padding and minimum width to each given button; an empty argument list does
	 * nothing.
	 */
	public static void setTextWidth(float padding, float minWidth, CTextButton ... btns)
	{
		for (CTextButton btn : btns)
		{
			btn.setTextWidth(padding, minWidth);
		}
	}

	/**
	 * Grows the width to the label's preferred width plus the left and right insets and never
	 * shrinks it: a preferred width of 120, insets of 8 and 8 and a width of 100 give 136. With
	 * ellipsis on, the width is kept and the label is fitted to the inner area.
	 */
	private void setupSize()
	{
		float bgPaddingLeft = 0.0F;
		float bgPaddingRight = 0.0F;
		float bgPaddingBottom = 0.0F;
		float bgPaddingTop = 0.0F;
		boolean ellipsis = label.isEllipse();

		if (bg != null)
		{
			bgPaddingLeft = bg.getLeftWidth();
			bgPaddingRight = bg.getRightWidth();
			bgPaddingBottom = bg.getBottomHeight();
			bgPaddingTop = bg.getTopHeight();
		}

		float oldW = getWidth();

		setWidth(Math.max(ellipsis ? getWidth() : label.getPrefWidth() + bgPaddingLeft + bgPaddingRight, getWidth()));

		// A changed width has already fired sizeChanged, which re-centers the label, so centering
		// is needed here only when the width stayed the same.
		if (oldW == getWidth())
		{
			if (ellipsis)
			{
				label.setSize(getWidth() - bgPaddingLeft - bgPaddingRight, getHeight() - bgPaddingBottom - bgPaddingTop);
			}

			CreateHelper.alignInPlace(label, bgPaddingLeft + (getWidth() - bgPaddingLeft - bgPaddingRight) * .5F, bgPaddingBottom + (getHeight() - bgPaddingTop - bgPaddingBottom) * .5F, Align.CENTER);

		}
	}

	@Override
	public void draw(Batch batch, float parentAlpha)
	{
		// Pressed wins over checked, and checked wins over disabled; a state whose drawable is
		// null falls through to up, so a null up leaves no background.
		boolean pressed = isPressed();
		Drawable bg = this.bg;

		// pick the background matching the current state
		if (pressed && down != null)
		{
			if (down != bg)
				bg = down;
		}
		else if (isChecked && checked != null)
		{
			if (checked != bg)
				bg = checked;
		}
		else if (isDisabled && disabled != null)
		{
			if (disabled != bg)
				bg = disabled;
		}
		else if (up != bg)
			bg = up;

		// Storing the choice lets setupSize and sizeChanged center the label with this drawable's
		// insets.
		this.bg = bg;
		// With transform on, children draw in local coordinates, so the background goes at 0,0;
		// otherwise it goes at the group's position before super.draw draws the children.
		if (isTransform())
		{
			applyTransform(batch, computeTransform());
			drawBackground(batch, parentAlpha, 0, 0);
			drawChildren(batch, parentAlpha);
			resetTransform(batch);
		}
		else
		{
			drawBackground(batch, parentAlpha, getX(), getY());
			super.draw(batch, parentAlpha);
		}
	}

	protected void drawBackground(Batch batch, float parentAlpha, float x, float y)
	{
		if (bg != null)
		{
			Color color = getColor();
			// Multiplying the group's alpha by parentAlpha makes the background fade together with
			// its parent.
			batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
			bg.draw(batch, x, y, getWidth(), getHeight());
		}
	}

	public ClickListener getClickListener()
	{
		return clickListener;
	}

	public CLabel getLabel()
	{
		return label;
	}

	@Override
	public CharSequence getText()
	{
		return label.getText();
	}

	public boolean isChecked()
	{
		return isChecked;
	}

	public boolean isDisabled()
	{
		return isDisabled;
	}

	public boolean isOver()
	{
		return clickListener.isOver();
	}

	public boolean isPressed()
	{
		// draw consults this visual-pressed state to pick the down drawable.
		return clickListener.isVisualPressed();
	}

	@Override
	public boolean isSelected()
	{
		return isChecked;
	}

	public void setChecked(boolean isChecked)
	{
		this.isChecked = isChecked;
	}

	public void setDisabled(boolean isDisabled)
	{
		this.isDisabled = isDisabled;
	}

	public void setEllipsis(boolean ellipsis)
	{
		label.setEllipsis(ellipsis);
		setupSize();
	}

	@Override
	public void setPosition(Actor definition)
	{
		setPosition(definition.getX(), definition.getY());
	}

	@Override
	public void setColor(int color)
	{
		ColorUtils.setActorColor(this, color);
	}

	@Override
	public void setSelected(boolean isChecked)
	{
		this.isChecked = isChecked;
	}

	@Override
	public void setText(CharSequence text)
	{
		label.setText(text);
		setupSize();
	}

	public void setTextWidth(float padding, float minWidth)
	{
		// The width becomes the larger of the text bounds plus padding and the minimum, both
		// passed through UiHelper.getW; the label is not re-centered here.
		setWidth(Math.max(label.getTextBounds().width + UiHelper.getW(padding), UiHelper.getW(minWidth)));
	}

	public void setUpRegion(RegionAssetDescriptor descr)
	{
		// Only up and the height change; bg keeps the old drawable until the next draw selects the
		// new one.
		up = AppCore.getService(StyleFactory.class).getDrawable(descr);
		setHeight(up.getMinHeight());
	}

	@Override
	protected void sizeChanged()
	{
		super.sizeChanged();
		// label is still null while the superclass constructor runs
		if (label != null && bg != null)
		{
			float bgPaddingLeft = bg.getLeftWidth();
			float bgPaddingBottom = bg.getBottomHeight();
			float bgPaddingRight = bg.getRightWidth();
			float bgPaddingTop = bg.getTopHeight();

			if (label.isEllipse())
			{
				label.setSize(getWidth() - bgPaddingLeft - bgPaddingRight, getHeight() - bgPaddingBottom - bgPaddingTop);
			}

			// Centers the label in the inner area: with insets of 10 on the left and 10 on the
			// right and a width of 100, the label's center x is 10 + 80 * 0.5 = 50.
			CreateHelper.alignInPlace(label, bgPaddingLeft + (getWidth() - bgPaddingLeft - bgPaddingRight) * .5F, bgPaddingBottom + (getHeight() - bgPaddingTop - bgPaddingBottom) * .5F, Align.CENTER);

		}
	}
}
