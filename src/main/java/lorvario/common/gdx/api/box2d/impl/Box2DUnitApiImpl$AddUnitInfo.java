/*
 * Pooled record of a unit addition asked for while the physics world is stepping. Box2DUnitApiImpl
 * fills it, replays it after the step and returns it to the pool, where reset clears every field.
 */
package lorvario.common.gdx.api.box2d.impl;

import lorvario.util.lang.pool.Pool;

import lorvario.common.unit.Unit;
import lorvario.context.impl.annotations.Bean;
import lorvario.util.lang.Callable;

@Bean(singleton = false)
public class Box2DUnitApiImpl$AddUnitInfo implements Pool.Poolable {
	
	public Object id;
	public float x;
	public float y;
	public float angle;
	
	public Callable.CP2<Unit, Object> callback;

	public Object param;
	
	@Override
	public void reset() {
		id = null;
		x = y = angle = 0;
		param = null;
		callback = null;
	}
		
}
