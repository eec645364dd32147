/*
 * A LinkModelGroup with a selected flag; setSelected only stores the flag and triggers no refresh.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.util.Selection;

public class SelectionLinkModelGroup<T> extends LinkModelGroup<T> implements Selection {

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
