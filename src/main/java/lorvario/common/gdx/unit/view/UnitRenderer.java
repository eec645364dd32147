/*
 * Draws for a unit view; reset returns true when the renderer may go back to a pool.
 */
package lorvario.common.gdx.unit.view;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public interface UnitRenderer {

	void render(UnitView unitView, SpriteBatch batch);
	
	boolean reset();

}
