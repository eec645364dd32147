/*
 * Draws a PlayerGdxAdapter onto a SpriteBatch using the caller's parentAlpha.
 */
package lorvario.common.gdx.animation.v2;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public interface PlayerGdxAdapter$Renderer {
	void render(PlayerGdxAdapter adapter, SpriteBatch batch, float parentAlpha);
}
