/*
 * Image actor that can draw with its own shader and uniform setters, and can report size changes.
 * Its drawable comes from a RegionAssetDescriptor looked up through the StyleFactory service, or
 * from a given Drawable. draw puts the shader on the batch, runs each non-null uniform setter,
 * draws, and then sets the batch shader back to null. sizeChanged passes the parent to
 * Widgets.applyToChildren and then calls the one registered callback.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.gdx.ColorUtils;
import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.gdx.api.styles.StyleFactory;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.ImageSetter;
import cm.common.gdx.builder.Widgets;
import cm.common.util.Callback;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ShaderUniformSetter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/**
 * Для связки разных позиций
 */
public class CImage extends Image implements ImageSetter, CActor {

  /**
   * Holds a single size-change callback; setting a new one replaces the old.
   */
  private Callback<CActor>          call;
  private RegionAssetDescriptor     data;
  private ShaderUniformSetter[]     uniforms;
  private ShaderProgram          shader;

  @Override
  public void draw(Batch batch, float parentAlpha) {
    // Without a shader, drawing goes straight to Image and the uniform setters are not run.
    if (shader != null) {
      batch.setShader(shader);

      if (uniforms != null) {
        for (ShaderUniformSetter setter : uniforms) {
          if (setter != null) {
            setter.setup(shader);
          }
        }
      }

      super.draw(batch, parentAlpha);
      // Null brings back the batch's default shader, so actors drawn later do not use this one.
      batch.setShader(null);
    } else {
      super.draw(batch, parentAlpha);
    }
  }

  public float getCenterX() {
    // The midpoint comes from position and size only; scale and rotation are not taken into
    // account.
    return getX() + (getWidth() / 2);
  }

  public float getCenterY() {
    return (getY() + (getHeight() / 2));
  }

  public RegionAssetDescriptor getRegionData() {
    return data;
  }

  public ShaderProgram getShader() {
    return shader;
  }

  /**
   * This throws ClassCastException unless the drawable is a TextureRegionDrawable.
   */
  public final TextureRegion getTextureRegion() {
    return ((TextureRegionDrawable) getDrawable()).getRegion();
  }

  @Override
  public final void setColor(int color) {
    ColorUtils.setActorColor(this, color);
  }

  @Override
  public void setImage(RegionAssetDescriptor reg) {
    // Null clears both the drawable and the stored descriptor. Passing the same descriptor
    // instance again is skipped by the identity check, so the drawable is not looked up again.
    if (reg == null) {
      UiHelper.setDrawable(this, (Drawable) null);
      this.data = reg;
    } else if (data != reg) {
      this.data = reg;

      assert (reg.region() != null && reg.region().length() > 0) : " image must not be empty string";
      StyleFactory styleFactory = AppCore.getService(StyleFactory.class);

      // Without the service, the new descriptor is still stored but the drawable stays as it was.
      if (styleFactory != null) {
        UiHelper.setDrawable(this, styleFactory.getDrawable(reg));
      }
    }
  }

  public void setImage(Drawable dw) {
    UiHelper.setDrawable(this, dw);
  }

  @Override
  public void setPosition(Actor pos) {
    setPosition(pos.getX(), pos.getY());
  }

  public void setShader(ShaderProgram newShader) {
    this.shader = newShader;
  }

  public void setSizeChangeListener(Callback<CActor> listener) {
    this.call = listener;
  }

  public void setUniform(ShaderUniformSetter... uniform) {
    uniforms = uniform;
  }

  @Override
  protected void sizeChanged() {
    super.sizeChanged();

    Widgets.applyToChildren(getParent());

    if (call != null) {
      call.call(this);
    }
  }

  @Override
  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder.append("CGroup [getName()=");
    builder.append(getName());
    builder.append(", getX()=");
    builder.append(getX());
    builder.append(", getY()=");
    builder.append(getY());
    builder.append(", getWidth()=");
    builder.append(getWidth());
    builder.append(", getHeight()=");
    builder.append(getHeight());
    builder.append("]");
    return builder.toString();
  }

  public final void unsetImage() {
    // Same as setImage with null: it clears both the drawable and the descriptor.
    setImage((RegionAssetDescriptor)null);
  }
}
