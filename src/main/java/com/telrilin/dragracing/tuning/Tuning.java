/*
 * Identified tuning entry holding a MixedInt value, an enabled flag and a weight; only the
 * MixedInt's content can change later, as StoreInventory does.
 */
package com.telrilin.dragracing.tuning;

import lorvario.util.lang.AbstractIdEntity;
import lorvario.util.lang.value.MixedInt;

public final class Tuning extends AbstractIdEntity {

	public final MixedInt value;
	public final boolean enabled;
	public final float weight;

	public Tuning(String id, int value, boolean enabled, float weight) {
		super();
		this.id = id;
		this.value = new MixedInt(value);
		this.enabled = enabled;
		this.weight = weight;
	}

}
