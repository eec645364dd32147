/*
 * Full-screen colored cell that starts hidden; show() brings the group in front of its siblings
 * before revealing the cell, and hide() only hides the cell.
 */
package com.telrilin.bikes.screen;

import cm.common.gdx.builder.Widgets;

import com.badlogic.gdx.scenes.scene2d.CGroup;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;

public final class AnimatedPanel extends CGroup {
    public CCell panelCell = Widgets.wrapActorOn(this, new CCell()).fullScreen().color(127).hide().done();

    public final void show() {
        toFront();
        UiHelper.setVisible(true, panelCell);
    }

    public final void hide() {
        UiHelper.setVisible(false, panelCell);
    }
}
