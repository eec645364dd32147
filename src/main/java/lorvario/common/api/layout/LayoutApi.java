/*
 * Exposes a mutable holder for the factory applied to layout definitions and target beans.
 */
package lorvario.common.api.layout;

import lorvario.util.api.Api;
import lorvario.util.lang.Callable;
import lorvario.util.lang.Holder;

public interface LayoutApi extends Api {

	Holder<Callable.CP2<Object, Object>> layoutFactory();
}
