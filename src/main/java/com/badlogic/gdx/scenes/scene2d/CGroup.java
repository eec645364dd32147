/*
 * A scene2d group with transform turned off that realigns itself and its parent when resized and
 * can clip its children to a rectangle. Each act records the group's stage offset while scissor
 * bounds are set. drawChildren shifts the local bounds by that offset, has the stage turn them
 * into screen scissors, draws the children inside the pushed scissor and then restores the local
 * bounds. So act must run before drawing in each frame for the offset to be current.
 */
package com.badlogic.gdx.scenes.scene2d;

import cm.common.gdx.ColorHelper;
import cm.common.gdx.builder.Widgets;
import cm.common.gdx.creation.Create;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.ui.CActor;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;

/** Grouping aspect of {@link Actor}. Transform is off by default; children can be clipped with {@link #setScissorBounds()}.
 */
public class CGroup extends Group implements CActor {
   protected Rectangle scissorBounds;
   /**
    * Original position plus parent transform, updated in {@link #act(float)} while scissor bounds are set, otherwise 0.
    */
   private float scissorOffsetX, scissorOffsetY;
   protected final Rectangle widgetAreaBounds = new Rectangle();

   public CGroup() {
      transform = false;
   }

   @Deprecated
   public final void realign() {
      Create.realign(this);
   }

   @Override
   public final void setColor(int rgba) {
      ColorHelper.setColor(this, rgba);
   }

   @Override
   protected void sizeChanged() {
      super.sizeChanged();
      Create.realign(this);
      Create.realign(getParent());
      Widgets.applyToChildren(getParent());
   }

   public void setScissorBounds() {
      // Covers the group's size at call time, in local coordinates; later resizes do not update
      // it.
      setScissorBounds(new Rectangle(0, 0, getWidth(), getHeight()));
   }

   public void setScissorBounds(Rectangle r) {
      scissorBounds = r;
   }

   protected void drawChildrenOriginal(Batch batch, float parentAlpha) {
      super.drawChildren(batch, parentAlpha);
   }

   @Override
   public void act(float delta) {
      // Reset first so an offset from an earlier frame is not left behind once the bounds are
      // cleared.
      scissorOffsetY = scissorOffsetX = 0;
      if (scissorBounds != null) {
         scissorOffsetX = UiHelper.getTransformXCoord(this) + getX();
         scissorOffsetY = UiHelper.getTransformYCoord(this) + getY();

      }
      try {
         super.act(delta);
      } catch (Exception e) {
         e.printStackTrace();
         // Rethrown after printing, so the failure still reaches the caller.
         throw e;
      }
   }

   /** If {@link #setScissorBounds()} was called, children are drawn inside that scissor mask; empty bounds draw nothing. */
   @Override
   protected void drawChildren(Batch batch, float parentAlpha) {
      try {
         if (scissorBounds != null) {
            if (scissorBounds.width == 0 || scissorBounds.height == 0) {
               return;
            }
            // Moves the local bounds into stage space, e.g. bounds at (0,0) with an offset of
            // (50,20) become (50,20).
            scissorBounds.x += scissorOffsetX;
            scissorBounds.y += scissorOffsetY;
            widgetAreaBounds.set(scissorBounds);
            try {
               // scissorBounds now receives the screen rectangle; the flush keeps sprites batched
               // earlier from being clipped by it.
               getStage().calculateScissors(widgetAreaBounds, scissorBounds);
               batch.flush();
               if (ScissorStack.pushScissors(scissorBounds)) {
                  scissorBounds.set(widgetAreaBounds);
                  try {
                     super.drawChildren(batch, parentAlpha);
                     batch.flush();
                  } finally {
                     ScissorStack.popScissors();
                  }
               } else {
                  scissorBounds.set(widgetAreaBounds);
                  super.drawChildren(batch, parentAlpha);
               }
            } finally {
               // Runs even if drawing throws, returning the bounds to local coordinates, e.g. from
               // (50,20) back to (0,0), so the offset never builds up across frames.
               scissorBounds.set(widgetAreaBounds);
               scissorBounds.x -= scissorOffsetX;
               scissorBounds.y -= scissorOffsetY;
            }
         } else {
            super.drawChildren(batch, parentAlpha);
         }
      } catch (NullPointerException e) {
         e.printStackTrace();
         throw e;
      }
   }

   @Override
   public String toString() {
      return "CGroup [getName()=" + getName() + ", getX()=" + getX() + ", getY()=" + getY() + ", getWidth()=" + getWidth()
         + ", getHeight()=" + getHeight() + "]";
   }

   @Override
   public void setPosition(final Actor actor) {
      setPosition(actor.getX(), actor.getY());
   }

   public float getCenterX() {
      // Centre in parent coordinates, e.g. x 10 and width 40 give 30.
      return getX() + getWidth() / 2;
   }

   public float getCenterY() {
      return getY() + getHeight() / 2;
   }

}
