/*
 * Implements a pooled unit that holds at most one component per component type, a list of
 * controllers run each update, message handlers grouped by message class, a FIFO queue of posted
 * messages, and registries of listeners and API objects. Pooled objects (components, events and
 * messages) come from and go back to the owning UnitManagerImpl, which also supplies time, random
 * numbers, scheduling and unit lookup. A message either goes straight to handleMessage through
 * sendMessage or waits in the queue until update drains it, and its locks counter decides when it
 * returns to the pool. update handles every queued message before running controllers, and stops
 * early once the unit is no longer created. clear hands pooled parts back to the manager and
 * empties every registry, while reset clears the lifecycle flags and times.
 */
package lorvario.common.unit.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lorvario.common.unit.Task;
import lorvario.common.unit.TypedObject;
import lorvario.common.unit.Unit;
import lorvario.common.unit.Unit.RemoveListener;
import lorvario.common.unit.UnitComponent;
import lorvario.common.unit.UnitComponentListener;
import lorvario.common.unit.UnitController;
import lorvario.common.unit.UnitData;
import lorvario.common.unit.UnitEvent;
import lorvario.common.unit.UnitEventListener;
import lorvario.common.unit.UnitManager;
import lorvario.common.unit.UnitMessage;
import lorvario.common.unit.UnitMessageHandler;
import lorvario.common.unit.UnitMessageListener;
import lorvario.util.lang.Callable;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.XmlStringBuilder;
import lorvario.util.lang.XmlStringViewAdapter;
import lorvario.util.lang.registry.Registry;
import lorvario.util.lang.registry.RegistryImpl;
import lorvario.util.log.Log;
import lorvario.util.log.LogFactory;

/**
 * Rendered as XML through XmlStringViewAdapter: xmlAttrs writes id and ref, xmlContent writes
 * components, controllers, queued messages and handler lists, and toString uses both.
 */
public final class UnitImpl extends XmlStringViewAdapter implements Unit {

    /**
     * managed() returns this flag, and fireEvent, remove and sendMessage assert it, so a unit that
     * is still being added cannot fire events or receive sent messages.
     */
    boolean added;
    /**
     * Most public methods assert this through isCreated(). reset sets it false, and update checks
     * it after each message and controller so it stops once a handler or controller ends the
     * unit's life.
     */
    boolean created;

    public String id;

    UnitManagerImpl manager;

    /**
     * Only scheduleRemove sets this and only reset clears it. Setting it does not remove the unit
     * from within this class.
     */
    boolean removeScheduled;

    /**
     * Printed with removeTime by createdError, so a failed created assertion shows when and where
     * the unit was removed. Both stay at -1 and null if never stored.
     */
    String removeStackTrace;

    transient Log log = LogFactory.getLog(getClass());
    float timeCreated = -1;
    float timeAdded = -1;

    Registry<UnitEventListener> eventListeners = new RegistryImpl<UnitEventListener>();

    /**
     * Holds one component per type, keyed by component.getType(). addComponent asserts that the
     * key is free, so a second component of the same type must come after removeComponent.
     */
    Map<Class<? extends UnitComponent>, UnitComponent> components = new HashMap<Class<? extends UnitComponent>, UnitComponent>();

    /**
     * Kept in add order. update runs controllers first to last, while getController and
     * containsController(Class) search last to first.
     */
    Registry<UnitController> controllers = new RegistryImpl<UnitController>();

    Registry<RemoveListener> removeListeners = new RegistryImpl<RemoveListener>();

    // message handlers keyed by message type
    Map<Class, List> handlers = new HashMap<Class, List>();

    /**
     * FIFO queue that postMessage fills and update drains from the head. findMessage scans it from
     * the tail.
     */
    LinkedList<UnitMessage> messages = new LinkedList<UnitMessage>();

    Registry<UnitComponentListener> componentListeners = new RegistryImpl<UnitComponentListener>();

