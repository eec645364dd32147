/*
 * Poolable holder pairing an annotation, its field, text and actor; reset nulls all four so a
 * reused instance carries nothing over.
 */
package com.telrilin.reflection;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.lang.reflect.Field;

import lorvario.util.lang.pool.Poolable;

public final class PooledCreateItem implements Poolable {
	public CreateItem align;
	public Field field;
	public String text;
	public Actor actor;

	@Override
	public final void reset() {
		this.align = null;
		this.field = null;
		this.text = null;
		this.actor = null;
	}
}
