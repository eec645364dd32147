/*
 * Label that detects bracket markup in its text. For such text, if the font's markup flag is off,
 * it turns the flag on around each measurement and layout and turns it off again afterwards. If
 * the font rejects the markup, coloring is disabled for this label and the work is retried as
 * plain text. Markup text is drawn from the font cache with alpha written into each vertex, while
 * other text uses the normal Label draw. Unless wrap or ellipsis is on, each text or style change
 * resizes the label to the text width and a height derived from its line count.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.gdx.AppFlags;
import cm.common.gdx.ColorUtils;
import cm.common.gdx.MainThread;
import cm.common.gdx.api.assets.AssetDescriptor;
import cm.common.gdx.api.styles.StyleFactory;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.builder.StyleSetter;
import cm.common.gdx.builder.TextGetter;
import cm.common.gdx.builder.TextSetter;
import cm.common.gdx.builder.Widgets;
import cm.common.util.Supplier;
import cm.common.util.array.ArrayUtils;
import cm.common.util.lang.Dumper;
import cm.common.util.lang.Exceptions;
import cm.common.util.lang.TextBuilder;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.BitmapFontCache;
import com.badlogic.gdx.scenes.scene2d.CreateHelper.CAlign;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.GdxRuntimeException;

/**
 * Для связки разных позиций
 */
public class CLabel extends Label implements StyleSetter, TextGetter, TextSetter, CActor {

  /** Отключает цвета, при ошибке */
  private boolean disableColoring;
  /**
   * markupEnabled is this label's own flag, set when the text has a '[' and coloring is not
   * disabled. wrap and ellipse mirror their setters so that setupSize and measureText can read
   * them.
   */
  private boolean ellipse, markupEnabled, wrap;
  /** True when the last markup draw changed the cached vertex alpha. */
  private boolean cacheFaded;

  public CLabel(final CharSequence text, final AssetDescriptor labelStyle) {
    // Resolves the descriptor to a LabelStyle through the StyleFactory service.
    this(text, AppCore.getService(StyleFactory.class).getLabelStyle(labelStyle));
  }

  public CLabel(final CharSequence text, final LabelStyle labelStyle) {
    super(text, labelStyle);

    setupSize();
  }

  public CLabel(final CharSequence text, final Skin skin) {
    super(text, skin);

    setupSize();
  }

  public CLabel(final CharSequence text, final Skin skin, final String fontName) {
    super(text, skin, fontName);

    setupSize();
  }

  public CLabel(final CharSequence text, final Skin skin, final String fontName, final Color color) {
    super(text, skin, fontName, color);

    setupSize();
  }

  public CLabel(final CharSequence text, final Skin skin, final String fontName, final String colorName) {
    super(text, skin, fontName, colorName);

    setupSize();
  }

  /**
   * Each call of the returned supplier makes a new label with empty text and the given style.
   */
  public static Supplier<CLabel> factory(final AssetDescriptor style) {
    return new Supplier<CLabel>() {
      @Override
      public final CLabel call() {
        return new CLabel("", style);
      }
    };
  }

  private boolean isMarkupEnabled(final CharSequence text) {
    boolean next = false;

    // Only text longer than three characters that contains '[' counts: "[RED]" qualifies, but
    // "[a]" (length 3) does not.
    if (text != null && text.length() > 3) {
      for (int i = 0, l = text.length();; i++) {
        if (i == l) {
          break;
        } else if (text.charAt(i) == '[') {
          next = true;

          break;
        }

      }
    }

    return next;
  }

  private void setupSize() {
    if (!(wrap || ellipse)) {
      GlyphLayout prefSize = getTextBounds();
      // The height is the font line height times one more than ArrayUtils.countLines of the text:
      // a count of 2 with a line height of 20 gives 60.
      setSize(prefSize.width, getStyle().font.getLineHeight() * (ArrayUtils.countLines(getText()) + 1));
    }
  }

  public final void contentAlign(final CAlign v) {
    contentAlign(v, v);
  }

