/*
 * After the base handling, initializes any AbstractComponent passed to pooledObjectGet;
 * AbstractComponent.destroy puts instances back here.
 */
package lorvario.common.gdx.scenes.scene2d.ui;

import lorvario.util.lang.pool.SimpleObjectPool;

public class AbstractComponentPool extends SimpleObjectPool {

	@Override
	protected <T> void pooledObjectGet(Class<T> type, T object) {
		super.pooledObjectGet(type, object);
		if (object instanceof AbstractComponent) {
			AbstractComponent component = (AbstractComponent) object;
			component.init();
		}
	}

}
