/*
 * Exposes the runtime Class of the type an implementation handles.
 */
package cm.common.util.impl;

public interface ClassProvider<T> {

	public Class<T> getTypeClass();

}
