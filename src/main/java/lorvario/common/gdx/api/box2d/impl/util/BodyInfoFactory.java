/*
 * Takes the BodyInfo from a delegate factory and, the first time it is seen, fills in its BodyDef
 * and one FixtureDef per fixture. For the body, settings apply in this order, each non-null value
 * overriding earlier ones: bodyRefs in list order, then the refBodyInfo chain from the farthest
 * ancestor, then the body's own fields. For each fixture the order is: filter bits from contact
 * groups, referenced fixtures, the fixture's own values, then a freshly created shape. Referenced
 * bodies, fixtures and groups are resolved by ID through the injected factories.
 */
package lorvario.common.gdx.api.box2d.impl.util;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

import java.util.ArrayList;
import java.util.List;

import lorvario.common.gdx.api.box2d.Box2DUnitApi.BodyInitInfo;
import lorvario.common.gdx.api.box2d.impl.info.BodyInfo;
import lorvario.common.gdx.api.box2d.impl.info.BoxFixtureInfo;
import lorvario.common.gdx.api.box2d.impl.info.CircleFixtureInfo;
import lorvario.common.gdx.api.box2d.impl.info.ContactGroupInfo;
import lorvario.common.gdx.api.box2d.impl.info.FixtureInfo;
import lorvario.common.gdx.api.box2d.impl.info.PolygonFixtureInfo;
import lorvario.util.lang.Callable;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.StringHelper;

public class BodyInfoFactory implements Callable.CRP<BodyInfo, BodyInitInfo> {

	public Callable.CRP<BodyInfo, BodyInitInfo> bodyInfoFactory;
	public Callable.CRP<ContactGroupInfo, String> contactGroupInfoFactory;
	public Callable.CRP<BodyInfo, String> refBodyInfoFactory;
	public Callable.CRP<FixtureInfo, String> refFixtureInfoFactory;

	/**
	 * Walks the refBodyInfo chain from the deepest ancestor down and ORs each groupId's bits into
	 * the filter. Because OR doesn't depend on order, the result is the union of all groups in the
	 * chain.
	 */
	private void applyContactGroupInfo(BodyInfo bodyInfo, Filter fd) {
		if (bodyInfo.refBodyInfo != null)
			applyContactGroupInfo(bodyInfo.refBodyInfo, fd);
		applyContactGroupInfo(bodyInfo.groupId, fd);
	}

	/**
	 * Each call creates a new Shape, which is stored in the FixtureDef and not disposed here.
	 */
	private Shape createShape(FixtureInfo fi) {
		Shape result;
		if (fi instanceof BoxFixtureInfo) {
			BoxFixtureInfo bfi = (BoxFixtureInfo) fi;
			PolygonShape s = new PolygonShape();
			result = s;
			// When none of x, y or angle is set, the box is centered on the body; otherwise nvl
			// fills any missing value for the offset overload. For example, width 2 and height 1
			// give half extents 1 and 0.5.
			if (bfi.x == null && bfi.y == null && bfi.angle == null) {
				s.setAsBox(bfi.width * 0.5f, bfi.height * 0.5f);
			} else
				s.setAsBox(bfi.width * 0.5f, bfi.height * 0.5f,
						new Vector2(LangHelper.nvl(bfi.x), LangHelper.nvl(bfi.y)), LangHelper.nvl(bfi.angle));
		} else if (fi instanceof CircleFixtureInfo) {
			CircleFixtureInfo cfi = (CircleFixtureInfo) fi;
			CircleShape s = new CircleShape();
			result = s;
			s.setRadius(cfi.radius);
			s.setPosition(new Vector2(LangHelper.nvl(cfi.x), LangHelper.nvl(cfi.y)));
		} else if (fi instanceof PolygonFixtureInfo) {
			PolygonFixtureInfo pfi = (PolygonFixtureInfo) fi;
			PolygonShape s = new PolygonShape();
			result = s;
			s.set(pfi.vertices.toArray(new Vector2[pfi.vertices.size()]));
		} else
			throw new RuntimeException("Cannot create shape from " + fi);
		return result;
	}

	/**
	 * A group ID that can't be resolved fails at once and names the missing ID.
	 */
	private ContactGroupInfo getContactGroupInfo(String id) {
		ContactGroupInfo r = contactGroupInfoFactory.call(id);
		if (r == null)
			throw new NullPointerException("contactGroupInfo not found: " + id);
		return r;
	}

	/**
	 * Collects this body's fixtureRefs tokens first, then those of each refBodyInfo ancestor, into
	 * one list. Bodies named in bodyRefs add no fixture refs. For example, own "a,b" with a parent
	 * "c" yields [a, b, c].
	 */
	private List<String> getFixtureRefs(BodyInfo bi, List<String> l) {
		if (l == null)
			l = new ArrayList<>();
		String refs = bi.fixtureRefs;
		if (refs != null)
			for (String ref : StringHelper.tokens(refs))
				l.add(ref);
		if (bi.refBodyInfo != null)
			getFixtureRefs(bi.refBodyInfo, l);
		return l;
	}

