/*
 * An image cell that starts with the white drawable from the StyleFactory service, holds at most
 * one click listener that can be replaced, and can move its width or height toward a bound.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.gdx.api.styles.StyleFactory;
import cm.common.gdx.app.AppCore;

import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class CCell extends CImage {

  public static enum SetMode {
    Min,
    Max
  }

  private ClickListener clickListener;

  public CCell() {
    UiHelper.setDrawable(this, (Drawable) AppCore.getService(StyleFactory.class).getWhiteDrawable());
  }

  /**
   * A new listener replaces the previous one and null removes it, so repeated calls never stack
   * listeners.
   */
  public void setClickListener(final ClickListener listener) {
    if (listener != null) {
      if (clickListener != null) {
        removeListener(clickListener);
      }

      clickListener = listener;
      addListener(clickListener);
    } else if (clickListener != null) {
      removeListener(clickListener);
      clickListener = null;
    }
  }

  /**
   * Max only grows the size and Min only shrinks it: a height of 20 with h 30 becomes 30 under Max
   * and stays 20 under Min.
   */
  public void setHeight(float h, final SetMode mode) {
    switch (mode) {
      case Max:
        setHeight(Math.max(getHeight(), h));
        break;
      case Min:
        setHeight(Math.min(getHeight(), h));
        break;
    }
  }

  public void setWidth(float w, final SetMode mode) {
    switch (mode) {
      case Max:
        setWidth(Math.max(getWidth(), w));
        break;
      case Min:
        setWidth(Math.min(getWidth(), w));
        break;
    }
  }

}
