package com.badlogic.gdx.scenes.scene2d.ui;

import lorvario.util.lang.Bindable$Impl;
import lorvario.util.lang.value.Mutable$MFloatHolder;

class ScaleBox$2 extends Bindable$Impl {
    final ScaleBox box;

    ScaleBox$2(ScaleBox box) {
        this.box = box;
    }

    @Override
    protected void onBind(Object _model) {
        Mutable$MFloatHolder model = (Mutable$MFloatHolder) _model;
        // The current value is applied at once, since the listener only reacts to later sets.
        model.listeners().add(box.scaleListener);
        box.setScale(model.getFloat());
        box.invalidateHierarchy();
    }

    @Override
    protected void onUnbind(Object _model) {
        Mutable$MFloatHolder model = (Mutable$MFloatHolder) _model;
        // This is the same listener instance that was added in onBind, so removing it stops the
        // model from changing the scale.
        model.listeners().remove(box.scaleListener);
    }
}
