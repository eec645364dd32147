/*
 * Takes its min, preferred and max sizes from one master child and positions each child registered
 * through addAligned() by anchors against its own current width and height. The sizes are cached
 * and refreshed lazily after invalidate(). In layout(), an aligned Layout child is first resized
 * from percentages or its preferred size and validated, then placed so that its anchor point lands
 * on the group's anchor point plus an optional offset. Children without an alignment entry, such
 * as a master added only through setMaster(), are left where they are.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Group that takes its sizes from a master layout and places the other children by anchors relative to its own bounds.
 */
public class StackWithMaster extends WidgetGroup {

    Layout master;

    private float prefWidth, prefHeight;
    private float minWidth, minHeight;
    private float maxWidth, maxHeight;

    private boolean sizeInvalid = true;

    /**
     * Keyed by child; removeActor drops the entry together with the child.
     */
    private final ObjectMap<Actor, StackWithMaster$Alignment> alignments = new ObjectMap<Actor, StackWithMaster$Alignment>(4);

    public StackWithMaster() {
        // Defaults to a 150x150 untransformed group where only the children receive touches.
        setTransform(false);
        setWidth(150);
        setHeight(150);
        setTouchable(Touchable.childrenOnly);
    }

    /**
     * Without a master every size falls to zero.
     */
    private void updatePrefSizes() {
        sizeInvalid = false;
        if (master != null) {
            prefWidth = master.getPrefWidth();
            prefHeight = master.getPrefHeight();
            minWidth = master.getMinWidth();
            minHeight = master.getMinHeight();
            maxWidth = master.getMaxWidth();
            maxHeight = master.getMaxHeight();
        } else {
            minWidth = prefWidth = maxWidth = minHeight = prefHeight = maxHeight = 0;
        }
    }

    public final void setMaster(Actor _master) {
        // A null or non-Layout actor fails here, before anything is added to the group.
        if (!(_master instanceof Layout)) throw new IllegalArgumentException("Invalid master must be Layout: " + _master);
        // A previous master stays a child; only the master reference is replaced.
        addActor(_master);
        this.master = (Layout) _master;
    }

    /**
     * Anchors are fractions where 0 is left or bottom and 1 is right or top; null percentages keep
     * the preferred size and null offsets count as zero. Adding the same actor again replaces its
     * stored alignment.
     */
    public final void addAligned(Actor actor,
            float childAnchorX, float parentAnchorX,
            float childAnchorY, float parentAnchorY,
            Float widthPercent,

            Float heightPercent,
            Float offsetX, Float offsetY) {
        addActor(actor);

        StackWithMaster$Alignment a = new StackWithMaster$Alignment(this);
        a.childAnchorX = childAnchorX;
        a.masterAnchorX = parentAnchorX;
        a.childAnchorY = childAnchorY;
        a.masterAnchorY = parentAnchorY;

        a.widthPercent = widthPercent;
        a.heightPercent = heightPercent;

        a.offsetX = offsetX;
        a.offsetY = offsetY;

        alignments.put(actor, a);
    }

    @Override
    public float getMaxHeight() {
        if (sizeInvalid) updatePrefSizes();
        return maxHeight;
    }

    @Override
    public float getMaxWidth() {
        if (sizeInvalid) updatePrefSizes();
        return maxWidth;
    }

    @Override
    public float getMinHeight() {
        if (sizeInvalid) updatePrefSizes();
        return minHeight;
    }

    @Override
    public float getMinWidth() {
        if (sizeInvalid) updatePrefSizes();
        return minWidth;
    }

    @Override
    public float getPrefHeight() {
        if (sizeInvalid) updatePrefSizes();
        return prefHeight;
    }

    @Override
    public float getPrefWidth() {
        if (sizeInvalid) updatePrefSizes();
        return prefWidth;
    }

    @Override
    public void invalidate() {
        super.invalidate();
        sizeInvalid = true;
    }

    @Override
    public void layout() {

        // Refreshes the cached sizes so they match the master before the children are placed.
        if (sizeInvalid) updatePrefSizes();

        float ww = getWidth();
        float wh = getHeight();

        Array<Actor> children = getChildren();
        int n = children.size;
        for (int i = 0; i < n; i++) {
            Actor o = children.get(i);
            Layout ll = null;
            if (o instanceof Layout) ll = (Layout) o;

            StackWithMaster$Alignment alignment = alignments.get(o);
            if (alignment != null) {

                if (ll != null) {
                    float newW, newH;
                    if (alignment.widthPercent == null) {
                        newW =  ll.getPrefWidth();
                    } else {
                        // e.g. widthPercent 50 in a 300-wide group gives a width of 150.
                        newW = ww * alignment.widthPercent / 100;
                    }
                    if (alignment.heightPercent == null) {
                        newH =  ll.getPrefHeight();
                    } else {
                        newH = wh * alignment.heightPercent / 100;
                    }
                    // The child is invalidated only when its size really changed, which avoids
                    // needless relayout.
                    if (o.getWidth() != newW || o.getHeight() != newH) {
                        o.setWidth(newW);
                        o.setHeight(newH);
                        ll.invalidate();
                    }

                    // force update layout before actual alignment
                    ll.validate();
                }

                float ow = o.getWidth();
                float oh = o.getHeight();
                // e.g. group width 300, masterAnchorX 0.5, child width 100, childAnchorX 0.5 and
                // no offset give x = 150 - 50 = 100, which centres the child.
                o.setX(alignment.masterAnchorX * ww - ow * alignment.childAnchorX + (alignment.offsetX == null ? 0 : alignment.offsetX));
                o.setY(alignment.masterAnchorY * wh - oh * alignment.childAnchorY + (alignment.offsetY == null ? 0 : alignment.offsetY));

            }
        }
    }

    @Override
    public boolean removeActor(Actor actor) {
        alignments.remove(actor);
        // After the master reference is cleared, the next size refresh reports zero for every
        // size.
        if (actor == master) master = null;
        return super.removeActor(actor);
    }
}
