/*
 * Shows one resource type as a small icon followed by the player's current amount of it. The
 * amount is read from PlayerApi on each refresh rather than kept in the model, and the item
 * resizes itself to fit that row.
 */
package com.telrilin.bikes.ui.components;

import cm.common.gdx.app.App;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.badlogic.gdx.scenes.scene2d.ui.LinkModelGroup;
import com.telrilin.bikes.api.PlayerApi;
import com.telrilin.bikes.gen.Fonts;
import com.telrilin.bikes.model.ResourceValue;

public final class ResourceComponentItem extends LinkModelGroup<ResourceValue.ResourceType> {

    private CImage icon = Create.image(this).done();
    private CLabel value = Create.label(this, Fonts.nulshock_24).align(icon, CreateHelper.Align.OUTSIDE_CENTER_RIGHT, 5, 0).done();

    @Override
    public final void refresh() {
        super.refresh();
        // An unlinked item keeps its previous text, icon and size.
        if (model != null) {
            PlayerApi api = App.get(PlayerApi.class);
            int count = api.getResourceValue(model).amount.getValue();
            value.setText(count < 0 ? "-" : String.valueOf(count));

            icon.setImage(model.iconSmall);

            Create.align(value, icon);
            // Width is label plus icon plus a 5 gap; height is the taller of the two.
            UiHelper.setSize(this, CreateHelper.measureRowWidth(5, value, icon), CreateHelper.maxHeightOfPair(value, icon));
        }
    }

}