    Registry<UnitMessageListener> messageListeners = new RegistryImpl<UnitMessageListener>();

    /**
     * Minus one marks a void unit. Both clear and reset set it back to -1, and isVoid tests for
     * it.
     */
    int ref = -1;

    float removeTime = -1;

    public UnitImpl() {
    }

    /**
     * Returns true so the call can sit inside an assert, which means the state check runs only
     * when assertions are enabled.
     */
    private boolean assertState(UnitData d) {
        d.assertState(this);
        return true;
    }

    private void debugAdded(Object o) {
        log.debug("Added " + o + " to " + toShortString());
    }

    private void debugRemoved(Object o) {
        log.debug("Removed " + o + " from " + toShortString());
    }

    /**
     * Creates an empty list with capacity four the first time a message type is seen, so
     * addHandler always has a list to append to. The assert rejects adding the same handler twice
     * for one type.
     */
    private <T extends UnitMessage> List<UnitMessageHandler<T>> getMessageHandlers(UnitMessageHandler<T> handler) {
        List<UnitMessageHandler<T>> handlers = this.handlers.get(handler.getMessageType());
        assert handlers == null || !handlers.contains(handler);
        if (handlers == null) {
            handlers = new ArrayList<UnitMessageHandler<T>>(4);
            this.handlers.put(handler.getMessageType(), handlers);
        }
        return handlers;
    }

    /**
     * Dispatch order is fixed: the manager first, then every message listener, then the handlers
     * registered for the exact runtime class of the message. A subclass message does not reach
     * handlers of its parent type.
     */
    private void handleMessage(UnitMessage m) {
        assert isCreated() : createdError();
        assert assertState(m);

        manager.unitMessageArrived(this, m);

        UnitMessageListener ma;
        for (int i = 0, size = messageListeners.size(); i < size; i++) {
            ma = messageListeners.get(i);
            ma.unitMessageArrived(this, m);
        }

        List<UnitMessageHandler> handlers = this.handlers.get(m.getClass());

        int handlersSize;
        // A message with no handler for its class is an error here, not a silent drop. The same
        // check captures the handler count that the loop below uses.
        if (handlers == null || (handlersSize = handlers.size()) <= 0) {
            throw new IllegalArgumentException("No handlers installed to handle message '"
                    + m + "' for " + this);
        }

        // Handlers run from a copy, so a handler that adds or removes handlers while running does
        // not disturb this dispatch. Handlers added now only run for later messages.
        Object[] snapshot = handlers.toArray();
        for (int i = 0; i < handlersSize; i++) {
            ((UnitMessageHandler) snapshot[i]).handleUnitMessage(this, m);
        }

        // Each post or send adds one lock and each handling removes one. For example, a message
        // posted once goes from zero to one lock, then drops back to zero after handling and goes
        // back to the pool. Nothing may hold on to it after its handlers return.
        AbstractUnitData ad = (AbstractUnitData) m;
        if (--ad.locks == 0) {
            poolPut(ad);
        }
        assert ad.locks >= 0;
    }

    private boolean isCreated() {
        return created;
    }

    private <T extends UnitData> T poolGet(Class<T> type) {
        return manager.poolGet(type);
    }

    private void poolPut(UnitData d) {
        manager.poolPut(d);
    }

    /**
     * Registries of API objects, keyed by the class each one was added under. Several objects can
     * share one class.
     */
    Map<Class<?>, Registry<?>> apiMap = new HashMap<Class<?>, Registry<?>>();

    /**
     * Creates the registry for apiClass on first use, then appends api to it.
     */
    @SuppressWarnings("unchecked")
    public final <T> void addApi(Class<T> apiClass, T api) {
        Registry<T> handlers = (Registry<T>) apiMap.get(apiClass);
        if (handlers == null) {
            handlers = new RegistryImpl<T>();
            apiMap.put(apiClass, handlers);
        }
        handlers.add(api);
    }

