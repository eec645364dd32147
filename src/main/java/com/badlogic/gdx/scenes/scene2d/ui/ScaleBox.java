/*
 * Wraps a single child set through setWidget() and reports that child's preferred size (or its
 * actual size when it is not a Layout) multiplied by the box's own scale. addActor, addActorAt and
 * addActorBefore throw, pointing callers to setWidget(). Binding to a float holder registers a
 * listener that copies each new value into the box's scale and invalidates the layout, and
 * unbinding removes that listener.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;

import lorvario.util.lang.Bindable;
import lorvario.util.lang.Bindable$Impl;
import lorvario.util.lang.HolderView;
import lorvario.util.lang.HolderView$Listener;
import lorvario.util.lang.HolderView$Listener$Adapter;
import lorvario.util.lang.value.Mutable$MFloat;
import lorvario.util.lang.value.Mutable$MFloatHolder;

/**
 * Holds a single widget and reports the widget's preferred size multiplied by its own scale. The scale can be bound to a
 * float holder.
 */
@Deprecated
public class ScaleBox extends WidgetGroup implements Bindable {

    private Actor widget;


    /**
     * Cleared by updatePrefSize and set again by invalidate(), so the scaled preferred size is
     * computed only when needed.
     */
    private boolean sizeInvalid = true;
    protected float prefWidth = 0, prefHeight = 0;

    public ScaleBox() {
    }

    public ScaleBox(Actor widget) {
    }

    private static void throwUnsupported() {
        throw new UnsupportedOperationException("Use setWidget()");
    }

    /**
     * e.g. a child preferring 100x40 with scale 2 on x and 0.5 on y gives 200x20.
     */
    private void updatePrefSize() {
        sizeInvalid = false;
        if (widget != null) {
            if (widget instanceof Layout) {
                Layout w = (Layout) widget;
                prefWidth = w.getPrefWidth();
                prefHeight = w.getPrefHeight();
            } else {
                prefWidth = widget.getWidth();
                prefHeight = widget.getHeight();
            }
        } else {
            prefWidth = 0;
            prefHeight = 0;
        }
        prefWidth *= getScaleX();
        prefHeight *= getScaleY();
    }

    public final void setWidget(Actor widget) {
        // Uses super's add and remove because this class's addActor throws and its removeActor
        // calls back into setWidget.
        if (this.widget != null) super.removeActor(this.widget);
        this.widget = widget;
        if (widget != null) super.addActor(widget);
    }


    @Override
    public void addActor(Actor actor) {
        throwUnsupported();
    }

    @Override
    public void addActorAt(int index, Actor actor) {
        throwUnsupported();
    }

    @Override
    public void addActorBefore(Actor actorBefore, Actor actor) {
        throwUnsupported();
    }

    /**
     * The same listener instance is added on bind and removed on unbind, so it must stay the same
     * object.
     */
    HolderView$Listener<Mutable$MFloat> scaleListener = new ScaleListener(this);

    Bindable<Mutable$MFloatHolder> binding = new ScaleBinding(this);

    @Override
    public void bind(Object model) {
        // A model of any other type fails this cast with a ClassCastException.
        binding.bind((Mutable$MFloatHolder) model);
    }

    @Override
    public Object getModel() {
        return binding.getModel();
    }

    @Override
    public boolean isBound() {
        return binding.isBound();
    }

    @Override
    public Object getId() {
        return binding.getId();
    }

    @Override
    public void unbind() {
        binding.unbind();
    }

    @Override
    public float getPrefHeight() {
        if (sizeInvalid) updatePrefSize();
        return prefHeight;
    }

    @Override
    public float getPrefWidth() {
        if (sizeInvalid) updatePrefSize();
        return prefWidth;
    }

    @Override
    public void invalidate() {
        // The cached scaled size is marked stale together with the normal layout invalidation.
        super.invalidate();
        sizeInvalid = true;
    }

    @Override
    public void layout() {
        float w, h;

        // The child keeps its unscaled size at the origin; the scaling comes from the box's own
        // scale.
        if (widget != null) {
            if (widget instanceof Layout) {
                Layout l = ((Layout) widget);
                w = l.getPrefWidth();
                h = l.getPrefHeight();
            } else {
                w = widget.getWidth();
                h = widget.getHeight();
            }
            widget.setBounds(0, 0, w, h);
        }

    }

    @Override
    public boolean removeActor(Actor actor) {
        // Only the held widget can be removed here; any other actor returns false without being
        // touched.
        if (actor == widget) {
            setWidget(null);
            return true;
        } else
            return false;

    }

    static class ScaleListener extends HolderView$Listener$Adapter {
        final ScaleBox box;

        ScaleListener(ScaleBox box) {
            this.box = box;
        }

        @Override
        public void afterSet(HolderView view, Object object) {
            // Reads the holder's value after each set, then invalidates both this box's cached
            // size and its parents' layout.
            box.setScale(((Mutable$MFloat) view.get()).value);
            box.invalidate();
            box.invalidateHierarchy();
        }
    }

    static class ScaleBinding extends Bindable$Impl {
        final ScaleBox box;

        ScaleBinding(ScaleBox box) {
            this.box = box;
        }

        @Override
        protected void onBind(Object _model) {
            Mutable$MFloatHolder model = (Mutable$MFloatHolder) _model;
            model.listeners().add(box.scaleListener);
            // Applies the current value straight away so the box matches the model before any
            // later set.
            box.setScale(model.getFloat());
            box.invalidateHierarchy();
        }

        @Override
        protected void onUnbind(Object _model) {
            Mutable$MFloatHolder model = (Mutable$MFloatHolder) _model;
            model.listeners().remove(box.scaleListener);
        }
    }
}
