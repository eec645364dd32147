package com.telrilin.bikes.screen;

import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.c;
import com.badlogic.gdx.scenes.scene2d.k;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;

/**
 * Overlay panel. show() raises it above its siblings before revealing the cell, and hide() only
 * hides the cell.
 */
public final class AnimatedPanel extends c {
    public CCell panelCell = Widgets.wrap(this, new CCell()).e().a(127).g().i();

    public final void show() {
        toFront();
        k.a(true, panelCell);
    }

    public final void hide() {
        k.a(false, panelCell);
    }
}
