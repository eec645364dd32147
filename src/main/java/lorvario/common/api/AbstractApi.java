/*
 * Common base for singleton API beans. It holds the injected IContext for bean lookups, routes
 * event-producer exceptions to LangHelper.handleRuntime, and offers entity lookup and
 * entity-update event checks.
 */
package lorvario.common.api;

import lorvario.util.api.Api;
import java.util.List;

import lorvario.context.BeanNotFoundException;
import lorvario.context.IContext;
import lorvario.context.impl.annotations.Autowired;
import lorvario.context.impl.annotations.Bean;
import lorvario.util.lang.AbstractEntity;
import lorvario.util.lang.AbstractIdEntity;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.event.Event;
import lorvario.util.lang.event.impl.EventProducerBean;

@Bean(singleton = true)
public abstract class AbstractApi extends EventProducerBean implements Api
{
    /**
     * Injected by the container; both getBean methods dereference it, so they fail until it is
     * set.
     */
    @Autowired
    public IContext context;

    public AbstractApi ()
    {
    }

    @Override
    public <T extends AbstractIdEntity> T findEntity (final List<T> entityList, final String id)
    {
        return AbstractIdEntity.findEntity(entityList, id);
    }

    public <T> T getBean (final Class<T> type) throws BeanNotFoundException
    {
        return context.getBean(type);
    }

    public <T> T getBean (final String name) throws BeanNotFoundException
    {
        return context.getBean(name);
    }

    @Override
    protected void handle (Exception e)
    {
        LangHelper.handleRuntime(e);
    }

    @Override
    public boolean isEntityUpdateEvent (final Event event, final AbstractEntity id)
    {
        // True only for an EVENT_ENTITY_UPDATED event whose first argument equals the given entity
        // under LangHelper.equals.
        return event.is(Api.EVENT_ENTITY_UPDATED) && LangHelper.equals(id, event.getArg(0));
    }

}
