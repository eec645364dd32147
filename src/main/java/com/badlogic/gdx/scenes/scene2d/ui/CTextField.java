/*
 * Extends the stock text field with a character filter, an Enter action, a change callback and its
 * own drawing. Each typed character first goes through the optional filter. A CR or LF then runs
 * the Enter action and drops focus; any other character goes to the standard handler. draw() picks
 * the background, then paints the selection, the text or placeholder message, and a cursor that
 * blinks on its own timer. Each time the display text is rebuilt, the current text is also passed
 * to the change callback.
 */
package com.badlogic.gdx.scenes.scene2d.ui;

import cm.common.gdx.ColorUtils;
import cm.common.gdx.builder.TextSetter;
import cm.common.util.CharMapper;
import cm.common.util.Callback;
import cm.common.util.lang.Exceptions;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class CTextField extends TextField implements TextSetter, CActor {
	CharMapper charFilter;


	Callback<String> updateTextCall;

	/**
	 * Starts as a no-op, and setEnterKeyRunnable turns null back into one, so keyTyped can call
	 * run() without a null check.
	 */
	Runnable enterKeyRunnable = Exceptions.NO_OP;
	private float blinkTime = 0.32f;
	private long lastBlink;

	public CTextField(String s, TextFieldStyle style) {
		super(s, style);
	}

	/**
	 * Only called from draw while the field is focused and enabled, so the cursor only toggles on
	 * rendered frames. With blinkTime 0.32, a frame 0.4 s after the last toggle flips cursorOn,
	 * since 0.4 > 0.32.
	 */
	private void blink() {
		long time = System.nanoTime();
		if ((time - lastBlink) / 1000000000.0f > blinkTime) {
			cursorOn = !cursorOn;
			lastBlink = time;
		}
	}

	@Override
	protected InputListener createInputListener() {
		return new TextFieldClickListener() {
			@Override
			public boolean keyTyped(InputEvent event, char c) {
				boolean handled = false;
				if (!disabled) {
					// The filter runs before the Enter test, so a filter that maps a character to
					// '\r' or '\n' triggers the Enter action.
					if (charFilter != null)
						c = charFilter.map(c);

					if (c == '\r' || c == '\n') { // 10 , 13

						// Runs while the field still has keyboard focus; setFocus(false) then
						// clears focus and hides the on-screen keyboard.
						enterKeyRunnable.run();
						setFocus(false);
						handled = true;
					} else
						handled = super.keyTyped(event, c);
				}
				return handled;
			}
		};
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		Stage stage = getStage();

		final boolean focused = stage != null && stage.getKeyboardFocus() == this;

		final BitmapFont font = style.font;
		// The text is tinted with the actor's color, not with a color from the style.
		final Color fontColor = getColor();
		final Drawable selection = style.selection;
		final Drawable cursorPatch = style.cursor;

		final Drawable background;
		// Disabled takes priority over focused, and each falls back to the plain background when
		// its style drawable is null.
		if (disabled && style.disabledBackground != null)
			background = style.disabledBackground;
		else if (focused && style.focusedBackground != null)
			background = style.focusedBackground;
		else
			background = style.background;

		Color color = getColor();
		float x = getX();
		float y = getY();
		float width = getWidth();
		float height = getHeight();

		batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
		float bgLeftWidth = 0;
		if (background != null) {
			background.draw(batch, x, y, width, height);
			bgLeftWidth = background.getLeftWidth();
		}

		float textY = getTextY(font, background);
		calculateOffsets();

		if (focused && hasSelection && selection != null)
			drawSelection(selection, batch, font, x + bgLeftWidth, y + textY);

		// Flipped fonts draw downward from y, so the text is raised by its height.
		float yOffset = font.isFlipped() ? -textHeight : 0;
		if (displayText.length() == 0) {
			String messageText = getMessageText();
			// The placeholder only shows while the field is empty and unfocused. It uses a light
			// grey only if the actor color is null.
			if (!focused && messageText != null) {
				Color c = getColor();
				BitmapFont messageFont = style.messageFont != null ? style.messageFont : font;
				if (c != null)
					messageFont.setColor(c.r, c.g, c.b, c.a * parentAlpha);
				else
					messageFont.setColor(0.7f, 0.7f, 0.7f, parentAlpha);
				messageFont.draw(batch, messageText, x + bgLeftWidth, y + textY + yOffset);
			}
		} else {
			font.setColor(fontColor.r, fontColor.g, fontColor.b, fontColor.a * parentAlpha);
			drawText(batch, font, x + bgLeftWidth, y + textY + yOffset);
		}

		if (focused && !disabled) {
			blink();
			if (cursorOn && cursorPatch != null)
				drawCursor(cursorPatch, batch, font, x + bgLeftWidth, y + textY);
		}
	}

	@Override
	public void setBlinkTime(float blinkTime) {
		super.setBlinkTime(blinkTime);
		// Kept locally because blink() reads this private copy.
		this.blinkTime = blinkTime;
	}

	public final void setCharFilter(CharMapper charFilter) {
		this.charFilter = charFilter;
	}

	@Override
	public void setColor(int color) {
		ColorUtils.setActorColor(this, color);
	}

	public void setEnterKeyRunnable(Runnable enterKeyRunnable) {
		this.enterKeyRunnable = enterKeyRunnable == null ? Exceptions.NO_OP : enterKeyRunnable;
	}

	/**
	 * Taking focus moves the cursor to the end only when focus was elsewhere. In both branches the
	 * on-screen keyboard visibility follows the focus flag.
	 */
	public void setFocus(boolean focus) {
		if (focus) {
			Stage stage = getStage();
			Actor oldKeyboardFocus = stage.getKeyboardFocus();
			stage.setKeyboardFocus(this);
			if (oldKeyboardFocus != this)
				if(text !=null ) setCursorPosition(text.length());
		} else {
			Stage stage = getStage();
			if (stage != null && stage.getKeyboardFocus() == this)
				stage.setKeyboardFocus(null);
		}
		Gdx.input.setOnscreenKeyboardVisible(focus);
	}

	@Override
	public void setPosition(Actor actor) {
		setPosition(actor.getX(), actor.getY());
	}

	@Override
	public void setText(CharSequence text) {
		// Null becomes an empty string.
		super.setText(String.valueOf(text == null ? "" : text));
	}

	public void setUpdateTextCall(Callback<String> updateTextCall) {
		this.updateTextCall = updateTextCall;
	}

	@Override
	void updateDisplayText() {
		super.updateDisplayText();
		// The callback gets the raw text, not displayText.
		if (updateTextCall != null)
			updateTextCall.call(text);
	}
}
