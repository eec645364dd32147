/*
 * Base class for API beans, built on the injected context and an optional game. It gives
 * subclasses shared helpers: checks that throw CodeException, entity lookup by id, entity-update
 * events and formula parsing. The pool manager and other APIs are looked up from the context on
 * demand, so the context must be injected before these helpers are used.
 */
package lorvario.common.gdx.api.impl;

import java.util.List;

import lorvario.common.gdx.GdxContextGame;
import lorvario.util.api.Api;
import lorvario.context.IContext;
import lorvario.context.impl.annotations.Autowired;
import lorvario.util.expr.Parser;
import lorvario.util.lang.AbstractEntity;
import lorvario.util.lang.AbstractIdEntity;
import lorvario.util.lang.CodeException;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.bean.impl.GenericBean;
import lorvario.util.lang.event.Event;
import lorvario.util.lang.pool.PoolManager;

public abstract class AbstractApi extends GenericBean implements Api {
	@Autowired
	public IContext context;

	@Autowired(required = false)
	public GdxContextGame game;

	/**
	 * Null until the first getPoolManager call, which looks it up and caches it.
	 */
	private PoolManager poolManager;

	public PoolManager getPoolManager() {
		if (poolManager == null) {
			poolManager = context.getBean(PoolManager.class);
		}
		return poolManager;
	}

	@Override
	public void init() {
		super.init();
	}

	@Override
	public void destroy() {
		super.destroy();
	}

	@Override
	protected void throwCode(String message, String code) {
		throw new CodeException(code, message);
	}

	@Override
	protected void throwCode(String message) {
		// The one-argument form throws with a null code.
		throwCode(message, null);
	}

	protected void assertTrue(boolean b, String message) {
		if (!b) {
			throwCode(message);
		}
	}

	protected void assertNull(Object o, String message) {
		assertTrue(o == null, message);
	}

	protected void assertNotNull(Object o, String message) {
		assertTrue(o != null, message);
	}

	@Override
	public <T extends AbstractIdEntity> T findEntity(List<T> entities, String id) {
		return AbstractIdEntity.findEntity(entities, id);
	}

	/**
	 * Unlike findEntity, this never returns null: a missing id raises a NullPointerException whose
	 * message names the id.
	 */
	protected <T extends AbstractIdEntity> T getEntity(List<T> entities, String id) {
		T user = findEntity(entities, id);
		if (user == null) {
			throw new NullPointerException("Entity not found :" + id);
		}
		return user;
	}

	protected void fireEntityUpdated(AbstractEntity user) {
		fireEvent(EVENT_ENTITY_UPDATED, user);
	}

	@Override
	public boolean isEntityUpdateEvent(Event event, AbstractEntity entity) {
		// True only for an EVENT_ENTITY_UPDATED event whose first argument equals the entity,
		// which is the shape fireEntityUpdated sends.
		return event.is(EVENT_ENTITY_UPDATED) && LangHelper.equals(entity, event.getArg(0));
	}

	@SuppressWarnings("unchecked")
	protected <T extends Api> T getApi(Class<T> c) {
		return (T) context.getBean(c);
	}
	
	/** Utility method. Substitutes args and parse formula */
	protected float parseFormula(String formula, String... args) {
		// The assert runs only when assertions are enabled, and the parser's result is narrowed to
		// float.
		assert formula != null;
		return (float) Parser.parse(formula, args);
	}

}