  public final void contentAlign(final CAlign align, final CAlign align2) {
    assert align != null && align2 != null : "contentAlign cant be null";

    // Turning wrap on also stops setupSize from resizing the label to its text from now on.
    setWrap(true);
    // The two aligns are combined for the label alignment, and the second alone sets the line
    // alignment.
    setAlignment(align.align | align2.align, align2.align);
  }

  public void disableColoring(final boolean v) {
    disableColoring = v;

    // Checks the current text again, so turning coloring back on restores markup if the text has
    // '['.
    markupEnabled = disableColoring ? false : isMarkupEnabled(getText());
  }

  /**
   * Markup text is drawn straight from the font cache. When the combined alpha is not 1, or was
   * not 1 at the last draw, every
   * vertex colour (offset 2 within each 5-float vertex) keeps its low 24 bits and takes (int)(255
   * * alpha) as its top byte. For example, 0.5 gives 127. The 0xfeffffff mask clears bit 24, as
   * libGDX colour packing does, to avoid NaN floats.
   */
  @Override
  public void draw(final Batch batch, final float parentAlpha) {
    if (markupEnabled) {
      // validate runs layout if needed, so the cache holds the current text before its vertices
      // are changed.
      validate();
      BitmapFontCache cache = getBitmapFontCache();
      Color color = getColor();
      // When alpha is 1 and the cache was not faded, the vertices are left alone. cacheFaded
      // forces one more pass after a fade ends, to write full alpha back.
      if (color.a * parentAlpha != 1 || cacheFaded) {
        float alpha = color.a * parentAlpha;
        cacheFaded = alpha != 1;
        // There is one vertex array per font texture page.
        for (int i = 0, n = getStyle().font.getRegions().size; i < n; i++) {
          float[] vertices = cache.getVertices(i);
          for (int ii = 2, nn = vertices.length; ii < nn; ii += 5) {
            vertices[ii] = Float.intBitsToFloat(((Float.floatToRawIntBits(vertices[ii]) & 0xffffff) | ((int)(255 * alpha) << 24)) & 0xfeffffff);
          }
        }
      }

      // Only the actor colour's alpha is applied here, not its RGB, so markup colours show as
      // written.
      cache.setPosition(getX(), getY());
      cache.draw(batch);
    } else {
      super.draw(batch, parentAlpha);
    }
  }

  public float getCenterX() {
    return getX() + (getWidth() / 2);
  }

  public float getCenterY() {
    return (getY() + (getHeight() / 2));
  }

  @Override
  public float getPrefHeight() {
    // The font flag is switched on only for this measurement and switched back, so the font is
    // left in plain mode.
    if (markupEnabled && !getStyle().font.getData().markupEnabled) {
      getStyle().font.getData().markupEnabled = true;

      float height = super.getPrefHeight();

      getStyle().font.getData().markupEnabled = false;

      return height;
    } else {
      return super.getPrefHeight();
    }
  }

  @Override
  public float getPrefWidth() {
    // Same flag toggle as getPrefHeight.
    if (markupEnabled && !getStyle().font.getData().markupEnabled) {
      getStyle().font.getData().markupEnabled = true;

      float width = super.getPrefWidth();

      getStyle().font.getData().markupEnabled = false;

      return width;
    } else {
      return super.getPrefWidth();
    }
  }

  public GlyphLayout getTextBounds() {
    if (markupEnabled && !getStyle().font.getData().markupEnabled) {
      getStyle().font.getData().markupEnabled = true;
      GlyphLayout prefSize = null;

      try {
        prefSize = measureText();
      } catch (StringIndexOutOfBoundsException err) {
        err.printStackTrace();
        getStyle().font.getData().markupEnabled = false;
        disableColoring(true);
        prefSize = measureText();
      }

      // Plain mode is restored after both the normal and the retry path.
      getStyle().font.getData().markupEnabled = false;

      return prefSize;
    } else {
      return measureText();
    }
  }

