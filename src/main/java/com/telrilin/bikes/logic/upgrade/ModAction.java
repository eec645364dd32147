/*
 * Pairs each modifier action with its protocol TModAction counterpart; findByType scans the
 * constants linearly to map a protocol value back.
 */
package com.telrilin.bikes.logic.upgrade;

import com.telrilin.drbikes.server.protocol.bike.TModAction;

public enum ModAction {
	PERCENT(TModAction.PERCENT), APPEND(TModAction.APPEND);
	public final TModAction tModAction;

	ModAction(TModAction tModAction) {
		this.tModAction = tModAction;
	}

	public static ModAction findByType(TModAction tModAction) {
		for (ModAction modAction : values()) if (modAction.tModAction == tModAction) return modAction;
		// Without assertions enabled, an unmatched value yields null.
		assert false : "can't find mod action";
		return null;
	}
}
