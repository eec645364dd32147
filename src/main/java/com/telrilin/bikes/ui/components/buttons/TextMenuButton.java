/*
 * Text-only menu button that passes one nine-patch region into all three background slots of
 * CTextButton and uses a fixed font; disabling it also fades it and blocks touches.
 */
package com.telrilin.bikes.ui.components.buttons;

import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.gdx.api.assets.RegionData;

import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CTextButton;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;

/**
 * Menu button with text only.
 */
public final class TextMenuButton extends CTextButton {

    public TextMenuButton() {
        this(Region.controls.menu_button_common_tPATCH);
    }

    public TextMenuButton(RegionAssetDescriptor bgPatch) {
        super(bgPatch, bgPatch, bgPatch, Fonts.nulshock_32);
    }

    // semi-transparent and not touchable when disabled
    @Override
    public final void setDisabled(boolean isDisabled) {
        super.setDisabled(isDisabled);
        // Alpha is 0.7 while disabled and returns to fully opaque (1) when enabled again.
        UiHelper.setAlpha(isDisabled ? 0.7f : 1, this);
        UiHelper.setTouchable(!isDisabled, this);
    }
}
