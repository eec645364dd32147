/*
 * Holds one effect decoded from a protocol TModInfo: its action and type are mapped back through
 * the enums' findByType lookups, and its value is narrowed to float.
 */
package com.telrilin.bikes.logic.upgrade;

import com.telrilin.drbikes.server.protocol.bike.TModInfo;

public final class ModEffect {
	public ModAction action;
	public ModType type;
	public float value;
	public ModEffect() {
	}
	public ModEffect(TModInfo info) {
		action = ModAction.findByType(info.getAction());
		type = ModType.findByType(info.getType());
		value = (float) info.getValue();
	}
	@Override
	public final String toString() {
		return type + "  " + value;
	}
}
