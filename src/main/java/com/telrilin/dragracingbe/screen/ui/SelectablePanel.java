package com.telrilin.dragracingbe.screen.ui;

/**
 * A panel meant to be one of a group where at most one member is selected.
 */
public abstract class SelectablePanel extends UIGroup {
	/** true if this panel is selected, false otherwise */
	private boolean isSelected = false;
	
	/** reference to the group of panels which contains this panel */
	private SelectablePanel[] group;
	
	public void setSelected(boolean selected) {
		isSelected = selected;
	}
	
	public boolean isSelected() {
		return isSelected;
	}
	
	@Override
	public boolean touchDown(float x, float y, int pointer) {
		// Returning true claims the touch, so touchUp is delivered to this panel.
		return true;
	}
	
	@Override
	public void touchUp(float x, float y, int pointer) {
		// Precondition: makeGroup must already have included this panel, because group is
		// dereferenced here.
		for (int i = 0; i < group.length; i++) {
			if (group[i] != this) {
				group[i].setSelected(false);
			}
		}
		this.setSelected(true);
	}
	
	private void setGroup(SelectablePanel[] group) {
		this.group = group;
	}
	
	/** groups a series of panels together so that only one is selected at a time */
	public static void makeGroup(SelectablePanel...sps) {
		// A null argument is ignored. Every panel shares the same array, so each one can deselect
		// all the others.
		if (sps != null) {
			for (SelectablePanel b : sps)
				b.setGroup(sps);
		}
	}
}
