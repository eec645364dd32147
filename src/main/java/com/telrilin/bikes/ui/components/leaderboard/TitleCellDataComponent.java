/*
 * Header variant of the cell component: it restyles the inherited label with a title font and
 * color, and on applyType it shows the type's localized title instead of entry data.
 */
package com.telrilin.bikes.ui.components.leaderboard;

import cm.common.gdx.api.localization.LocaleApi;

import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.telrilin.bikes.gen.Fonts;

public final class TitleCellDataComponent extends CellDataComponent {

    public TitleCellDataComponent() {
        UiHelper.setColor(0xff8a00ff, label);
        label.setStyle(Fonts.nulshock_27);
    }

    @Override
    public final void applyType(CellDataType cellDataType) {
        super.applyType(cellDataType);
        setText(LocaleApi.get(cellDataType.title));
    }
}
