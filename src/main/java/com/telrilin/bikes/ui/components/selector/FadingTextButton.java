/*
 * Text button that drops to 70% opacity and stops receiving touch input while disabled.
 */
package com.telrilin.bikes.ui.components.selector;

import cm.common.gdx.api.assets.RegionAssetDescriptor;

import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CTextButton;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;

/** used for state based buttons. change alpha when disabled */
public final class FadingTextButton extends CTextButton {
    public FadingTextButton() {
        this(Region.controls.menu_button_common_tPATCH);
    }

    /**
     * The same region is passed for all three face arguments, so the disabled state is shown only
     * by the alpha change below.
     */
    public FadingTextButton(RegionAssetDescriptor face) {
        super(face, face, face, Fonts.nulshock_32);
    }

    @Override public void setDisabled(boolean disabled) {
        super.setDisabled(disabled);
        // Enabling restores full opacity and touch, so toggling is reversible.
        UiHelper.setAlpha(disabled ? 0.7f : 1f, this);
        UiHelper.setTouchable(!disabled, new com.badlogic.gdx.scenes.scene2d.Actor[]{this}); // dont listen events if disabled
    }
}
