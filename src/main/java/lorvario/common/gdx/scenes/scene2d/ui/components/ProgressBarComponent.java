/*
 * Draws a value from 0 to MAX_VAL as a horizontal or vertical bar, in layers: background, a fill
 * scaled by value, an optional cap, tick marks, then foreground. updateView copies the model's
 * value through getValue, which by default returns the current value unchanged. The tick step
 * reuses the width or height the fill step computes.
 */
package lorvario.common.gdx.scenes.scene2d.ui.components;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ProgressBarComponent<M> extends ModelAwareComponent<M> {

	public NinePatch foreground;
	public NinePatch fill;
	public NinePatch background;

	public TextureRegion cap;
	public float capOffset;

	public TextureRegion tick;
	public float tickStep;
	public float tickOffset;
	public int tickCount;
	public boolean tickRenderFirst = false;
	public boolean tickRenderLast = false;

	public boolean isVertical = false;

	public float value;

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);

		float width2 = width;
		float height2 = height;

		float fillPad = 0;
		
		if (background != null) {
			background.draw(batch, x, y, width, height);
		}

		if (fill != null) {
			if (!isVertical) {
				// Example: width 100, fill.a() 4 and fill.b() 6 give width2 90, so value 0.5 draws
				// the fill 55 wide.
				width2 = width - fill.a() - fill.b();
				fillPad = fill.a();
				fill.draw(batch, x, y, width2 * value + fill.a()
						+ fill.b(), height);
			} else {
				height2 = height - fill.c()
						- fill.d();
				fillPad = fill.c();
				fill.draw(batch, x, y, width, height2 * value
						+ fill.c() + fill.d());
			}
		}
		
		if (cap != null) {
			if (!isVertical) {
				// The cap uses the full width rather than width2, so it can sit off the fill's
				// end.
				batch.draw(cap, x + (width * value) + capOffset, y);
			} else {
				batch.draw(cap, x, y + (height * value) + capOffset);
			}
		}
		
		// The positive step check keeps the loop finite; without a fill, width2 and height2 stay
		// full size.
		if (tick != null && tickStep > 0) {
			float i = tickOffset;
			while(i < MAX_VAL) {
				if (!isVertical) {
					batch.draw(tick, x + i * width2 +  fillPad - tick.a() / 2f, y);					
				} else {
					batch.draw(tick, x , y + i * height2 +  fillPad - tick.b() / 2f);										
				}
				i += tickStep;
			}			
		}
		
		// Drawn last so it overlays everything else.
		if (foreground != null) {
			foreground.draw(batch, x, y, width, height);
		}		
	}

	@Override
	public void updateView() {
		super.updateView();
		value = getValue(getModel());
	}

	protected float getValue(M m) {
		return value;
	}

	public static final float MAX_VAL = 1;

	public void setupTicksFromTanks(int tickCount) {
		// Four gives ticks at 0.25, 0.5 and 0.75.
		tickStep = tickOffset = MAX_VAL / tickCount;
	}
}
