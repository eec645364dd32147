/*
 * Menu entry in a shared list, where selecting or highlighting one member clears that state on the
 * others. Each change reapplies the style by priority: selected first, then highlighted, then
 * normal.
 */
package com.telrilin.dragracingbe.ui.control;

import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.util.List;

public class UIMenuButton extends UITextButton {

	private List<UIMenuButton> group;
	private boolean isSelected = false;
	private boolean isHighlighted = false;

	private final TextButton.TextButtonStyle normal;
	private final TextButton.TextButtonStyle highlighted;
	private final TextButton.TextButtonStyle selected;

	public UIMenuButton(String text, TextButton.TextButtonStyle normal, TextButton.TextButtonStyle highlighted, TextButton.TextButtonStyle selected) {
		super(text, normal);
		this.normal = normal;
		this.highlighted = highlighted;
		this.selected = selected;
	}
	
	/**
	 * Here the highlighted style is the normal one, so highlighting has no visible effect.
	 */
	public UIMenuButton(String text, TextButton.TextButtonStyle normal, TextButton.TextButtonStyle selected) {
		this(text, normal, normal, selected);
	}

	public boolean isSelected() {
		return isSelected;
	}

	/**
	 * Only selecting walks the group, and the others are set to false, so the recursion stops one
	 * level down.
	 */
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
		if (isSelected && group != null) {
			for (UIMenuButton nextBtn : group) {
				if (nextBtn != this) {
					nextBtn.setSelected(false);
				}
			}
		}
		
		switchStyle();
	}

	public boolean isHighlighted() {
		return isHighlighted;
	}

	public void setHighlighted(boolean isHighlighted) {
		this.isHighlighted = isHighlighted;
		if (isHighlighted && group != null) {
			for (UIMenuButton nextBtn : group) {
				if (nextBtn != this) {
					nextBtn.setHighlighted(false);
				}
			}
		}
		
		switchStyle();
	}

	public List<UIMenuButton> getGroup() {
		return group;
	}

	/**
	 * The list is shared and changed in place: the button leaves its old list and joins the new
	 * one.
	 */
	public void setGroup(List<UIMenuButton> group) {
		if (this.group != null) {
			this.group.remove(this);
		}
		this.group = group;
		if (this.group != null) {
			group.add(this);
		}
	}
	
	private void switchStyle() {
		TextButton.TextButtonStyle currentStyle = getStyle(); 
		if (isSelected) {
			if (currentStyle != selected) {
				setStyle(selected);
				// The selected style is 10 units taller, and leaving it subtracts the same amount,
				// e.g. 40 becomes 50 and then 40 again.
				height += 10f;
			}
		} else if (isHighlighted) {
			if (currentStyle != highlighted) {
				if (currentStyle == selected) {
					height -= 10f;
				}
				setStyle(highlighted);
			}
		} else {
			if (currentStyle != normal) {
				if (currentStyle == selected) {
					height -= 10f;
				}
				setStyle(normal);
			}
		}
	}

	@Override
	public boolean touchDown(float x, float y, int pointer) {
		setSelected(true);
		return super.touchDown(x, y, pointer);
	}
	
	@Override
	public void touchUp(float x, float y, int pointer) {
		super.touchUp(x, y, pointer);
	}
}
