/*
 * Contract for storing and reading a screen's current, next and open parameters.
 */
package cm.common.gdx.api.screen;

public interface ScreenStore {
	public void setNextParams(Object... objects);

	public Object[] getCurrentParams();

	public void setCurrentParams(Object... objects);

	public Object[] getNextParams();

	public void setOpenParams(Object... objects);
}
