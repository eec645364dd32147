/*
 * Tuning categories whose names are resolved through LocaleManager once, when the enum class
 * initializes.
 */
package com.telrilin.bikes.model.tune;

import cm.common.gdx.api.locale.LocaleManager;

public enum TuneCategory {
	BASIC((short) 270),
	GEARBOX((short) 271);

	public final String name;

	private TuneCategory(final short nameId) {
		name = LocaleManager.getString(nameId);
	}
}