  /** The text's bounds, wrapped to the current width when wrapping is on. */
  private GlyphLayout measureText() {
    // A wrap width of 0 with wrapping off gives the unwrapped width. The result is scaled by the
    // font scale: a width of 100 at scale 1.5 gives 150.
    GlyphLayout bounds = new GlyphLayout(getStyle().font, getText(), Color.WHITE, wrap ? getWidth() : 0, Align.left, wrap);
    bounds.width *= getFontScaleX();
    bounds.height *= getFontScaleY();
    return bounds;
  }

  public boolean isEllipse() {
    return ellipse;
  }

  public boolean isFullTextShow() {
    GlyphLayout prefSize = getTextBounds();

    float w = getWidth();

    // False only when ellipsis is on and the label is narrower than its text, meaning the text is
    // cut.
    return (!ellipse || !(w < prefSize.width));
  }

  @Override
  public synchronized void layout() {
    if (markupEnabled && !getStyle().font.getData().markupEnabled) {
      getStyle().font.getData().markupEnabled = true;
      try {
        super.layout();
      } catch (GdxRuntimeException e) {
        // Builds without a valid version pass the error to Exceptions.fail before any retry.
        if (!AppFlags.hasValidVersion()) {
          Exceptions.fail("layout color parse", e);
        }

        // Only an unknown colour name leads to the plain-text retry; any other layout error is
        // just printed.
        if (e.getMessage().startsWith("Unknown color")) {
          getStyle().font.getData().markupEnabled = false;
          disableColoring(true);
          super.layout();
        }

        e.printStackTrace();
      }

      // The font flag is restored after the retry as well.
      getStyle().font.getData().markupEnabled = false;
    } else {
      super.layout();
    }

  }

  @Override
  public final void setColor(int color) {
    ColorUtils.setActorColor(this, color);
  }

  @Override
  public final void setEllipsis(final boolean override) {
    super.setEllipsis(override);

    // Kept locally because setupSize and isFullTextShow read it.
    this.ellipse = override;
  }

  @Override
  public void setPosition(Actor pos) {
    setPosition(pos.getX(), pos.getY());
  }

  @Override
  public void setStyle(AssetDescriptor style) {
    setStyle(AppCore.getService(StyleFactory.class).getLabelStyle(style));
  }

  @Override
  public void setStyle(LabelStyle style) {
    super.setStyle(style);

    // Resizes for the new font unless wrap or ellipsis is on.
    setupSize();
  }

  public final boolean setText(int text) {
    // Converts the number with Dumper.toText; the result is always true.
    setText(Dumper.toText(text));
    return true;
  }

  @Override
  public synchronized void setText(final CharSequence text) {
    // The markup state is set before the text is stored, so the next layout and measurement use
    // it.
    markupEnabled = disableColoring ? false : isMarkupEnabled(text);


    try {
      super.setText(text);
    } catch (StringIndexOutOfBoundsException e) {
      // Malformed markup: coloring is turned off and the text is set again as plain. Desktop runs
      // and builds without a valid version also pass the error to Exceptions.fail.
      disableColoring(true);
      super.setText(text);

      e.printStackTrace();
      if (MainThread.isDesktop() || !AppFlags.hasValidVersion()) {
        Exceptions.fail("setText", e);
      }
    }

    // Measures again after each text change unless wrap or ellipsis is on.
    setupSize();
  }

  public void setText(Object... text) {
    // The values are appended one after another with no separator, then passed on as a single
    // CharSequence.
    TextBuilder builder = TextBuilder.obtain();

    for (Object t : text) {
      builder.builder.append(t);
    }

    setText(builder.builder);
  }

  @Override
  public void setWrap(final boolean override) {
    // Kept locally so that setupSize and measureText see it.
    wrap = override;
    super.setWrap(override);
  }

  @Override
  protected void sizeChanged() {
    super.sizeChanged();

    // Passes the parent to Widgets.applyToChildren after each size change, as CImage does.
    Widgets.applyToChildren(getParent());
  }
}
