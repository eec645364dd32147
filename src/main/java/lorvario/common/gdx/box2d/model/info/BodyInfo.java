/*
 * Describes a Box2D body as nullable properties, a fixture list and csv references to other body
 * and fixture infos, where null means "leave as is". applyOn copies each non-null property onto a
 * BodyDef and converts the angle from degrees, while a null property keeps the BodyDef's existing
 * value. bodyDef and refBodyInfo are transient, so Java serialization skips them; BodyInfoFactory
 * fills bodyDef.
 */
package lorvario.common.gdx.box2d.model.info;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef$BodyType;

import java.util.List;

import lorvario.beanmodel.BeanModelInfo;
import lorvario.beanmodel.BeanPropertyInfo;
import lorvario.common.gdx.box2d.model.info.fixtures.BoxFixtureInfo;
import lorvario.common.gdx.box2d.model.info.fixtures.CircleFixtureInfo;
import lorvario.common.gdx.box2d.model.info.fixtures.FixtureInfo;
import lorvario.common.gdx.box2d.model.info.fixtures.PolygonFixtureInfo;
import lorvario.util.lang.AbstractIdEntity;

/**
 * The body definition used to create bodies.
 */
@SuppressWarnings("serial")
public class BodyInfo extends AbstractIdEntity {

	/**
	 * Boxed types let null mean "not set", so layered infos overwrite only what they specify.
	 */
	public Boolean active;
	public Boolean allowSleep;
	public Float angle;
	public Float angularDamping;
	public Float angularVelocity;
	public Boolean awake;
	/**
	 * Built once by BodyInfoFactory.call, which treats this info as unprocessed while the field is
	 * null.
	 */
	public transient BodyDef bodyDef;
	@BeanModelInfo(description = "Body IDs (csv) to apply on this body (not null properties applied)")
	public String bodyRefs;
	public Boolean bullet;
	public ContactInfo contactInfo;
	public Boolean fixedRotation;
	@BeanModelInfo(description = "Fixture IDs (csv) to apply on each fixture (not null properties applied)")
	public String fixtureRefs;
	@BeanPropertyInfo(elementInstanceTypes = { BoxFixtureInfo.class,
			CircleFixtureInfo.class, PolygonFixtureInfo.class })
	public List<FixtureInfo> fixtures;
	public Float gravityScale;
	public String groupId;
	public Float linearDamping;
	public Float linearVelocityX;
	public Float linearVelocityY;
	/**
	 * This is not a BodyDef property; BodyFactory applies it only after the fixtures exist.
	 */
	public Float mass;
	public Float positionX;
	public Float positionY;
	/**
	 * Parent info whose values BodyInfoFactory applies before this one's, following the chain
	 * recursively.
	 */
	public transient BodyInfo refBodyInfo;
	public BodyDef$BodyType type;

	/**
	 * For example, angle 90 gives 90 × 0.017453292 ≈ 1.5708. Unlike BodyInfoFactory.applyBodyInfo,
	 * this ignores refBodyInfo and bodyRefs.
	 */
	public void applyOn(BodyDef bodyDef) {
		BodyDef b = bodyDef;
		if (angle != null) {
			// degrees to radians
			b.c = angle * 0.017453292F;
		}
		if (angularDamping != null) {
			b.g = angularDamping;
		}
		if (angularVelocity != null) {
			b.e = angularVelocity;
		}
		if (fixedRotation != null) {
			b.j = fixedRotation;
		}
		if (linearDamping != null) {
			b.f = linearDamping;
		}
		if (linearVelocityX != null) {
			b.d.x = linearVelocityX;
		}
		if (linearVelocityY != null) {
			b.d.y = linearVelocityY;
		}
		if (positionX != null) {
			b.b.x = positionX;
		}
		if (positionY != null) {
			b.b.y = positionY;
		}
		if (type != null) {
			b.a = type;
		}
		if (active != null) {
			b.l = active;
		}
		if (allowSleep != null) {
			b.h = allowSleep;
		}
		if (awake != null) {
			b.i = awake;
		}
		if (bullet != null) {
			b.k = bullet;
		}
		if (gravityScale != null) {
			b.m = gravityScale;
		}
	}

}