    /**
     * Files the object under the class that its getType() reports, not under its runtime class.
     */
    @SuppressWarnings("unchecked")
    public final void addApi(TypedObject t) {
        addApi(t.getType(), t);
    }

    /**
     * Takes a fresh component from the pool, attaches it, and returns the attached instance.
     */
    @SuppressWarnings("unchecked")
    public final <T extends UnitComponent> T addComponent(Class<T> componentType) {
        assert isCreated() : createdError();
        T component = createComponent(componentType);
        addComponent(component);
        return component;
    }

    /**
     * Preconditions, checked only by assertions: the unit is created, the component came from the
     * manager's pool, and neither it nor another component of its type is attached. The manager is
     * told about the component before the component listeners run.
     */
    public final void addComponent(UnitComponent component) {
        assert isCreated() : createdError();
        assert manager.isPooled(component);
        assert !components.containsValue(component);
        assert !components.containsKey(component.getType());

        components.put(component.getType(), component);

        if (log.isDebugEnabled())
            debugAdded(component);

        manager.componentAdded(this, component);

        for (UnitComponentListener l : componentListeners) {
            l.unitComponentAdded(this, component);
        }
    }

    public final void addComponentListener(UnitComponentListener l) {
        assert isCreated() : createdError();
        assert !componentListeners.contains(l);

        componentListeners.add(l);
    }

    @SuppressWarnings("unchecked")
    public final <T extends UnitController> T addController(Class<T> type) {
        T controller = (T) manager.getController(type);
        addController(controller);
        return controller;
    }

    /**
     * A second add of the same controller only logs a warning and leaves the list unchanged, so
     * each controller appears at most once in update.
     */
    public final void addController(UnitController c) {
        if (controllers.contains(c)) {
            log.warn("Controller already added " + c);
        } else {
            controllers.add(c);
            if (log.isDebugEnabled())
                debugAdded(c);
        }
    }

    public final void addEventListener(UnitEventListener l) {
        assert isCreated() : createdError();
        eventListeners.add(l);
    }

    @SuppressWarnings("unchecked")
    public final <T extends UnitMessageHandler<?>> T addHandler(Class<T> type) {
        T handler = (T) manager.getHandler(type);
        addHandler(handler);
        return handler;
    }

    /**
     * Appends to the list for the handler's message type, so the handlers of one type run in the
     * order they were added.
     */
    public final <T extends UnitMessage> void addHandler(UnitMessageHandler<T> handler) {
        List<UnitMessageHandler<T>> handlers = getMessageHandlers(handler);
        handlers.add(handler);

        if (log.isDebugEnabled())
            debugAdded(handler);

    }

    public final void addMessageListener(UnitMessageListener l) {
        assert isCreated() : createdError();
        assert !messageListeners.contains(l);
        messageListeners.add(l);
    }

    public final void cancelTask(Task tm) {
        assert isCreated() : createdError();
        manager.cancelTask(tm);
    }

    /**
     * Tears the unit down for pooled reuse. Components and queued messages go back to the pool.
     * Queued messages have their locks forced to zero first, because they will never reach
     * handleMessage to release them. Controllers and handlers are only detached, and the flags and
     * times are left for reset.
     */
    final void clear() {
        removeListeners.removeAll();
        eventListeners.removeAll();

        if (!components.isEmpty()) {
            for (UnitComponent c : components.values()) {
                poolPut(c);
            }
            components.clear();
        }

        controllers.removeAll();

        handlers.clear();

        if (!messages.isEmpty()) {
            for (UnitMessage m : messages) {
                AbstractUnitData ad = (AbstractUnitData) m;
                ad.locks = 0;
                poolPut(m);
            }

            messages.clear();
        }

        componentListeners.removeAll();
        messageListeners.removeAll();

        apiMap.clear();
        ref = -1;
    }

    public final boolean containsComponent(Class<? extends UnitComponent> type) {
        assert isCreated() : createdError();
        return components.containsKey(type);
    }

