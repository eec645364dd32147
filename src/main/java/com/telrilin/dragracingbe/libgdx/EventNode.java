/*
 * Gives each node its own lazily created BeanHelper for firing events and holding consumers;
 * fireEvent and addEventConsumer create it on first use, while removeEventConsumer returns early
 * when none exists. subscribeProducers links a consumer to services looked up by class through
 * DragRacingApp.getService, each of which must be an IEventProducer.
 */
package com.telrilin.dragracingbe.libgdx;

import com.telrilin.dragracingbe.DragRacingApp;

import lorvario.util.array.ArrayUtils;
import lorvario.util.lang.bean.impl.BeanHelper;
import lorvario.util.lang.event.IEvent;
import lorvario.util.lang.event.IEventConsumer;
import lorvario.util.lang.event.IEventProducer;

public class EventNode implements IEventConsumer, IEventProducer {
    private transient BeanHelper eventHelper = null;

    public final void fireEvent(String event, Object... context) {
        if (eventHelper == null) {
            eventHelper = new BeanHelper();
        }
        eventHelper.fireEvent(event, context);
    }

    /**
     * Empty by default, so a node ignores events unless a subclass overrides this.
     */
    @Override
    public void consumeEvent(IEvent event) {
    }

    @Override
    public void addEventConsumer(IEventConsumer consumer) {
        if (eventHelper == null) {
            eventHelper = new BeanHelper();
        }
        // A consumer already held is not added a second time.
        if (!eventHelper.containsEventConsumer(consumer)) {
            eventHelper.addEventConsumer(consumer);
        }
    }

    public final static void subscribeProducers(IEventConsumer consumer, Class... producerClasses) {
        assert ArrayUtils.isElementsUnique(producerClasses);
        for (Class producerClass : producerClasses) {
            Object service = DragRacingApp.getService(producerClass);
            assert service instanceof IEventProducer;
            IEventProducer producer = (IEventProducer) service;
            producer.addEventConsumer(consumer);
        }
    }

    @Override
    public void removeEventConsumer(IEventConsumer consumer) {
        if (eventHelper == null) {
            return;
        }
        eventHelper.removeEventConsumer(consumer);
    }
}
