/*
 * Lets the user pick a colour by touching a pixmap-backed image. Each touch moves the selector
 * actor, clamped to the widget and locked to one axis by mode, and the colour is sampled from the
 * pixmap under the selector's centre. Listeners get onColorDragged on press and drag, and
 * onColorChanged on release. fillPixmap draws nothing here; it recentres the selector and replays
 * the stored colour value, so subclasses can place the selector once their pixels exist.
 */
package com.badlogic.gdx.scenes.scene2d.components.color;

import cm.common.util.MathUtils;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public abstract class AbstractColorPicker extends PixmapPicker {
	protected ColorListener		listener;
	public final Image	indicator	= new Image();
	private final Actor		defaultSelector	= new Actor();
	private Actor				selector		= defaultSelector;
	PickerModeMode			mode			= PickerModeMode.Free;
	private int				colorValue;

	public AbstractColorPicker () {
		addActor(indicator);
		// image is already a child through PixmapPicker, so adding it again moves it after
		// indicator and it draws on top.
		addActor(image);
		addListener(inputListener);
	}

	public final int getSelectedColor () {
		// Pixmap rows run top-down while scene y runs up, hence the flip: with height 100, a
		// selector centre at y 30 reads row 70.
		if (pixmap != null) return pixmap.getPixel(
				(int)(selector.getX() + selector.getWidth() * .5f),
				(int)(getHeight() - (selector.getY() + selector.getHeight() * .5f)));
		return 0xffffffff;
	}

	public void setSelectorPosition (float x, float y) {
		x = MathUtils.clamp(x, 0, getWidth());
		y = MathUtils.clamp(y, 0, getHeight());
		switch (mode) {
			case Vertical:
				x = getWidth() / 2f;
				break;
			case Horisontal:
				y = getHeight() / 2f;
				break;

			default:
				break;
		}

		// Offsets by half the selector size so the selector's centre, not its corner, lands on the
		// point.
		selector.setX(x - selector.getWidth() * .5f);
		selector.setY(y - selector.getHeight() * .5f);
	}

	public void setColorValue (int color) {
		this.colorValue = color;
	}

	@Override
	protected void fillPixmap (Pixmap pixmap, int width, int height) {
		setSelectorPosition(0, 0);
		setColorValue(colorValue);
	}

	public final void setSelector (Actor selector) {
		if (selector == null) selector = this.defaultSelector;

		UiHelper.removeActors(this.selector);
		this.selector = selector;
		UiHelper.addActor(this, this.selector);
		setSelectorPosition(0, 0);
	}

	public final void setListener (ColorListener listener) {
		this.listener = listener;
	}

	public final ClickListener inputListener	= new ClickListener() {
										@Override
										public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
											setSelectorPosition(x, y);
											super.touchDown(event, x, y, pointer, button);
											if (listener != null) listener.onColorDragged(getSelectedColor());
											// Returning true claims the touch, so the drag and
											// release events reach this listener.
											return true;
										}

										@Override
										public void touchDragged (InputEvent event, float x, float y, int pointer) {
											setSelectorPosition(x, y);
											super.touchDragged(event, x, y, pointer);
											if (listener != null) listener.onColorDragged(getSelectedColor());
										}

										@Override
										public void touchUp (InputEvent event, float x, float y, int pointer, int button) {
											setSelectorPosition(x, y);
											super.touchUp(event, x, y, pointer, button);
											if (listener != null) listener.onColorChanged(getSelectedColor());
										}
									};
	public enum PickerModeMode {
		Free, Horisontal, Vertical
	}
}
