/*
 * Turns a BodyInfo into ready Box2D definitions: call builds a BodyDef by layering property
 * sources, then gives each FixtureInfo a FixtureDef with collision filter bits and a Shape. Layers
 * are applied oldest first, so later non-null values win. The order is csv bodyRefs, then the
 * refBodyInfo chain from its deepest end, then the body itself; fixtures likewise take the
 * collected fixture refs before their own values. The four injected factories supply base infos,
 * contact groups and referenced infos by id.
 */
package lorvario.common.gdx.box2d.util;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

import java.util.ArrayList;
import java.util.List;

import lorvario.common.gdx.box2d.model.info.BodyInfo;
import lorvario.common.gdx.box2d.model.info.ContactGroupInfo;
import lorvario.common.gdx.box2d.model.info.fixtures.BoxFixtureInfo;
import lorvario.common.gdx.box2d.model.info.fixtures.CircleFixtureInfo;
import lorvario.common.gdx.box2d.model.info.fixtures.FixtureInfo;
import lorvario.common.gdx.box2d.model.info.fixtures.PolygonFixtureInfo;
import lorvario.util.lang.Callable;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.StringHelper;

public class BodyInfoFactory implements Callable.CRP<BodyInfo, String> {

	public Callable.CRP<BodyInfo, String> bodyInfoFactory;

	public Callable.CRP<ContactGroupInfo, String> contactGroupInfoFactory;

	public Callable.CRP<BodyInfo, String> refBodyInfoFactory;

	public Callable.CRP<FixtureInfo, String> refFixtureInfoFactory;

	@Override
	public BodyInfo call(String id) {
		BodyInfo bodyInfo = bodyInfoFactory.call(id);
		// A non-null bodyDef marks an info as already built, so it is returned unchanged and the
		// build runs at most once per instance.
		if (bodyInfo != null && bodyInfo.bodyDef == null) {
			bodyInfo.bodyDef = new BodyDef();

			if (!StringHelper.isEmpty(bodyInfo.bodyRefs)) {
				for (String refId : StringHelper.tokens(bodyInfo.bodyRefs)) {
					applyBodyInfo(
							refBodyInfoFactory.call(refId),
							bodyInfo.bodyDef);
				}
			}
			// Runs after the bodyRefs so the body's own chain overrides them; for refs A,B and an
			// own angle of 30, B's angle replaces A's and 30 replaces both.
			applyBodyInfo(bodyInfo, bodyInfo.bodyDef);

			// Collected once and reused for every fixture of this body.
			List<String> mergeFixtureRefIds = getFixtureRefs(
					bodyInfo, null);

			// fixtureDef
			for (FixtureInfo fixtureInfo : LangHelper.nullSafe(bodyInfo.fixtures)) {
				// Each FixtureInfo must not have been built before.
				assert fixtureInfo.fixtureDef == null;

				fixtureInfo.fixtureDef = new FixtureDef();
				// Zeroes the two filter fields that applyContactGroupInfo ORs categoryBits and
				// maskBits into, so only the groups of this body and its ref chain set bits.
				fixtureInfo.fixtureDef.f.a = 0;
				fixtureInfo.fixtureDef.f.b = 0;

				applyContactGroupInfo(bodyInfo, fixtureInfo.fixtureDef.f);

				// Referenced fixture infos go first, in list order, and the fixture's own values
				// last, so its non-null fields win.
				if (!LangHelper.isEmpty(mergeFixtureRefIds)) {
					for (String refId : mergeFixtureRefIds) {
						FixtureInfo refFixtureInfo = refFixtureInfoFactory.call(refId);
						applyFixtureInfo(refFixtureInfo, fixtureInfo.fixtureDef, null);
					}
				}
				applyFixtureInfo(fixtureInfo, fixtureInfo.fixtureDef, bodyInfo);
				// The shape is built last and comes only from the fixture's own geometry; fixture
				// refs never supply it.
				fixtureInfo.fixtureDef.a = createShape(fixtureInfo);
			}
		}
		return bodyInfo;
	}

	/**
	 * Appends this info's csv ids, then recurses into refBodyInfo. A body with fixtureRefs "a,b"
	 * whose parent has "c" yields [a, b, c], and c, applied last, overrides a and b.
	 */
	private List<String> getFixtureRefs(BodyInfo bodyInfo,
			List<String> result) {
		if (result == null) {
			result = new ArrayList<String>();
		}
		if (bodyInfo.fixtureRefs != null) {
			for (String id : StringHelper.tokens(bodyInfo.fixtureRefs)) {
				result.add(id);
			}
		}
		if (bodyInfo.refBodyInfo != null) {
			getFixtureRefs(bodyInfo.refBodyInfo, result);
		}
		return result;
	}

	/**
	 * Parent groups are ORed in before this body's group: category 0x1 from the parent and 0x4
	 * here leave the filter at 0x5. Bits are only ever added, never cleared.
	 */
	private void applyContactGroupInfo(BodyInfo bodyInfo, Filter f) {
		if (bodyInfo.refBodyInfo != null) {
			applyContactGroupInfo(bodyInfo.refBodyInfo, f);
		}
		applyContactGroupInfo(bodyInfo.groupId, f);
	}

