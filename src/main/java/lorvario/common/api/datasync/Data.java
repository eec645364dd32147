/*
 * Synchronised data wrapper whose ID is its Java type, exposing the wrapped value.
 */
package lorvario.common.api.datasync;

import lorvario.util.lang.IdAware;

public interface Data<T> extends IdAware<Class<T>>
{
    T getData ();

    Class<T> getType ();
}
