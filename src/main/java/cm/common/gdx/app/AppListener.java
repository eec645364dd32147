/*
 * Lifecycle callbacks for create, dispose, resize, pause and resume; one listener kind
 * App.addListener accepts.
 */
package cm.common.gdx.app;

public interface AppListener extends Lifecycle {
	public void create();

	public void dispose();

	public void resize(int width, int height);

	public void pause();

	public void resume();
}
