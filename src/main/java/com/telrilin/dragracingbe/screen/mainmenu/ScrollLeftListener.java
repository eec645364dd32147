/*
 * Scrolls the pane left by one carousel card step, 180 units: a 150-unit card plus a 30-unit gap.
 */
package com.telrilin.dragracingbe.screen.mainmenu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.FlickScrollPane;

final class ScrollLeftListener implements ClickListener {

	final BikeCarousel outer;
	final FlickScrollPane scrollPane;

	ScrollLeftListener(BikeCarousel outer, FlickScrollPane p) {
		this.outer = outer;
		scrollPane = p;
	}

	@Override
	public final void click(final Actor actor, final float x, final float y) {
		// Subtracts the step from the current scroll offset.
		scrollPane.setScrollX(scrollPane.getScrollX() - 150 - 30);
	}
	
}
