/*
 * Describes a body loaded as bean data, with every setting optional. BodyInfoFactory turns it into
 * a BodyDef and fixture definitions and caches them in the transient bodyDef and fixtureDef
 * fields. BodyFactory then creates the Box2D body from those cached definitions. Settings can be
 * inherited from the refBodyInfo chain and from the IDs listed in bodyRefs and fixtureRefs, and
 * only non-null values override what came before.
 */
package lorvario.common.gdx.api.box2d.impl.info;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;

import java.util.List;

import lorvario.beanmodel.BeanModelInfo;
import lorvario.beanmodel.BeanPropertyInfo;
import lorvario.util.lang.AbstractIdEntity;

public class BodyInfo extends AbstractIdEntity {

	private static final long serialVersionUID = 1L;
	
	@BeanModelInfo(description = "Body IDs (csv) to apply on this body (not null properties applied)")
	public String bodyRefs;
	@BeanModelInfo(description = "Fixture IDs (csv) to apply on each fixture (not null properties applied)")
	public String fixtureRefs;
	/**
	 * ID of the ContactGroupInfo whose category and mask bits BodyInfoFactory ORs into the filter
	 * of every fixture of this body.
	 */
	public String groupId;
	
	/**
	 * Parent settings that BodyInfoFactory applies before this object's own. The walk repeats up
	 * the chain, and the field is not serialized.
	 */
	public transient BodyInfo refBodyInfo;
	
	/**
	 * Holds box, circle and polygon entries. BodyFactory iterates this list without a null check,
	 * so it must be non-null when a body is built.
	 */
	@BeanPropertyInfo(elementInstanceTypes = { BoxFixtureInfo.class, CircleFixtureInfo.class, PolygonFixtureInfo.class })
	public List<FixtureInfo> fixtures;
	
	/**
	 * Built once by BodyInfoFactory.call. While it is non-null, later calls reuse it and don't
	 * rebuild it.
	 */
	public transient BodyDef bodyDef;
	
	public BodyType type;
	/**
	 * A null value leaves the BodyDef default or the inherited value in place. angle is given in
	 * degrees and converted to radians when applied. mass is not part of BodyDef and is set by
	 * BodyFactory after the fixtures exist.
	 */
	public Float 
		angularDamping,
		angle,
		angularVelocity,
		linearDamping,
		gravityScale,
		linearVelocityX,
		linearVelocityY,
		mass,
		positionX, positionY;
	
	public Boolean 
		active,
		allowSleep,
		awake, 
		bullet,
		fixedRotation;

	/**
	 * Copies this object's non-null fields onto the given BodyDef. Unlike
	 * BodyInfoFactory.applyBodyInfo, it ignores refBodyInfo.
	 */
	@Deprecated
	public void applyOn(BodyDef bodyDef) {
		if (angle != null)
			bodyDef.angle = angle * MathUtils.degreesToRadians;
		if (angularDamping != null)
			bodyDef.angularDamping = angularDamping;
		if (angularVelocity != null)
			bodyDef.angularVelocity = angularVelocity;
		if (fixedRotation != null)
			bodyDef.fixedRotation = fixedRotation;
		if (linearDamping != null)
			bodyDef.linearDamping = linearDamping;
		if (linearVelocityX != null)
			bodyDef.linearVelocity.x = linearVelocityX;
		if (linearVelocityY != null)
			bodyDef.linearVelocity.y = linearVelocityY;
		if (positionX != null)
			bodyDef.position.x = positionX;
		if (positionY != null)
			bodyDef.position.y = positionY;
		if (type != null)
			bodyDef.type = type;
		if (active != null)
			bodyDef.active = active;
		if (allowSleep != null)
			bodyDef.allowSleep = allowSleep;
		if (awake != null)
			bodyDef.awake = awake;
		if (bullet != null)
			bodyDef.bullet = bullet;
		if (gravityScale != null)
			bodyDef.gravityScale = gravityScale;
	}
	
}