	void applyBodyInfo(BodyInfo bi, BodyDef result) {
		if (bi == null)
			return;

		// Recursion applies ancestors first, so this body's non-null fields win over inherited
		// ones.
		if (bi.refBodyInfo != null)
			applyBodyInfo(bi.refBodyInfo, result);

		if (bi.angle != null)
			result.angle = bi.angle * MathUtils.degreesToRadians;
		if (bi.angularDamping != null)
			result.angularDamping = bi.angularDamping;
		if (bi.angularVelocity != null)
			result.angularVelocity = bi.angularVelocity;
		if (bi.fixedRotation != null)
			result.fixedRotation = bi.fixedRotation;
		if (bi.linearDamping != null)
			result.linearDamping = bi.linearDamping;
		if (bi.linearVelocityX != null)
			result.linearVelocity.x = bi.linearVelocityX;
		if (bi.linearVelocityY != null)
			result.linearVelocity.y = bi.linearVelocityY;
		if (bi.positionX != null)
			result.position.x = bi.positionX;
		if (bi.positionY != null)
			result.position.y = bi.positionY;
		if (bi.type != null)
			result.type = bi.type;
		if (bi.active != null)
			result.active = bi.active;
		if (bi.allowSleep != null)
			result.allowSleep = bi.allowSleep;
		if (bi.awake != null)
			result.awake = bi.awake;
		if (bi.bullet != null)
			result.bullet = bi.bullet;
		if (bi.gravityScale != null)
			result.gravityScale = bi.gravityScale;
	}

	void applyContactGroupInfo(String groupId, Filter fd) {
		if (groupId != null)
			applyContactGroupInfo(getContactGroupInfo(groupId), fd);
	}

	/**
	 * ORs rather than assigns, so several groups accumulate their bits.
	 */
	void applyContactGroupInfo(ContactGroupInfo cgi, Filter fd) {
		if (cgi != null) {
			fd.categoryBits |= cgi.categoryBits;
			fd.maskBits |= cgi.maskBits;
		}
	}

	/**
	 * Reads fi without a null check, so each referenced fixture ID must resolve to a non-null
	 * FixtureInfo.
	 */
	void applyFixtureInfo(FixtureDef fd, FixtureInfo fi) {
		if (fi.density != null)
			fd.density = fi.density;
		if (fi.friction != null)
			fd.friction = fi.friction;
		if (fi.isSensor != null)
			fd.isSensor = fi.isSensor;
		if (fi.restitution != null)
			fd.restitution = fi.restitution;
	}

	@Override
	public BodyInfo call(BodyInitInfo bodyInitInfo) {
		BodyInfo bi = bodyInfoFactory.call(bodyInitInfo);
		if (bi != null) {
			// The BodyDef doubles as a done marker: a BodyInfo returned again by the delegate
			// keeps its earlier definitions and isn't processed twice.
			if (bi.bodyDef == null) {
				bi.bodyDef = new BodyDef();

				// apply reference bodies
				String bodyRefs = bi.bodyRefs;
				if (!StringHelper.isEmpty(bodyRefs)) {
					// Applied in list order, so for "a,b" with angles 10 and 20 and no angle of
					// its own, the body gets 20 degrees. Each reference also brings its own
					// refBodyInfo chain.
					for (String bodyRef : StringHelper.tokens(bodyRefs)) {
						BodyInfo refBi = refBodyInfoFactory.call(bodyRef);
						applyBodyInfo(refBi, bi.bodyDef);
					}
				}

				applyBodyInfo(bi, bi.bodyDef);

				// fixture refs
				List<String> fixtureRefs = getFixtureRefs(bi, null);

				// apply fixtures
				for (FixtureInfo fi : LangHelper.nullSafe(bi.fixtures)) {
					assert fi.fixtureDef == null;
					fi.fixtureDef = new FixtureDef();
					// The filter bits are cleared first so that they are built only from the ORed
					// contact groups. Without this, the FixtureDef's default bits would stay in
					// the union. For example, groups with category 0x0002/mask 0x0004 and category
					// 0x0008/mask 0x0001 give category 0x000A and mask 0x0005.
					fi.fixtureDef.filter.categoryBits = 0;
					fi.fixtureDef.filter.maskBits = 0;

					applyContactGroupInfo(bi, fi.fixtureDef.filter);

					// apply ref fixtures
					if (!LangHelper.isEmpty(fixtureRefs)) {
						// Applied in the order getFixtureRefs produced, so an ancestor's refs,
						// which come last, overwrite the body's own refs.
						for (String ref : fixtureRefs) {
							FixtureInfo refFi = refFixtureInfoFactory.call(ref);
							applyFixtureInfo(fi.fixtureDef, refFi);
						}
					}

					// The fixture's own non-null values are applied last, so they override any
					// referenced fixture.
					applyFixtureInfo(fi.fixtureDef, fi);
					fi.fixtureDef.shape = createShape(fi);
				}
			}
		}
		return bi;
	}

}