	/**
	 * Box width and height are full sizes, halved here: width 2 and height 1 give 1 and 0.5. The
	 * offset-and-angle form is used only when x, y or angle is set. Any other FixtureInfo subtype
	 * throws.
	 */
	private Shape createShape(FixtureInfo fixtureInfo) {
		Shape shape;
		if (fixtureInfo instanceof BoxFixtureInfo) {
			BoxFixtureInfo boxFixtureInfo = (BoxFixtureInfo) fixtureInfo;

			PolygonShape s;
			shape = s = new PolygonShape();

			if (boxFixtureInfo.x == null
					&& boxFixtureInfo.y == null
					&& boxFixtureInfo.angle == null) {
				s.a(
						boxFixtureInfo.width * .5f,
						boxFixtureInfo.height * .5f);
			} else {
				s.a(
						boxFixtureInfo.width * .5f,
						boxFixtureInfo.height * .5f,
						new Vector2(
								LangHelper.nvl(boxFixtureInfo.x),
								LangHelper.nvl(boxFixtureInfo.y)),
						LangHelper.nvl(boxFixtureInfo.angle));
			}
		} else if (fixtureInfo instanceof CircleFixtureInfo) {
			CircleFixtureInfo circleFixtureInfo = (CircleFixtureInfo) fixtureInfo;
			CircleShape s;
			shape = s = new CircleShape();
			s.a(circleFixtureInfo.radius);
			s.a(
					new Vector2(
							LangHelper.nvl(circleFixtureInfo.x),
							LangHelper.nvl(circleFixtureInfo.y)));
		} else if (fixtureInfo instanceof PolygonFixtureInfo) {
			PolygonFixtureInfo polygonFixtureInfo = (PolygonFixtureInfo) fixtureInfo;
			PolygonShape s;
			shape = s = new PolygonShape();
			s.a(
					polygonFixtureInfo.vertices
							.toArray(new Vector2[polygonFixtureInfo.vertices
									.size()]));
		} else {
			throw new RuntimeException(
					"Cannot create shape from " + fixtureInfo);
		}
		return shape;
	}

	/**
	 * A null group leaves the filter untouched, while a named group that can't be found throws
	 * from getContactGroupInfo.
	 */
	void applyContactGroupInfo(String group, Filter filter) {
		if (group != null) {
			this.applyContactGroupInfo(
					this.getContactGroupInfo(group), filter);
		}
	}

	void applyContactGroupInfo(ContactGroupInfo contactGroupInfo, Filter filter) {
		if (contactGroupInfo != null) {
			filter.a |= contactGroupInfo.categoryBits;
			filter.b |= contactGroupInfo.maskBits;
		}
	}

	/**
	 * Fails fast with a NullPointerException that names the missing group id.
	 */
	private ContactGroupInfo getContactGroupInfo(String groupId) {
		ContactGroupInfo result = contactGroupInfoFactory
				.call(groupId);
		if (result == null) {
			throw new NullPointerException(
					"contactGroupInfo not found: " + groupId);
		}
		return result;
	}

	/**
	 * Null infos are skipped, which covers a bodyRefs id the ref factory returns null for. The
	 * recursion applies the refBodyInfo chain before this info's values.
	 */
	void applyBodyInfo(BodyInfo bodyInfo, BodyDef bodyDef) {
		if (bodyInfo != null) {
			if (bodyInfo.refBodyInfo != null) {
				applyBodyInfo(bodyInfo.refBodyInfo, bodyDef);
			}
			BodyDef b = bodyDef;
			BodyInfo p = bodyInfo;
			if (p.angle != null) {
				// degrees to radians
				b.c = p.angle * 0.017453292F;
			}
			if (p.angularDamping != null) {
				b.g = p.angularDamping;
			}
			if (p.angularVelocity != null) {
				b.e = p.angularVelocity;
			}
			if (p.fixedRotation != null) {
				b.j = p.fixedRotation;
			}
			if (p.linearDamping != null) {
				b.f = p.linearDamping;
			}
			if (p.linearVelocityX != null) {
				b.d.x = p.linearVelocityX;
			}
			if (p.linearVelocityY != null) {
				b.d.y = p.linearVelocityY;
			}
			if (p.positionX != null) {
				b.b.x = p.positionX;
			}
			if (p.positionY != null) {
				b.b.y = p.positionY;
			}
			if (p.type != null) {
				b.a = p.type;
			}
			if (p.active != null) {
				b.l = p.active;
			}
			if (p.allowSleep != null) {
				b.h = p.allowSleep;
			}
			if (p.awake != null) {
				b.i = p.awake;
			}
			if (p.bullet != null) {
				b.k = p.bullet;
			}
			if (p.gravityScale != null) {
				b.m = p.gravityScale;
			}
		}
	}

	/**
	 * Copies density, friction, the sensor flag and restitution only when they are non-null; the
	 * geometry is left to createShape.
	 */
	void applyFixtureInfo(FixtureInfo fixtureInfo,
			FixtureDef fixtureDef, BodyInfo bodyInfo) {
		FixtureDef f = fixtureDef;
		FixtureInfo p = fixtureInfo;
		if (p.density != null) {
			f.d = p.density;
		}
		if (p.friction != null) {
			f.b = p.friction;
		}
		if (p.isSensor != null) {
			f.e = p.isSensor;
		}
		if (p.restitution != null) {
			f.c = p.restitution;
		}
	}
}
