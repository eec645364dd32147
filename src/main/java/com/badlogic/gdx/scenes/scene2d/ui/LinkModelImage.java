/*
 * An image actor that only stores its linked model; link fires no callback and no refresh.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.gdx.builder.ImageSetter;
import cm.common.util.link.LinkableModel;

public class LinkModelImage<T> extends CImage implements ImageSetter, LinkableModel<T> {

	private T model;

	@Override
	public T getModel () {
		return this.model;
	}

	@Override
	public void link (T model) {
		this.model = model;
	}

}
