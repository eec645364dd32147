/*
 * Horizontal bar built from optional layers, handed to batch in order after the table content.
 * Background and foreground get the full bounds, fill gets its width scaled by value, and cap is
 * positioned at x plus width times value plus capOffsetX.
 */
package lorvario.common.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/** Horizontal progress bar */
public class ProgressBarComponent extends AbstractComponent {
	
	public NinePatch background;
	
	public TextureRegion cap;
	
	public float capOffsetX;
	
	public NinePatch fill;
	
	public NinePatch foreground;
	
	/** 0.0 .. 1.0 */
	public float value;

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		
		if (background != null) {
			background.a(batch, x, y, width, height);
		}
		
		if (fill != null) {
			// E.g. width 200, value 0.25 and capOffsetX -4 give a fill width of 50 and a cap at x
			// + 46.
			fill.a(batch, x, y, width * value, height);
		}
		
		if (cap != null) {
			batch.a(cap, x + this.width * value + this.capOffsetX, this.y);
		}
		
		if (foreground != null) {
			foreground.a(batch, x, y, width, height);
		}

	}
}
