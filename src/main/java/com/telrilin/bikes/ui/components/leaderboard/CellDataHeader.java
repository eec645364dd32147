/*
 * Leaderboard column heading: a CellDataComponent restyled with a larger font and color whose text
 * is the localized title of the linked CellDataType, so link accepts only a CellDataType.
 */
package com.telrilin.bikes.ui.components.leaderboard;

import com.badlogic.gdx.scenes.scene2d.UiHelper;
import cm.common.gdx.api.locale.LocaleManager;
import com.telrilin.bikes.gen.Fonts;

public final class CellDataHeader extends CellDataComponent {

	public CellDataHeader() {
		UiHelper.setColor(0xff8a00ff, label);
		label.setStyle(Fonts.nulshock_27);
	}

	@Override
	public final void applyType(CellDataType type) {
		super.applyType(type);
		setText(LocaleManager.getString(type.title));
	}

	@Override
	public final void link(Object model) {
		applyType((CellDataType) model);
	}
}
