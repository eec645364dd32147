/*
 * Holds three sets of screen parameters (next, current and open), each written as a varargs array.
 */
package cm.common.gdx.api.screen;

public interface ParamStore {
	public void setNext(Object... params);

	public Object[] getCurrent();

	public void setCurrent(Object... params);

	public Object[] getNext();

	public void setOpen(Object... params);
}
