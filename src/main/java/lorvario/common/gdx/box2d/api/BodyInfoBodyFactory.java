/*
 * Builds a Box2D body for a unit from the BodyInfo supplied by bodyInfoFactory, putting named
 * reference bodies and fixtures underneath the info's own settings. For each fixture, the shape is
 * created, copied into the body by createFixture and then disposed, because libGDX shapes hold
 * native memory. refBodyInfoFactory and fixtureInfoFactory are called only when the info names
 * refs.
 */
package lorvario.common.gdx.box2d.api;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.MassData;

import lorvario.common.gdx.box2d.model.info.BodyInfo;
import lorvario.common.gdx.box2d.model.info.fixtures.FixtureInfo;
import lorvario.util.lang.Callable;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.StringHelper;

/**
 * Factory that creates different bodies using {@link BodyInfo}
 */
public class BodyInfoBodyFactory implements Callable.CRP<Body, Box2DUnitApi$BodyInitInfo> {

	public Callable.CRP<FixtureInfo, String> fixtureInfoFactory;
	public Callable.CRP<BodyInfo, String> refBodyInfoFactory;
	public Callable.CRP<BodyInfo, Box2DUnitApi$BodyInitInfo> bodyInfoFactory;

	public BodyInfoBodyFactory() {
	}

	public BodyInfoBodyFactory(Callable.CRP<BodyInfo, Box2DUnitApi$BodyInitInfo> bodyInfoFactory) {
		this.bodyInfoFactory = bodyInfoFactory;
	}

	@Override
	public Body call(Box2DUnitApi$BodyInitInfo init) {
		// A null info produces a null body instead of an error.
		BodyInfo info = bodyInfoFactory.call(init);

		final Body body;
		if (info != null) {
			// body definition
			final BodyDef bodyDef = new BodyDef();

			// apply ref bodies on body def
			if (!StringHelper.isEmpty(info.bodyRefs)) {
				// Refs are applied in order and the info's own settings last, so later values
				// override earlier ones.
				for (String bodyRef : StringHelper.tokens(info.bodyRefs)) {
					BodyInfo refBodyInfo = refBodyInfoFactory.call(bodyRef);
					refBodyInfo.applyOn(bodyDef);
				}
			}
			info.applyOn(bodyDef);

			// create body
			body = init.world.createBody(bodyDef);

			// create fixtures
			// apply ref fixtures on fixture def
			String[] refFixtures = StringHelper.tokens(info.fixtureRefs);
			for (FixtureInfo fixtureInfo : LangHelper.nullSafe(info.fixtures)) {
				// Each fixture starts from a new def, so settings from one fixture do not carry
				// over to the next.
				final FixtureDef fixtureDef = new FixtureDef();
				if (!LangHelper.isEmpty(refFixtures)) {
					for (String fixtureRef : refFixtures) {
						FixtureInfo refFixtureInfo = fixtureInfoFactory.call(fixtureRef);
						refFixtureInfo.applyOn(fixtureDef);
					}
				}
				fixtureInfo.applyOn(fixtureDef, info);

				// create shape
				fixtureDef.shape = fixtureInfo.createShape();

				// create body fixture
				body.createFixture(fixtureDef);

				// dispose shape
				fixtureDef.shape.dispose();
			}

			// mass
			if (info.mass != null) {
				// Only the mass is replaced; the center and inertia already computed from the
				// fixtures are kept.
				MassData massData = body.getMassData();
				massData.mass = info.mass;
				body.setMassData(massData);
			}
		} else {
			body = null;
		}

		return body;
	}
}
