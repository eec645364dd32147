/*
 * Scene2d drawable that renders a bound ProgressData as up to three layers over its bounds:
 * background, a fill sized by completion, then foreground. Binding state is delegated to a
 * Bindable$Impl, and draw reads the model from it on every call, drawing nothing while none is
 * set. bind fixes the minimum size from the layers present at bind time.
 */
package lorvario.common.gdx.util.progress;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

import lorvario.util.lang.Bindable;
import lorvario.util.lang.Bindable$Impl;

@Deprecated
public class ProgressDrawable extends BaseDrawable implements
		Bindable<ProgressData> {

	Bindable<ProgressData> bindable = new Bindable$Impl<>();

	@Override
	public void bind(ProgressData id) {
		bindable.bind(id);
		// The minimum size is the largest minimum among the non-null layers; a 10-wide background
		// with a 4-wide fill gives 10. id must not be null, since it is dereferenced.
		float minW = 0;
		if (id.getBackground() != null) {
			minW = Math.max(minW, id.getBackground().getMinWidth());
		}
		if (id.getForeground() != null) {
			minW = Math.max(minW, id.getForeground().getMinWidth());
		}
		if (id.getFill() != null) {
			minW = Math.max(minW, id.getFill().getMinWidth());
		}
		setMinWidth(minW);
		float minH = 0;
		if (id.getBackground() != null) {
			minH = Math.max(minH, id.getBackground().getMinHeight());
		}
		if (id.getForeground() != null) {
			minH = Math.max(minH, id.getForeground().getMinHeight());
		}
		if (id.getFill() != null) {
			minH = Math.max(minH, id.getFill().getMinHeight());
		}
		setMinHeight(minH);
	}

	@Override
	public void draw(Batch batch, float x, float y, float width,
			float height) {
		ProgressData model = getModel();
		if (model == null) {
			return;
		}

		Drawable background = model.getBackground();
		if (background != null) {
			background.draw(batch, x, y, width, height);
		}
		Drawable fill = model.getFill();
		if (fill != null) {
			float completion = model.getCompletion();
			// Zero or negative completion skips the fill entirely, not even drawing a minimum-size
			// sliver.
			if (completion > 0) {
				float width_2 = width;
				float height_2 = height;
				float x_2 = x;
				float y_2 = y;
				ProgressData$FillDirection fillDirection = model.getFillDirection();
				switch (fillDirection) {
				case LEFT_TO_RIGHT: {
					width_2 = width * completion;
					// The fill never shrinks below its own minimum: width 100, completion 0.05 and
					// min width 10 give 10 instead of 5.
					if (width_2 < fill.getMinWidth()) {
						width_2 = fill.getMinWidth();
					}
					break;
				}
				case RIGHT_TO_LEFT: {
					
					width_2 = completion * width;
					if (width_2 < fill.getMinWidth()) {
						width_2 = fill.getMinWidth();
					} 
					// Anchors the fill at the right edge: width 100 and completion 0.25 give a
					// 25-wide fill starting at x+75.
					x_2 = x + width - width_2;
					break;
				}
				case BOTTOM_TO_TOP: {
					height_2 = height * completion;
					if (height_2 < fill.getMinHeight()) {
						height_2 = fill.getMinHeight();
					}
					break;
				}
				case TOP_TO_BOTTOM: {
					
					height_2 = completion * height;
					if (height_2 < fill.getMinHeight()) {
						height_2 = fill.getMinHeight();
					} 
					// Keeps the fill against the edge at y + height, mirroring the right-to-left
					// case on the vertical axis.
					y_2 = y + height - height_2;
					break;
				}
				}

				fill.draw(batch, x_2, y_2, width_2, height_2);
			}
		}

		// Drawn last so it lies over both the background and the fill.
		Drawable foreground = model.getForeground();
		if (foreground != null) {
			foreground.draw(batch, x, y, width, height);
		}
	}

	@Override
	public ProgressData getId() {
		return bindable.getId();
	}

	@Override
	public ProgressData getModel() {
		return bindable.getModel();
	}

	@Override
	public boolean isBound() {
		return bindable.isBound();
	}

	@Override
	public void unbind() {
		bindable.unbind();
	}
}
