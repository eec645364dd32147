/*
 * Converts a protocol TModInfo into ModAction and ModType enums looked up with findByType, and
 * narrows its value to float; the no-arg constructor leaves all three fields unset.
 */
package com.telrilin.bikes.logic.upgrade;

import com.telrilin.drbikes.server.protocol.bike.TModInfo;

/**
 * Convenient wrapper around TModInfo
 * 
 */
public final class ModInfo {
	public ModAction action;
	public ModType type;
	public float value;

	public ModInfo(TModInfo info) {
		this.action = ModAction.findByType(info.getAction());
		this.type = ModType.findByType(info.getType());
		this.value = (float) info.getValue();
	}

	public ModInfo() {
	}

	@Override
	public final String toString() {
		return type + "  " + value;
	}

}
