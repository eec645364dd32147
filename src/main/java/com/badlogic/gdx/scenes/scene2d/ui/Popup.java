/*
 * Draws a framed group of children, optionally clipped to a padded content area, with a background
 * image kept just below it and a close button just above it in the stage root. validate() inserts
 * those two companion actors into the stage root while the popup is on a stage and removes them
 * when it is not, and remove() detaches them for good. Layout sizes the popup to enclose its
 * children plus padding and shifts the children whenever the padding changes. The nested listener
 * classes cancel touches, or on a click either cancel the event on the background or fire a
 * ChangeEvent from the popup for the close button.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.Layout;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.badlogic.gdx.utils.Pools;

public class Popup extends WidgetGroup {
    protected PopupStyle style;

    protected Image backgroundImage;
    protected Image closeButton;

    /**
     * Padding most recently applied by layout(); child positions already include it, so content
     * measurement subtracts it and the next layout shifts by the difference.
     */
    private int padding;
    private int lastPadding;
    /**
     * When true, drawChildren confines the children to the padded content rectangle through the
     * scissor stack.
     */
    private boolean clip;
    private Rectangle scissorBounds = new Rectangle();
    /**
     * Width and height only ever grow in updateContentBounds; x and y are overwritten on each
     * clipped draw.
     */
    private Rectangle contentBounds = new Rectangle();

    /**
     * Grows the content bounds so that they enclose every child, measured without the last applied padding.
     */
    private void updateContentBounds() {
        int n = getChildren().size;
        for (int i = 0; i < n; i++) {
            Actor child = getChildren().get(i);
            // Removes the padding already baked into the child position, e.g. a child at x 15 with
            // lastPadding 5 and preferred width 40 gives an extent of 50.
            float x = child.getX() - lastPadding;
            float y = child.getY() - lastPadding;
            float width, height;
            // Layout children count with their preferred size rather than their current size, so a
            // child not yet laid out still contributes.
            if (child instanceof Layout) {
                width = x + ((Layout) child).getPrefWidth();
                height = y + ((Layout) child).getPrefHeight();
            } else {
                width = x + child.getWidth();
                height = y + child.getHeight();
            }
            contentBounds.width = Math.max(contentBounds.width, width);
            contentBounds.height = Math.max(contentBounds.height, height);
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The background is drawn first so it ends up underneath, and only while the popup is
        // attached to a stage.
        if (backgroundImage != null && getStage()!= null) backgroundImage.draw(batch, parentAlpha);
        super.draw(batch, parentAlpha);
    }

    @Override
    protected void drawChildren(Batch batch, float parentAlpha) {
        if (style != null && getWidth() > 0 && getHeight() > 0) {
            // With transform on, the batch is already in local coordinates, so the frame starts at
            // the origin; otherwise it is offset by the popup's position.
            float x = isTransform() ? 0 : getX();
            float y = isTransform() ? 0 : getY();
            if (style.frame != null) style.frame.draw(batch, x, y, getWidth(), getHeight());
            // Sends the frame's pending vertices before the scissor area changes for the children.
            if (isTransform()) batch.flush();
        }
        if (clip) {
            Matrix4 matrix = batch.getTransformMatrix();
            // The scissor rectangle comes from contentBounds offset by padding; without a stage
            // the previously computed scissorBounds is reused.
            contentBounds.x = getX() + padding;
            contentBounds.y = getY() + padding;
            if (getStage() != null)
                ScissorStack.calculateScissors(getStage().getCamera(), 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight(), matrix, contentBounds, scissorBounds);
            // Children are drawn only when the scissor push succeeds, and ScissorStack.popScissors() is
            // called only in that same branch, so the two stay paired.
            if (ScissorStack.pushScissors(scissorBounds)) {
                super.drawChildren(batch, parentAlpha);
                ScissorStack.popScissors();
            }
        } else {
            // No scissors needed, just draw the group.
            super.drawChildren(batch, parentAlpha);
        }

        // The close button is drawn only when unscaled or untransformed, matching validate(),
        // which adds it to the stage root only at scale 1.
        if (!isTransform() || (getScaleX() == 1.0f && getScaleY() == 1.0f)) {
            if (getWidth() != 0 && getHeight() != 0 && closeButton != null) {
                closeButton.getColor().set(getColor());
                // Centres the button on the top-right corner, e.g. a 300x200 popup and a 20x20
                // button put it at 290,190.
                closeButton.setX(getWidth() - closeButton.getWidth() / 2);
                closeButton.setY(getHeight() - closeButton.getHeight() / 2);

                // Without transform the button is moved into parent coordinates just for drawing
                // and moved back afterwards, so its stored position stays relative to the popup.
                if (!isTransform()) {
                    closeButton.setX(closeButton.getX() + getX());
                    closeButton.setY(closeButton.getY() + getY());
                }

                closeButton.draw(batch, parentAlpha);

                if (!isTransform()) {
                    closeButton.setX(closeButton.getX() - getX());
                    closeButton.setY(closeButton.getY() - getY());
                } else {
                    batch.flush();
                }

            }
        }
    }

    @Override
    public float getPrefHeight() {
        // Content bounds are recomputed only while a layout is pending; the result is content
        // height plus padding on both sides.
        if (needsLayout()) updateContentBounds();
        return contentBounds.height + padding * 2;
    }

    @Override
    public float getPrefWidth() {
        if (needsLayout()) updateContentBounds();
        return contentBounds.width + padding * 2;
    }

    @Override
    public void layout() {
        updateContentBounds();
        // Sizes the popup from the freshly grown content bounds before moving the children.
        setSize(getPrefWidth(), getPrefHeight());
        // shift the children by the change of padding since the last layout
        int n = getChildren().size;
        for (int i = 0; i < n; i++) {
            Actor child = getChildren().get(i);
            // e.g. lastPadding 4 and padding 10 move each child by 6 in both directions.
            child.setX(child.getX() - lastPadding + padding);
            child.setY(child.getY() - lastPadding + padding);
        }
        lastPadding = padding;
    }

    @Override
    public boolean remove() {
        // Detaches and forgets both companions so validate() cannot add them back later.
        if (backgroundImage != null) {
            backgroundImage.remove();
            backgroundImage = null;
        }
        if (closeButton != null) {
            closeButton.remove();
            closeButton = null;
        }
        return super.remove();
    }

    /**
     * Popups never are fill parent
     */
    @Override
    public final void setFillParent(boolean fillParent) {
    }

    @Override
    public void validate() {
        // Keeps the companion actors in the stage root in step with whether the popup is on a
        // stage, before the normal validation runs.
        Stage stage = getStage();
        if (backgroundImage != null) {
            if (stage != null && !backgroundImage.hasParent()) {
                // Inserted before the popup so the root draws it beneath the popup.
                stage.getRoot().addActorBefore(this, backgroundImage);
                backgroundImage.invalidate();
            } else if (stage == null && backgroundImage.hasParent()) {
                backgroundImage.remove();
            }
        }
        if (closeButton != null) {
            if (stage != null && !closeButton.hasParent()) {
                // Added after the popup so it draws on top, but only at unit scale.
                if (getScaleX() == 1 && getScaleY() == 1) stage.getRoot().addActorAfter(this, closeButton);
            } else if (stage == null && closeButton.hasParent()) {
                closeButton.remove();
            }
        }
        super.validate();
    }

    /**
     * frame is drawn behind the children in drawChildren.
     */
    public static class PopupStyle {
        public Drawable frame, close, background;
        public int padding;
    }

    /**
     * Compares the listener actor with the popup's companions; the popup field must be set before
     * any click. The pooled ChangeEvent is freed right after it is fired.
     */
    static class CloseButtonClickListener extends ClickListener {
        Popup popup;

        @Override
        public void clicked(InputEvent event, float x, float y) {
            Actor target = event.getListenerActor();
            if (target == popup.backgroundImage) {
                event.cancel();
            } else if (target == popup.closeButton) {
                ChangeEvent changeEvent = Pools.obtain(ChangeEvent.class);
                popup.fire(changeEvent);
                Pools.free(changeEvent);
            }
        }
    }

    /**
     * Cancels each touch-down it receives and returns false so it does not claim the touch.
     */
    static class TouchCanceller extends InputListener {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            event.cancel();
            return false;
        }
    }
}
