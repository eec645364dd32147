/*
 * Lays out a level badge with a text label placed 20 units to its right, and resizes the group to
 * enclose both whenever the label's text or style changes.
 */
package com.telrilin.bikes.ui.components.garage;

import cm.common.gdx.api.assets.AssetDescriptor;
import cm.common.gdx.builder.StyleSetter;
import cm.common.gdx.builder.TextSetter;
import cm.common.gdx.builder.Widgets;
import cm.common.util.array.IndexCallback;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.telrilin.bikes.gen.Fonts;

public final class BadgedLabel extends CGroup implements StyleSetter, TextSetter, IndexCallback {
    private LevelBadge badge = Widgets.wrapActorOn(this, new LevelBadge()).done();
    private CLabel label = Widgets.newLabelOn(this, Fonts.nulshock_32)
            .align(badge, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 20, 0).done();

    public BadgedLabel() {
    }

    /**
     * Width is the two children's widths plus the 20-unit gap used when aligning the label, and
     * height is the taller of the two; it must run after any change to the label's text or font.
     */
    private void layout() {
        UiHelper.setSize(this, CreateHelper.pairWidth(20f, badge, label),
                CreateHelper.maxHeightOfPair(badge, label));
    }

    /**
     * Only the badge is updated, so no resize follows a level change.
     */
    @Override public void accept(int level) {
        badge.accept(level);
    }

    public void setLabelText(String labelText, int formatArg) {
        UiHelper.setCropText(label, labelText, formatArg);
        layout();
    }

    @Override public void setStyle(AssetDescriptor asset) {
        label.setStyle(asset);
        realign();
        layout();
    }

    @Override public void setText(CharSequence text) {
        label.setText(text);
        layout();
    }
}
