/*
 * Draws a menu button: an icon on a pin image, a title on a background sized to the text, and an
 * optional star that pulses every three seconds while it is shown.
 */
package com.telrilin.bikes.ui.components.race2;

import com.badlogic.gdx.scenes.scene2d.CreateHelper.Align;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import cm.common.gdx.api.assets.RegionAssetDescriptor;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.gen.Region;
import cm.common.gdx.builder.Widgets;

public final class ModeButton extends Group {
    private CImage pinButton = Widgets.newImageOnWithAsset(this, Region.race_selection.pin_button).copyDimension().done();
    private CImage pinIcon = Widgets.newImageOn(this).align(pinButton, Align.CENTER).done();
    private CImage nameBackground = Widgets.newImageOnWithAsset(this, Region.race_selection.mode_name_bg_PATCH).align(pinButton, Align.OUTSIDE_CENTER_BOTTOM).done();
    private Label nameLabel = Widgets.newLabelOn(this, Fonts.nulshock_18).align(nameBackground, Align.CENTER).done();
    /**
     * centerOrigin makes the pulse scale around the star's centre instead of its corner.
     */
    private CImage starIcon = Widgets.newImageOnWithAsset(this, Region.controls.challenge_star).align(pinButton, Align.TOP_RIGHT, 10, 10).hide().centerOrigin().done();
    /**
     * Seconds since the last pulse, counted only while the star is visible.
     */
    private float elapsed;

    public ModeButton(RegionAssetDescriptor icon, String title) {
        UiHelper.setImage(icon, pinIcon);
        // libgdx applies a group's own scale and rotation only when transform is on, so without
        // this, scaling the button would have no visible effect.
        setTransform(true);
        nameLabel.setText(title);
        // The background is 15 wider than the text; for example, an 80-wide label gets a 95-wide
        // background.
        nameBackground.setWidth(nameLabel.getWidth() + 15);
    }

    public void setStarVisible(boolean visible) {
        UiHelper.setVisible(visible, starIcon);
    }

    @Override
    public void act(float delta) {
        super.act(delta);
        // Pulses the star every three seconds while it is shown.
        if (starIcon.isVisible()) {
            // While the star is hidden, elapsed keeps its value, so after the star reappears the
            // next pulse comes after the time still remaining.
            elapsed += delta;
            if (elapsed > 3) {
                // Grows to 1.15 in 0.1 s, then returns to 1 in 0.14 s, so each pulse takes 0.24 s.
                SequenceAction pulse = Actions.sequence(Actions.scaleTo(1.15f, 1.15f, 0.1f), Actions.scaleTo(1f, 1f, 0.14f));
                SequenceAction wrapper = Actions.action(SequenceAction.class);
                wrapper.addAction(pulse);
                starIcon.addAction(wrapper);
                // Reset to 0 rather than reduced by 3, so the extra time in the frame that crossed
                // three seconds is dropped; for example, 3.02 restarts the wait from 0.
                elapsed = 0;
            }
        }
    }
}
