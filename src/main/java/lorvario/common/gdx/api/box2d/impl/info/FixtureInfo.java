package lorvario.common.gdx.api.box2d.impl.info;

import com.badlogic.gdx.physics.box2d.FixtureDef;

import lorvario.beanmodel.BeanModelInfo;
import lorvario.util.lang.AbstractIdEntity;

/**
 * Shared fixture settings; a null value leaves the FixtureDef value as it is. BodyInfoFactory
 * copies density, friction, sensor and restitution onto a FixtureDef and builds the shape from the
 * subclass. Instances of this base class itself can't produce a shape.
 */
public class FixtureInfo extends AbstractIdEntity {
	
	@BeanModelInfo(description = "The density, usually in kg/m^2")
	public Float density;
	
	@BeanModelInfo(description = "The friction parameter is usually in the range [0,1]")
	public Float friction;
	
	public Boolean isSensor;
	
	/**
	 * Read only by createShape, not by applyFixtureInfo, so it has no effect when this entry is
	 * used as a referenced fixture.
	 */
	@BeanModelInfo(description = "x-component of fixture center")
	public Float x;
	@BeanModelInfo(description = "y-component of fixture center")
	public Float y;
	
	@BeanModelInfo(description = "The restitution (elasticity) usually in the range [0,1]")
	public Float restitution;

	/**
	 * Filled once per entry by BodyInfoFactory.call, which asserts it is still null before
	 * building it.
	 */
	public transient FixtureDef fixtureDef;
}
