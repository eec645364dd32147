/*
 * Base class for libGDX-side APIs. It mirrors logging calls to Gdx.app under the concrete class
 * name, adds assertion helpers that throw CodeException, and gives subclasses context lookups for
 * other APIs, entities and the pool manager. Each log override first calls the AbstractApi version
 * and then writes to the libGDX logger. info goes out at debug level and fatal at error level,
 * while warn is only passed up, and the mirroring needs a running libGDX application because it
 * goes through Gdx.app.
 */
package lorvario.common.gdx.api;

import com.badlogic.gdx.Gdx;

import java.util.List;

import lorvario.common.api.AbstractApi;
import lorvario.common.api.debug.DebugApi;
import lorvario.common.gdx.GdxContextGame;
import lorvario.context.impl.annotations.Autowired;
import lorvario.util.expr.Parser;
import lorvario.util.lang.AbstractEntity;
import lorvario.util.lang.AbstractIdEntity;
import lorvario.util.lang.CodeException;
import lorvario.util.lang.pool.PoolManager;

public abstract class AbstractGdxApi extends AbstractApi implements GdxApi {

    @Autowired
    public DebugApi debugApi;

    @Autowired(required = false)
    public GdxContextGame game;

    private PoolManager poolManager;

    /**
     * Computed per instance from getClass, so each subclass logs under its own simple name rather
     * than this class's.
     */
    private final String TAG = getClass().getSimpleName();

    protected void assertNotNull(Object obj, String msg) {
        assertTrue(obj != null, msg);
    }

    protected void assertNull(Object obj, String msg) {
        assertTrue(obj == null, msg);
    }

    /**
     * A failure goes through throwCode(msg), which throws CodeException with null data, so the
     * helpers never return normally on failure.
     */
    protected void assertTrue(boolean cond, String msg) {
        if (!cond) {
            throwCode(msg);
        }
    }

    @Override
    public void debug(Object msg) {
        super.debug(msg);
        // A null message is skipped here, while the two-argument forms log an empty string so that
        // the throwable is still recorded.
        if (msg != null) {
            Gdx.app.debug(TAG, msg.toString());
        }
    }

    @Override
    public void debug(Object msg, Throwable e) {
        super.debug(msg, e);
        Gdx.app.debug(TAG, msg != null ? msg.toString() : "", e);
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void error(Object msg) {
        super.error(msg);
        if (msg != null) {
            Gdx.app.error(TAG, msg.toString());
        }
    }

    @Override
    public void error(Object msg, Throwable e) {
        super.error(msg, e);
        Gdx.app.error(TAG, msg != null ? msg.toString() : "", e);
    }

    @Override
    public void fatal(Object msg) {
        super.fatal(msg);
        if (msg != null) {
            Gdx.app.error(TAG, msg.toString());
        }
    }

    @Override
    public void fatal(Object msg, Throwable e) {
        super.fatal(msg, e);
        Gdx.app.error(TAG, msg != null ? msg.toString() : "", e);
    }

    protected void fireEntityUpdated(AbstractEntity e) {
        fireEvent(EVENT_ENTITY_UPDATED, e);
    }

    protected <T extends GdxApi> T getApi(Class<T> c) {
        return context.getBean(c);
    }

    protected <T extends AbstractIdEntity> T getEntity(List<T> entities, String id) {
        // A null from findEntity becomes a NullPointerException naming the id; the cast to T is
        // unchecked.
        AbstractIdEntity e = findEntity(entities, id);
        if (e == null) {
            throw new NullPointerException("Entity not found :" + id);
        }
        return (T) e;
    }

    public PoolManager getPoolManager() {
        // Fetched from the context on first call and cached afterwards; there is no
        // synchronization around the check.
        if (poolManager == null) {
            poolManager = context.getBean(PoolManager.class);
        }
        return poolManager;
    }

    @Override
    public void info(Object msg) {
        super.info(msg);
        if (msg != null) {
            Gdx.app.debug(TAG, msg.toString());
        }
    }

    @Override
    public void info(Object msg, Throwable e) {
        super.info(msg, e);
        Gdx.app.debug(TAG, msg != null ? msg.toString() : "", e);
    }

    @Override
    public void init() {
        super.init();
    }

    protected float parseFormula(String formula, String... variables) {
        assert formula != null;
        // Parser works in double and the result is narrowed to float, so precision beyond about
        // seven significant digits is lost.
        double value = Parser.parse(formula, variables);
        return (float) value;
    }

    @Override
    protected void throwCode(String msg) {
        throwCode(msg, null);
    }

    @Override
    protected void throwCode(String msg, String data) {
        throw new CodeException(data, msg);
    }

    @Override
    public void warn(Object msg) {
        super.warn(msg);
    }

    @Override
    public void warn(Object msg, Throwable e) {
        super.warn(msg, e);
    }
}
