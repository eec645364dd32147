/*
 * A group that keeps its selected state in one boolean field, so it can be used wherever a
 * Selection is expected.
 */
package com.badlogic.gdx.scenes.scene2d;

import cm.common.util.Selection;

public class SelectionGroup extends CGroup implements Selection{
	boolean selection = false;

	@Override
	public boolean isSelected() {
		return selection;
	}

	@Override
	public void setSelected(boolean selected) {
		this.selection = selected;
	}

}
