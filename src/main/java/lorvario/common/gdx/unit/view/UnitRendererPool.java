/*
 * Named pool type for unit renderers that adds nothing to ContextLinkedPool.
 */
package lorvario.common.gdx.unit.view;

import lorvario.util.lang.pool.ContextLinkedPool;

public class UnitRendererPool extends ContextLinkedPool {

}
