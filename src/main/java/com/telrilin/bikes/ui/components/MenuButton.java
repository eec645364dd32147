/*
 * Menu button whose look and action come from a linked MenuButtonType: background, size, icon,
 * label style and localized text, plus an optional resource value shown beside the label. Linking
 * goes through setButtonType, which also installs a new click listener. refresh() then rebuilds
 * the visuals, and setText() lays out the icon and label again. Each button runs touch bouncing
 * and a click sound as capture listeners.
 */
package com.telrilin.bikes.ui.components;

import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.gdx.api.locale.LocaleManager;
import cm.common.gdx.builder.TextSetter;
import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.badlogic.gdx.scenes.scene2d.utils.TouchBouncer;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import com.telrilin.bikes.audio.ClickSound;
import com.telrilin.bikes.model.ResourceValue;

public class MenuButton extends LinkModelGroup implements TextSetter {
	private CImage background, icon, badge;
	private CLabel label;
	private ResourceValueView valueView;
	private boolean pressed;
	private MenuButtonClickListener clickListener;

	public MenuButton() {
		background = Widgets.newImageOnWithAsset(this, Region.controls.small_button).copyDimension().done();
		icon = Widgets.newImageOnWithAsset((Group) this, (RegionAssetDescriptor) null).align(background, CreateHelper.Align.CENTER).done();
		label = Widgets.newLabelOn(this, Fonts.nulshock_32).align(background, CreateHelper.Align.CENTER).done();
		valueView = Widgets.wrapActorOn(this, new ResourceValueView()).done(); valueView.toFront();
		badge = Widgets.newImageOn(this).align(background, CreateHelper.Align.CENTER).done();
		setPressed(false);
		addCaptureListener(TouchBouncer.TOUCH_BOUNCER);
		addCaptureListener(ClickSound.BTN_SOUND);
	}

	/**
	 * Centers the icon and label as one row across the type's width with a 13-unit gap, at a
	 * height equal to the label's height. A type must be linked first, because the model is read
	 * without a null check, so setIcon and setText must follow setButtonType.
	 */
	private void layoutContent() {
		// text id 329 keeps its default layout
		if (((MenuButtonType) model).icon != null && ((MenuButtonType) model).textId != 329) {
			float textY = label.getHeight();
			CreateHelper.arrangeRowCentered(0.0F, textY, 13.0F, ((MenuButtonType) model).width, new Actor[]{icon, label});
		}
	}

	public ResourceValue getValue() {
		return valueView.getModel();
	}

	public void setIcon(RegionAssetDescriptor asset) {
		icon.setImage(asset);
		layoutContent();
	}

	public void setValue(ResourceValue value) {
		valueView.setValue(value);
		// Label and value are centered as one row 3 above mid-height, and then the value view is
		// moved down 3, which leaves it at mid-height.
		float valueY = (background.getHeight() / 2.0F) + 3.0F;
		CreateHelper.arrangeRowCentered(0.0F, valueY, 15.0F, background.getWidth(), new Actor[]{label, valueView});
		UiHelper.offsetY(valueView, -3.0F);
	}

	/**
	 * Each call replaces the click listener of the call before, so a tap runs the handler once, for
	 * the type set last.
	 */
	public void setButtonType(MenuButtonType type) {
		super.link(type);
		if (clickListener != null) removeListener(clickListener);
		addListener(clickListener = new MenuButtonClickListener(this, type));
	}

	public void setPressed(final boolean pressed) {
		// A pressed button shows at 70% alpha and takes no touches until setPressed(false) is
		// called.
		float pressAlpha = pressed ? .7f : 1.0f;
		UiHelper.setAlpha(pressAlpha, this);
		UiHelper.setTouchable(!pressed, new Actor[]{this});
		this.pressed = pressed;
	}

	@Override
	public void link(Object model) {
		// Sending the base link here means every way of linking installs the click listener.
		setButtonType((MenuButtonType) model);
	}

	@Override
	public void refresh() {
		super.refresh();
		background.setImage(((MenuButtonType) model).bg);
		UiHelper.setSize(background, ((MenuButtonType) model).width, ((MenuButtonType) model).height);
		icon.setImage(((MenuButtonType) model).icon);
		label.setStyle(((MenuButtonType) model).style);
		setText(LocaleManager.getString(((MenuButtonType) model).textId));
	}

	@Override
	public void setText(CharSequence hint) {
		label.setText(hint);
		layoutContent();
	}
}
