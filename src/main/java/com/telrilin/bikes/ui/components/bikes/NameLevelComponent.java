/*
 * Shows a text label placed to the right of a level indicator. After each text or style change,
 * refit sizes the group to the pair: its width is the row width of both with a 20-unit gap, and
 * its height is the taller of the two.
 */
package com.telrilin.bikes.ui.components.bikes;

import cm.common.gdx.api.assets.AssetData;
import cm.common.gdx.api.assets.AssetDescriptor;
import cm.common.gdx.creation.Create;
import cm.common.gdx.creation.StyleSetter;
import cm.common.gdx.creation.TextSetter;
import cm.common.util.array.IdSetter;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.telrilin.bikes.gen.Fonts;

/** Title with eventually bike level graphics attached at left side. */
public final class NameLevelComponent extends CGroup implements StyleSetter, TextSetter, IdSetter {
    private BikeLevelComponent level;
    private CLabel text;

    public NameLevelComponent() {
        level = Create.actor(this, new BikeLevelComponent()).done();
        text = Create.label(this, Fonts.nulshock_32).align(level, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 20, 0).done();
    }

    @Override
    public void setStyle(AssetData assetData) {
        // The style must be an AssetDescriptor. Changing it can resize the label, so the label is
        // realigned before the group is refitted.
        text.setStyle((AssetDescriptor) assetData);
        realign();
        refit();
    }

    @Override
    public void setText(CharSequence charSequence) {
        text.setText(charSequence);
        refit();
    }

    private void refit() {
        UiHelper.setSize(this, CreateHelper.measureRowWidth(20, level, text), CreateHelper.maxHeightOfPair(level, text));
    }

    @Override
    public void setId(int id) {
        // The id goes only to the level indicator; the label is left unchanged.
        level.setId(id);
    }

    public void setText(String text, int cropWidth) {
        // Crops the label text to cropWidth, then resizes the group to fit.
        UiHelper.setCropText(this.text, text, cropWidth);
        refit();
    }
}
