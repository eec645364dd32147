/*
 * Creates a Box2D body in the caller's world from the BodyInfo that a delegate factory returns. It
 * relies on bodyInfo.bodyDef and each fixture's fixtureDef already being built, as
 * BodyInfoFactory.call does. Any fixed mass is applied only after all fixtures exist. A null
 * BodyInfo yields a null body.
 */
package lorvario.common.gdx.api.box2d.impl.util;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.MassData;
import com.badlogic.gdx.physics.box2d.World;

import lorvario.common.gdx.api.box2d.Box2DUnitApi.BodyInitInfo;
import lorvario.common.gdx.api.box2d.impl.info.BodyInfo;
import lorvario.common.gdx.api.box2d.impl.info.FixtureInfo;
import lorvario.util.lang.Callable;

public class BodyFactory implements Callable.CRP<Body, BodyInitInfo> {

	public Callable.CRP<BodyInfo, BodyInitInfo> bodyInfoFactory;

	@Override
	public Body call(BodyInitInfo bodyInitInfo) {
		BodyInfo bodyInfo = bodyInfoFactory.call(bodyInitInfo);
		Body body;
		if (bodyInfo != null) {
			BodyDef bodyDef = bodyInfo.bodyDef;
			World world = bodyInitInfo.world;
			// The bodyDef must be non-null, so the delegate has to supply prepared definitions.
			body = world.createBody(bodyDef);
			for (FixtureInfo fixtureInfo : bodyInfo.fixtures) {
				body.createFixture(fixtureInfo.fixtureDef);
			}
			// Mass data is read after the fixtures are added, so it already reflects their
			// densities. Only the mass is replaced, and the center and inertia are kept. For
			// example, fixtures giving mass 4 with bodyInfo.mass 10 end with mass 10.
			if (bodyInfo.mass != null) {
				MassData massData = body.getMassData();
				massData.mass = bodyInfo.mass;
				body.setMassData(massData);
			}
		} else {
			body = null;
		}
		return body;
	}

}
