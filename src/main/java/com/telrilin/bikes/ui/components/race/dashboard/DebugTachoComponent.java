/*
 * Shows the zones of one chosen gear instead of following the player's gear. The gear comes from
 * setId and is printed in the corner, and the tachometer is drawn at 40% scale over a translucent
 * backing.
 */
package com.telrilin.bikes.ui.components.race.dashboard;

import cm.common.gdx.creation.Create;
import cm.common.util.array.IdSetter;

import com.badlogic.gdx.scenes.scene2d.CreateHelper;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.CCell;
import com.badlogic.gdx.scenes.scene2d.ui.CLabel;
import com.telrilin.bikes.gen.Fonts;

public class DebugTachoComponent extends TachoComponent implements IdSetter {
    private int id;
    /**
     * scale belongs to the superclass and is created before these fields, so it can already serve
     * as the anchor here.
     */
    CCell bg = Create.actor(this, new CCell()).addBefore(scale).color(255).alpha(0.6f).done();

    CLabel speedId = Create.label(this, Fonts.nulshock_24).align(scale, CreateHelper.Align.BOTTOM_RIGHT, -10, 10).done();

    public DebugTachoComponent() {
        setScale(0.4f);

        UiHelper.copyDimension(bg, this);
    }

    /**
     * Only the zones change, so the rpm glow keeps the width that link gave it.
     */
    @Override
    protected final void refreshData() {
        setZone(id);
    }

    @Override
    public final void setId(int value) {
        id = value;
        speedId.setText(value);
    }
}
