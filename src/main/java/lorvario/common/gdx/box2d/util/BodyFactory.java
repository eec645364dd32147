/*
 * Creates a Box2D body for a unit. It looks up the unit's BodyInfo by unit id, creates the body
 * from the prepared bodyDef, adds one fixture per FixtureInfo from its fixtureDef, and optionally
 * overrides the mass. It returns null when no info exists for the id.
 */
package lorvario.common.gdx.box2d.util;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.MassData;

import lorvario.common.gdx.box2d.api.Box2DUnitApi$BodyInitInfo;
import lorvario.common.gdx.box2d.model.info.BodyInfo;
import lorvario.common.gdx.box2d.model.info.fixtures.FixtureInfo;
import lorvario.util.lang.Callable;

public class BodyFactory implements Callable.CRP<Body, Box2DUnitApi$BodyInitInfo> {

	public Callable.CRP<BodyInfo, String> bodyInfoFactory;

	@Override
	public Body call(Box2DUnitApi$BodyInitInfo p) {

		Body body = null;
		BodyInfo bodyInfo = bodyInfoFactory.call(p.unit.getId());
		if (bodyInfo != null) {
			body = p.world.createBody(bodyInfo.bodyDef);
			// Relies on each FixtureInfo already having its fixtureDef, as BodyInfoFactory.call
			// sets it.
			for (FixtureInfo fixtureInfo : bodyInfo.fixtures) {
				body.createFixture(fixtureInfo.fixtureDef);
			}
			// This runs after the fixtures because adding a fixture with density makes Box2D
			// recompute the mass. Reading the MassData and writing it back changes only the mass
			// and keeps the center and inertia.
			if (bodyInfo.mass != null) {
				MassData md = body.getMassData();
				md.mass = bodyInfo.mass;
				body.setMassData(md);
			}
		}
		return body;
	}

}
