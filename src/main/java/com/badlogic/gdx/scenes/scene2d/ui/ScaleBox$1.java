package com.badlogic.gdx.scenes.scene2d.ui;

import lorvario.util.lang.HolderView;
import lorvario.util.lang.HolderView$Listener$Adapter;
import lorvario.util.lang.value.Mutable$MFloat;

class ScaleBox$1 extends HolderView$Listener$Adapter {
    final ScaleBox box;

    ScaleBox$1(ScaleBox box) {
        this.box = box;
    }

    @Override
    public void afterSet(HolderView view, Object object) {
        // Both invalidations are needed: one drops this box's cached size, and the other makes its
        // ancestors lay out again using it.
        box.setScale(((Mutable$MFloat) view.get()).value);
        box.invalidate();
        box.invalidateHierarchy();
    }
}
