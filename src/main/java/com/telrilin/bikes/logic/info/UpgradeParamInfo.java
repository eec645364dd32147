/*
 * Holds one effect of an upgrade: which ModType it changes, by which ModAction, and by how much.
 * Type and action are kept as enum ordinals, so the stored bytes depend on the order of those enum
 * constants.
 */
package com.telrilin.bikes.logic.info;

import cm.common.serialize.SerializeDataInput;
import cm.common.serialize.SerializeDataOutput;
import cm.common.serialize.StorableItem;
import lorvario.util.lang.value.MixedInt;

import com.telrilin.bikes.logic.upgrade.ModAction;
import com.telrilin.bikes.logic.upgrade.ModType;

import java.io.IOException;

/** information about upgrade param (for upgrade) */
public final class UpgradeParamInfo implements StorableItem {
	/** param type, ModType ordinal */
	private int type;
	/** param action, ModAction ordinal */
	private int action;
	/** param value */
	public MixedInt value = new MixedInt(0);

	@Override
	public final void save(SerializeDataOutput sdo) throws IOException {
		sdo.writeByte(type);
		sdo.writeByte(action);
		sdo.writeInt(value.getValue());
	}

	@Override
	public final void load(SerializeDataInput sdi) throws IOException {
		type = sdi.readByte();
		action = sdi.readByte();
		value = new MixedInt(sdi.readInt());
	}

	// ------- methods -----------------------------
	
	public final ModType getType() {
		// An ordinal beyond ModType's constants throws ArrayIndexOutOfBoundsException; getAction
		// behaves the same way for ModAction.
		return ModType.values()[type];
	}

	public final ModAction getAction() {
		return ModAction.values()[action];
	}

	@Override
	public final boolean equals(final Object obj) {
		if (obj == null || !(obj instanceof UpgradeParamInfo)) {
			return false;
		}
		final UpgradeParamInfo paramInfo = (UpgradeParamInfo) obj;
		// Compares the raw ordinals and the int value, with no enum lookup.
		return paramInfo.type == type && paramInfo.value.getValue() == value.getValue() && paramInfo.action == action;
	}
}
