package com.telrilin.dragracingbe.screen.ui;

import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;

/**
 * On this panel you can quickly setup buttons and make the whole panel "move" horizontally.
 */
public class MovableButtonsPanel extends ButtonsPanel {
	/** Default position on the screen, for the "shown" state */
	private int panelVisibleX;
	
	/** Default position on the screen, for the "hidden" state */
	private int panelInvisibleX;
	
	public MovableButtonsPanel(int panelVisibleX, int panelInvisibleX) {
		this.panelVisibleX = panelVisibleX;
		this.panelInvisibleX = panelInvisibleX;
	}
	
	public void show() {
		action(MoveTo.$(panelVisibleX, y, 0.5f));
	}
	
	public void hide() {
		// A visible position of 0 is treated as unset, so the first hide() records the current x
		// as the position show() returns to.
		if (panelVisibleX == 0) {
			panelVisibleX = (int) x;
		}
		action(MoveTo.$(panelInvisibleX, y, 0.5f));
	}
	
	public int getPanelVisibleX() {
		return panelVisibleX;
	}
	
	public void setPanelVisibleX(int panelVisibleX) {
		this.panelVisibleX = panelVisibleX;
	}
	
	public int getPanelInvisibleX() {
		return panelInvisibleX;
	}
	
	public void setPanelInvisibleX(int panelInvisibleX) {
		this.panelInvisibleX = panelInvisibleX;
	}
	
	public boolean isShown() {
		// This is an exact float comparison, so it is false while the 0.5 s move is still running
		// and true only once the panel sits exactly on panelVisibleX.
		return x == panelVisibleX;
	}
}