    /**
     * Matches by assignability, so asking for a supertype finds any controller that extends it.
     * The search starts from the most recently added controller.
     */
    public final boolean containsController(Class<? extends UnitController> type) {
        for (int i = controllers.size() - 1; i >= 0; i--) {
            UnitController o = controllers.get(i);
            if (type.isAssignableFrom(o.getClass())) {
                return true;
            }
        }
        return false;
    }

    public final boolean containsController(UnitController controller) {
        return controllers.contains(controller);
    }

    public final boolean containsEventListener(UnitEventListener eventListener) {
        return eventListeners.contains(eventListener);
    }

    /**
     * True only if a non-empty list exists for exactly this message class. An empty list left
     * behind by removeHandler counts as having no handler.
     */
    public final boolean containsHandler(Class<? extends UnitMessage> type) {
        assert isCreated() : createdError();
        List<?> handlers = getMessageHandlers(type);
        return handlers != null && !handlers.isEmpty();
    }

    /**
     * Scans every handler of every message type and also matches subclasses of the given handler
     * type.
     */
    public final boolean containsHandlerOfType(Class<? extends UnitMessageHandler<?>> type) {
        assert isCreated() : createdError();

        for (List<?> handlers : this.handlers.values()) {
            for (Object o : handlers) {
                if (type.isAssignableFrom(o.getClass())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Only the local queue is searched, and queued messages of the class or of any subclass count.
     */
    public final <T extends UnitMessage> boolean containsMessage(Class<T> messageClass) {
        return findMessage(messageClass) != null;
    }

    public final boolean containsMessageListener(UnitMessageListener l) {
        return messageListeners.contains(l);
    }

    public final Registry<UnitController> controllers() {
        return controllers;
    }

    public final <T extends UnitComponent> T createComponent(Class<T> type) {
        assert isCreated() : createdError();
        return poolGet(type);
    }

    public final <T extends UnitEvent> T createEvent(Class<T> type) {
        assert isCreated() : createdError();
        return poolGet(type);
    }

    public final <T extends UnitMessage> T createMessage(Class<T> type) {
        assert isCreated() : createdError();
        return poolGet(type);
    }

    final String createdError() {
        return "Not created, removed on " + removeTime + ", stack=" + removeStackTrace +
                "\r\n--------------------------------------------";
    }

    /**
     * Returns the matching message nearest the tail, which is the most recently posted one. With
     * two queued messages of one type, the second is returned. Returns null if nothing matches.
     */
    @SuppressWarnings("unchecked")
    public final <T extends UnitMessage> T findMessage(Class<T> type) {
        // search from the tail of the queue
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (type.isAssignableFrom(messages.get(i).getClass())) {
                return (T) messages.get(i);
            }
        }

        return null;
    }

    public final Unit findUnit(int ref) {
        assert isCreated() : createdError();
        return manager.findUnit(ref);
    }

    public final void fireEvent(Class<? extends UnitEvent> type) {
        assert isCreated() : createdError();
        UnitEvent e = poolGet(type);
        fireEvent(e);
    }

    /**
     * Delivers the event synchronously to every event listener, then returns it to the pool, so a
     * listener must not keep the event after unitEvent returns.
     */
    public final void fireEvent(UnitEvent e) {
        assert isCreated() : createdError();
        assert added;
        assert manager.isPooled(e);

        for (UnitEventListener l : eventListeners) {
            l.unitEvent(this, e);
        }

        poolPut(e);
    }

    /**
     * Unlike getComponent, a missing component fails an assertion here. With assertions off, it
     * returns null as well.
     */
    @SuppressWarnings("unchecked")
    public final <T extends UnitComponent> T get(Class<T> type) {
        assert isCreated() : createdError();
        assert components.get(type) != null;
        return (T) components.get(type);
    }

    /**
     * Returns null when nothing was ever added for apiClass.
     */
    @SuppressWarnings("unchecked")
    public final <T> Registry<T> getApis(Class<T> apiClass) {
        return (Registry<T>) apiMap.get(apiClass);
    }

    @SuppressWarnings("unchecked")
    public final <T extends UnitComponent> T getComponent(Class<T> type) {
        return (T) components.get(type);
    }

    /**
     * Returns a live view of the map's values, not a copy, so adding or removing components while
     * iterating over it breaks the iteration.
     */
    public final Collection<UnitComponent> getComponents() {
        assert isCreated() : createdError();
        return components.values();
    }

    /**
     * Returns the most recently added controller assignable to the type, and the loop stops at the
     * first match from the end. When nothing matches, it throws NullPointerException instead of
     * returning null.
     */
    @SuppressWarnings("unchecked")
    public final <T extends UnitController> T getController(Class<T> type) {
        UnitController o = null;
        for (int i = controllers.size() - 1; o == null && i >= 0; i--) {
            UnitController _o = controllers.get(i);
            if (type.isAssignableFrom(_o.getClass())) {
                o = _o;
            }
        }

        if (o == null) {
            throw new NullPointerException("No controller of type " + type);
        }

        return (T) o;
    }

    /**
     * Returns delta time between update frames.
     */
    public final float getDt() {
        assert isCreated() : createdError();
        return manager.getDt();
    }

    public final String getId() {
        return id;
    }

    public final UnitManager getManager() {
        assert isCreated() : createdError();
        return manager;
    }

    /**
     * Returns null, not an empty list, when no handler was ever added for the class.
     */
    @SuppressWarnings("unchecked")
    public final <T extends UnitMessage> List<UnitMessageHandler<T>> getMessageHandlers(Class<T> messageClass) {
        assert isCreated() : createdError();
        return handlers.get(messageClass);
    }

    /**
     * Returns the attached component of this type, or takes one from the pool and attaches it, so
     * repeated calls return the same instance.
     */
    @SuppressWarnings("unchecked")
    public final <T extends UnitComponent> T getOrCreate(Class<T> type) {
        assert isCreated() : createdError();
        T component = (T) getComponent(type);
        if (component == null) {
            component = createComponent(type);
            addComponent(component);
        }
        return component;
    }

    public final int getRef() {
        return ref;
    }

    public final float getTime() {
        return manager.getTime();
    }

    public final float getTimeCreated() {
        return timeCreated;
    }

    public final Unit getUnit(int ref) {
        assert isCreated() : createdError();
        return manager.getUnit(ref);
    }

    /**
     * False when either id is null, even when both are null.
     */
    public final boolean is(String id) {
        return this.id != null && id != null ? this.id.equals(id) : false;
    }

    public final boolean isScheduled(Callable.CP<Unit> callable) {
        assert isCreated() : createdError();
        return manager.isScheduled(callable, this);
    }

    public final boolean isVoid() {
        return ref == -1;
    }

    public final boolean managed() {
        return added;
    }

    /**
     * Queues a new pooled message and returns it, so the caller can fill in its fields before the
     * next update handles it.
     */
    public final <T extends UnitMessage> T postMessage(Class<T> type) {
        assert isCreated() : createdError();

        T m = createMessage(type);
        assert m != null;
        postMessage(m);

        return m;
    }

    /**
     * Only queues the message and adds a lock; handling waits for update. Assertions require a
     * handler for the exact message class when the message is posted.
     */
    public final void postMessage(UnitMessage m) {
        assert isCreated() : createdError();
        assert !LangHelper.isEmpty(handlers.get(m.getClass())) : "no handler for " + m.getClass();
        assert manager.isPooled(m);

        if (log.isDebugEnabled())
            log.debug("postMessage '" + m + "' to " + toShortString());

        ((AbstractUnitData) m).locks++;

        messages.add(m);
    }

    public final float random() {
        assert isCreated() : createdError();
        return manager.random();
    }

    public final float random(float max) {
        assert isCreated() : createdError();
        return manager.random(max);
    }

    public final float random(float min, float max) {
        assert isCreated() : createdError();
        return manager.random(min, max);
    }

    public final int random(int max) {
        assert isCreated() : createdError();
        return manager.random(max);
    }

    /**
     * Leaves the removal itself to the manager. This method only asserts that the unit is live and
     * managed.
     */
    public final void remove() {
        assert isCreated() : createdError();
        assert added;

        manager.removeUnit(this);
    }

    /**
     * Expects a registry made earlier by addApi for apiClass. For an unknown class the lookup
     * yields null.
     */
    @SuppressWarnings("unchecked")
    public final <T> void removeApi(Class<T> apiClass, T api) {
        Registry<T> handlers = (Registry<T>) apiMap.get(apiClass);
        handlers.remove(api);
    }

    /**
     * A missing component yields null, which the other overload ignores, so nothing happens in
     * that case.
     */
    public final void removeComponent(Class<? extends UnitComponent> componentType) {
        removeComponent(getComponent(componentType));
    }

    /**
     * The component leaves the map first, then the manager and the listeners hear of it, and only
     * after that does it go back to the pool, so listeners can still read it during the callback.
     */
    public final void removeComponent(UnitComponent c) {
        if (c != null) {
            Class type = c.getType();
            assert c.equals(components.get(type));
            components.remove(type);

            manager.componentRemoved(this, c, true);

            if (log.isDebugEnabled())
                debugRemoved(c);

            for (UnitComponentListener l : componentListeners) {
                l.unitComponentRemoved(this, c);
            }

            poolPut(c);
        }
    }

    public final void removeComponentListener(UnitComponentListener l) {
        assert isCreated() : createdError();
        assert componentListeners.contains(l);
        componentListeners.remove(l);
    }

    /**
     * Works through getController, so a missing type throws NullPointerException and a supertype
     * removes the latest matching controller.
     */
    public final void removeController(Class<? extends UnitController> type) {
        removeController(getController(type));
    }

    public final void removeController(UnitController c) {
        controllers.remove(c);
        if (log.isDebugEnabled())
            debugRemoved(c);
    }

    public final void removeEventListener(UnitEventListener l) {
        assert isCreated() : createdError();
        eventListeners.remove(l);
    }

    /**
     * The emptied list stays in the map, and containsHandler treats it as having no handler.
     */
    public final <T extends UnitMessage> void removeHandler(UnitMessageHandler<T> handler) {
        assert isCreated() : createdError();
        List<UnitMessageHandler<T>> handlers = this.handlers.get(handler.getMessageType());
        assert handlers != null;
        assert handlers.contains(handler);
        handlers.remove(handler);

        if (log.isDebugEnabled())
            debugRemoved(handler);
    }

    public final Registry<RemoveListener> removeListeners() {
        return removeListeners;
    }

    public final void removeMessageListener(UnitMessageListener l) {
        assert isCreated() : createdError();
        assert messageListeners.contains(l);
        messageListeners.remove(l);
    }

    /**
     * Passes null for the message type and the event type as the event filter, and returns
     * whatever count the manager reports.
     */
    public final <T extends UnitEvent> int removeScheduledEvents(Class<T> type) {
        assert isCreated() : createdError();
        return manager.removeScheduledTasks(this, null, type);
    }

    public final <T extends UnitMessage> int removeScheduledMessages(Class<T> messageType) {
        assert isCreated() : createdError();
        return manager.removeScheduledTasks(this, messageType, null);
    }

    /**
     * Resets lifecycle state only: ref, times and flags. Registries and pooled parts are released
     * by clear.
     */
    final void reset() {
        ref = -1;
        timeCreated = -1;
        created = false;
        timeAdded = -1;
        added = false;
        removeScheduled = false;
    }

    public final Task schedule(Runnable r, float time) {
        assert isCreated() : createdError();
        return manager.schedule(r, time, this);
    }

    @SuppressWarnings("unchecked")
    public final Task schedule(Callable.CP<Unit> callable, float time) {
        assert isCreated() : createdError();
        return (Task) schedule(callable, this, time);
    }

    public final <T> Task schedule(Callable.CP<T> callable, T param, float time) {
        assert isCreated() : createdError();
        return manager.schedule(callable, param, time, this);
    }

    /**
     * Turns a delay into an absolute time. At time 10 with a timeDelta of 2.5, the task is
     * scheduled for 12.5.
     */
    public final Task scheduleAfter(Runnable r, float timeDelta) {
        assert isCreated() : createdError();
        return manager.schedule(r, getTime() + timeDelta, this);
    }

    @SuppressWarnings("unchecked")
    public final Task scheduleAfter(Callable.CP<Unit> callable, float timeDelta) {
        assert isCreated() : createdError();
        return (Task) scheduleAfter(callable, this, timeDelta);
    }

    public final <T> Task scheduleAfter(Callable.CP<T> callable, T param, float timeDelta) {
        assert isCreated() : createdError();
        return manager.schedule(callable, param, getTime() + timeDelta, this);
    }

    public final <T extends UnitEvent> void scheduleEvent(Class<T> type, float time) {
        assert isCreated() : createdError();

        T e = createEvent(type);
        manager.scheduleEvent(this, e, time);
    }

    public final <T extends UnitEvent> void scheduleEvent(T e, float time) {
        assert isCreated() : createdError();
        manager.scheduleEvent(this, e, time);
    }

    public final <T extends UnitMessage> void scheduleMessage(Class<T> type, float time) {
        assert isCreated() : createdError();

        T m = createMessage(type);
        manager.scheduleMessage(this, m, time);
    }

    public final <T extends UnitMessage> void scheduleMessage(T m, float time) {
        assert isCreated() : createdError();
        manager.scheduleMessage(this, m, time);
    }

    public final void scheduleRemove() {
        assert isCreated() : createdError();
        removeScheduled = true;
    }

    public final <T extends UnitMessage> void sendMessage(Class<T> type) {
        assert isCreated() : createdError();
        final T m = createMessage(type);
        sendMessage(m);
    }

    /**
     * Handles the message now, on the caller's stack, instead of queuing it. The lock added here
     * is released inside handleMessage, which returns the message to the pool once no lock
     * remains.
     */
    public final void sendMessage(UnitMessage m) {
        assert isCreated() : createdError();
        assert added : "Cannot send message to unit that is being added: " + this;
        assert manager.isPooled(m);

        if (log.isDebugEnabled())
            log.debug("sendMessage '" + m + "' to " + toShortString());

        ((AbstractUnitData) m).locks++;

        handleMessage(m);
    }

    public final String toShortString() {
        return String.format("Unit{id=%s, ref=%s}", id, ref);
    }

    public final String toString() {
        return XmlStringBuilder.toString(this);
    }

    /**
     * Messages run before controllers. Messages that a handler posts during this loop are appended
     * and handled in the same call, before any controller updates.
     */
    final void update(float dt) {
        assert isCreated() : createdError();

        //
        // Ensure all messages are handled first and executed in order
        //

        while (!messages.isEmpty()) {
            //
            // Always remove first element
            //
            handleMessage(messages.remove(0));

            // A handler may have ended the unit's life, so returning here skips the remaining
            // messages and all controllers for this unit.
            if (!isCreated()) {
                return;
            }
        }

        for (UnitController c : controllers) {
            c.update(this, dt);

            // A controller may have ended the unit's life, so the controllers after it do not run.
            if (!isCreated()) {
                return;
            }
        }
    }

    public final void xmlAttrs(XmlStringBuilder xml) {
        xml.attr("id", id);
        xml.attr("ref", ref);
    }

    public final void xmlContent(XmlStringBuilder xml) {
        xml.elements(components.values(), "components");
        xml.elements(controllers, "controllers");
        xml.elements(messages, "messages");
        xml.elements(handlers.values(), "handlers");
    }
}
