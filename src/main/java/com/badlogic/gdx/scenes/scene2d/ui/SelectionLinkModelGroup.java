package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.util.Selectable;

/**
 * Adds a selection flag. setSelected only stores it and triggers no refresh.
 */
public class SelectionLinkModelGroup<T> extends LinkModelGroup<T> implements Selectable {

	protected boolean selection = false;

	@Override
	public boolean isSelected () {
		return this.selection;
	}

	@Override
	public void setSelected (boolean selection) {
		this.selection = selection;
	}

}
