/*
 * Keeps padding on all four sides, minimum width and height, and an optional name in plain fields,
 * each value with a getter that implements Drawable and a setter of the same name taking the new
 * value.
 */
package com.badlogic.gdx.scenes.scene2d.utils;

import com.badlogic.gdx.graphics.g2d.Batch;

/** Drawable that only stores its padding, minimum size and name; its draw method does nothing. */
public class c implements Drawable {
	private float leftWidth, rightWidth, topHeight, bottomHeight, minWidth, minHeight;
	private String name;

	public c () {
	}

	/**
	 * Copies the six size values through the source's Drawable getters, so any Drawable can seed
	 * one; the name is only carried over when the source is also this class.
	 */
	public c (Drawable drawable) {
		if (drawable instanceof c) name = ((c)drawable).name;
		leftWidth = drawable.a();
		rightWidth = drawable.b();
		topHeight = drawable.c();
		bottomHeight = drawable.d();
		minWidth = drawable.e();
		minHeight = drawable.f();
	}

	@Override
	public void a (Batch batch, float x, float y, float width, float height) {
	}

	@Override
	public final float a () {
		return leftWidth;
	}

	public final void a (float leftWidth) {
		this.leftWidth = leftWidth;
	}

	@Override
	public final float b () {
		return rightWidth;
	}

	public final void b (float rightWidth) {
		this.rightWidth = rightWidth;
	}

	@Override
	public final float c () {
		return topHeight;
	}

	public final void c (float topHeight) {
		this.topHeight = topHeight;
	}

	@Override
	public final float d () {
		return bottomHeight;
	}

	public final void d (float bottomHeight) {
		this.bottomHeight = bottomHeight;
	}

	@Override
	public final float e () {
		return minWidth;
	}

	public final void e (float minWidth) {
		this.minWidth = minWidth;
	}

	@Override
	public final float f () {
		return minHeight;
	}

	public final void f (float minHeight) {
		this.minHeight = minHeight;
	}

	public final String g () {
		return name;
	}

	public final void a (String name) {
		this.name = name;
	}

	/**
	 * Falls back to the runtime class's simple name, so an unnamed subclass prints its own class
	 * name.
	 */
	@Override public String toString () {
		return name == null ? getClass().getSimpleName() : name;
	}
}
