/*
 * A render callback taking a float delta; another listener kind App.addListener accepts.
 */
package cm.common.gdx.app;

public interface Renderable {
	public void render(float delta);
}
