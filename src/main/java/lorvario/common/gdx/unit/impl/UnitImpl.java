/*
 * Implements a game unit that owns pooled components, controllers, typed message handlers, several
 * listener registries and a per-type API registry, and delegates pooling, time, scheduling,
 * randomness and unit lookup to its UnitManagerImpl. Messages reach handlers in two ways:
 * sendMessage dispatches at once through handleMessage, while postMessage queues them so that
 * update drains the queue before running every controller with the scaled time step. Components,
 * messages and events come from the manager's pool and go back there; messages carry a lock count
 * that decides when they are returned. Most public methods assert the created flag, and the
 * package-private update, clear and reset are reachable only from this package.
 */
package lorvario.common.gdx.unit.impl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lorvario.common.gdx.unit.Task;
import lorvario.common.gdx.unit.TypedObject;
import lorvario.common.gdx.unit.Unit;
import lorvario.common.gdx.unit.UnitComponent;
import lorvario.common.gdx.unit.UnitComponentListener;
import lorvario.common.gdx.unit.UnitController;
import lorvario.common.gdx.unit.UnitData;
import lorvario.common.gdx.unit.UnitEvent;
import lorvario.common.gdx.unit.UnitEventListener;
import lorvario.common.gdx.unit.UnitManager;
import lorvario.common.gdx.unit.UnitMessage;
import lorvario.common.gdx.unit.UnitMessageHandler;
import lorvario.common.gdx.unit.UnitMessageListener;
import lorvario.common.gdx.unit.event.NotificationEvent;
import lorvario.util.lang.Callable.CP;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.XmlStringBuilder;
import lorvario.util.lang.XmlStringViewAdapter;
import lorvario.util.lang.registry.Registry;
import lorvario.util.lang.registry.RegistryImpl;
import lorvario.util.log.Log;
import lorvario.util.log.LogFactory;

public final class UnitImpl extends XmlStringViewAdapter
        implements Unit {

    /**
     * Managed flag: true if unit managed by some {@link UnitManager}
     */
    boolean added;
    /**
     * true while the unit is created and not yet reset
     */
    boolean created;
    /**
     * Identification string for string matching
     */
    public String id;
    /**
     * Owning manager, assigned outside this class; nearly every method dereferences it for
     * pooling, time, scheduling or notifications.
     */
    UnitManagerImpl manager;
    /**
     * Set by scheduleRemove and cleared by reset; nothing in this class reads it, so acting on it
     * happens elsewhere.
     */
    boolean removeScheduled;
    /**
     * Read only by createdError, together with removeTime, to make failed created-assertions show
     * where the unit was removed.
     */
    String removeStackTrace;
    /**
     * {@link #update(float)} will use modified time scale
     */
    @Deprecated
    boolean timeChanged;
    /**
     * Transient, so it is left out of Java serialization; the debug helpers check isDebugEnabled
     * before building strings.
     */
    transient Log log = LogFactory.getLog(getClass());
    //============================================ FIELDS
    // time
    float timeCreated = -1;
    /**
     * Time the unit was added
     */
    float timeAdded = -1;
    /**
     * {@link #update(float)} will use this modifier to scale time
     */
    @Deprecated
    float timeModifier = 1;
    //=================================== EVENTS / CONTROLLERS / LISTENERS
    /**
     * {@link UnitEvent}s fired and dispatched here {@link #fireEvent(UnitEvent)}
     */
    Registry<UnitEventListener> eventListeners = new RegistryImpl<UnitEventListener>();
    /**
     * Keyed by each component's getType(), so a unit holds at most one component per type key; all
     * values are pooled objects.
     */
    Map<Class<? extends UnitComponent>, UnitComponent> components = new HashMap<Class<? extends UnitComponent>, UnitComponent>();
    /**
     * Controllers updated on every {@link #update(float)}
     */
    Registry<UnitController> controllers = new RegistryImpl<UnitController>();
    /**
     * Exposed through removeListeners() and emptied in clear; this class never invokes these
     * listeners itself.
     */
    Registry<RemoveListener> removeListeners = new RegistryImpl<RemoveListener>();
    /**
     * Maps a message class to its handler list; handleMessage looks up the message's exact runtime
     * class, so a handler registered for a superclass does not receive subclass messages.
     */
    Map<Class, List> handlers = new HashMap<Class, List>();
    /**
     * FIFO of posted messages, each holding one lock; drained from the front by update.
     */
    LinkedList<UnitMessage> messages = new LinkedList<UnitMessage>();
    Registry<UnitComponentListener> componentListeners = new RegistryImpl<UnitComponentListener>();
    Registry<UnitMessageListener> messageListeners = new RegistryImpl<UnitMessageListener>();
    //==================================== VARIABLES
    int ref = -1;
    /**
     * Only read by createdError to report when the unit was removed.
     */
    float removeTime = -1;
    /**
     * One registry per API type, created lazily by addApi and emptied by clear.
     */
    Map<Class<?>, Registry<?>> apiMap = new HashMap<Class<?>, Registry<?>>();
    //==================================== METHODS

    @Override
    public final String getId() {
        return id;
    }

    @Override
    public final boolean is(String id) {
        // Null-safe: returns false if either this unit's id or the argument is null, otherwise
        // compares by equals.
        return this.id != null && id != null && this.id.equals(id);
    }

    private void debugAdded(Object o) {
        log.debug("Added " + o + " to " + toShortString());
    }

    @Override
    public final String toShortString() {
        return String.format("Unit{id=%s, ref=%s}", id, ref);
    }

    private void debugRemoved(Object o) {
        log.debug("Removed " + o + " from " + toShortString());
    }

    @Override
    public final UnitManager getManager() {
        assert isCreated() : createdError();
        return manager;
    }

    @Override
    public final <T extends UnitComponent> T getComponent(Class<T> type) {
        // Unlike get, this neither asserts the created state nor presence, and returns null when
        // no component is stored under exactly that class key.
        T component = (T) components.get(type);
        return component;
    }

    @Override
    public final <T extends UnitComponent> T get(final Class<T> type) {
        assert isCreated() : createdError();
        // With assertions disabled a missing component is not detected here and null is returned.
        assert components.get(type) != null;
        T component = (T) components.get(type);
        return component;
    }

    @Override
    public final <T extends UnitComponent> T getOrCreate(final Class<T> type) {
        assert isCreated() : createdError();
        // Reuses an existing component; otherwise takes one from the pool and registers it through
        // addComponent, which also notifies the manager and listeners.
        T component = getComponent(type);
        if (component == null) {
            component = createComponent(type);
            addComponent(component);
        }
        return component;
    }

    @Override
    public final boolean containsComponent(final Class<? extends UnitComponent> type) {
        assert isCreated() : createdError();
        return components.containsKey(type);
    }

    @Override
    public final void addComponent(UnitComponent component) {
        assert isCreated() : createdError();
        // Preconditions: the component came from the manager's pool, is not already attached, and
        // no other component occupies its type key.
        assert manager.isPooled(component);
        assert !components.containsValue(component);
        assert !components.containsKey(component.getType());
        components.put(component.getType(), component);
        if (log.isDebugEnabled())
            debugAdded(component);
        // The manager hears of the new component before the unit's own component listeners do.
        manager.componentAdded(this, component);

        for (UnitComponentListener listener : componentListeners)
            listener.unitComponentAdded(this, component);
    }

    @Override
    public final <T extends UnitComponent> T addComponent(Class<T> type) {
        assert isCreated() : createdError();
        T component = createComponent(type);
        addComponent(component);
        return component;
    }

    @Override
    public final void removeComponent(Class<? extends UnitComponent> type) {
        // getComponent yields null when the type is absent, and removeComponent treats null as a
        // no-op.
        UnitComponent component = getComponent(type);
        removeComponent(component);
    }

    @Override
    public final void removeComponent(UnitComponent component) {
        if (component != null) {
            Class type = component.getType();
            // The instance passed in must be the very one stored under its type key.
            assert component.equals(components.get(type));
            components.remove(type);

            // The component goes back to the pool only after the manager and the listeners have
            // been told, so they still receive it before it can be handed out again.
            manager.componentRemoved(this, component, true);

            if (log.isDebugEnabled())
                debugRemoved(component);

            for (UnitComponentListener listener : componentListeners)
                listener.unitComponentRemoved(this, component);

            poolPut(component);
        }
    }

    private void poolPut(UnitData data) {
        manager.poolPut(data);
    }

    private <T extends UnitData> T poolGet(Class<T> type) {
        return manager.poolGet(type);
    }

    @Override
    public final boolean containsController(UnitController controller) {
        return controllers.contains(controller);
    }

    @Override
    public final boolean containsController(Class<? extends UnitController> type) {
        // Scans from the newest controller and matches subclasses through isAssignableFrom, not
        // just the exact class.
        for (int i = (controllers.size() - 1); i >= 0; --i) {
            if (type.isAssignableFrom(controllers.get(i).getClass()))
                return true;
        }

        return false;
    }

    @Override
    public final <T extends UnitController> T addController(Class<T> type) {
        // The controller instance is obtained from the manager rather than created here, then
        // registered through addController.
        UnitController controller = manager.getController(type);
        addController(controller);
        return (T) controller;
    }

    @Override
    public final void addController(UnitController controller) {
        // A duplicate is only logged as a warning and ignored, so a controller is never updated
        // twice per frame.
        if (controllers.contains(controller)) {
            log.warn("Controller already added " + controller);
        } else {
            controllers.add(controller);
            if (log.isDebugEnabled())
                debugAdded(controller);
        }
    }

    @Override
    public final <T extends UnitController> T getController(Class<T> type) {
        UnitController controller = null;

        // Scanning backwards, the loop stops at the first match, so the most recently added
        // controller of a matching type or subtype wins.
        for (int i = controllers.size() - 1; controller == null && i >= 0; --i) {
            UnitController c = controllers.get(i);
            if (type.isAssignableFrom(c.getClass()))
                controller = c;
        }
        // Absence is reported by throwing rather than by returning null; removeController(Class)
        // inherits this.
        if (controller == null)
            throw new NullPointerException("No controller of type " + type);

        return (T) controller;
    }

    @Override
    public final void removeController(Class<? extends UnitController> type) {
        UnitController controller = getController(type);
        removeController(controller);
    }

    @Override
    public final void removeController(UnitController controller) {
        // The debug log entry is written even when the controller was not registered.
        controllers.remove(controller);
        if (log.isDebugEnabled())
            debugRemoved(controller);
    }

    @Override
    public final <T extends UnitMessage> void addHandler(UnitMessageHandler<T> handler) {
        // The helper creates the list for the handler's message type when needed, so the first
        // handler for a type also creates its entry in the map.
        getMessageHandlers(handler).add(handler);
        if (log.isDebugEnabled())
            debugAdded(handler);
    }

    @Override
    public final <T extends UnitMessageHandler<?>> T addHandler(Class<T> type) {
        UnitMessageHandler<?> handler = manager.getHandler(type);
        addHandler(handler);
        return (T) handler;
    }

    private <T extends UnitMessage> List<UnitMessageHandler<T>> getMessageHandlers(
            UnitMessageHandler<T> handler) {
        // Lists are created lazily with capacity 4 and stored under the handler's declared message
        // type; the assertion rejects registering the same handler twice.
        List<UnitMessageHandler<T>> result = handlers.get(handler.getMessageType());
        assert result == null || !result.contains(handler);
        if (result == null) {
            result = new ArrayList<UnitMessageHandler<T>>(4);
            handlers.put(handler.getMessageType(), result);
        }
        return result;
    }

    @Override
    public final <T extends UnitMessage> List<UnitMessageHandler<T>> getMessageHandlers(Class<T> type) {
        assert isCreated() : createdError();
        // Returns null when no handler was ever registered for this exact message class.
        return handlers.get(type);
    }

    @Override
    public final <T extends UnitMessage> void removeHandler(UnitMessageHandler<T> handler) {
        assert isCreated() : createdError();
        // Removing the last handler leaves an empty list in the map; containsHandler treats an
        // empty list the same as none.
        List<UnitMessageHandler<T>> messageHandlers = handlers.get(handler.getMessageType());
        assert messageHandlers != null;
        assert messageHandlers.contains(handler);
        messageHandlers.remove(handler);
        if (log.isDebugEnabled())
            debugRemoved(handler);
    }

    @Override
    public final boolean containsHandler(Class<? extends UnitMessage> type) {
        assert isCreated() : createdError();
        List<?> messageHandlers = getMessageHandlers(type);
        return messageHandlers != null && !messageHandlers.isEmpty();
    }

    @Override
    public final boolean containsHandlerOfType(Class<? extends UnitMessageHandler<?>> type) {
        assert isCreated() : createdError();
        // Searches every handler list, matching handler classes by subtype rather than by message
        // type.
        for (List<UnitMessageHandler<UnitMessage>> list : handlers.values())
            for (UnitMessageHandler<UnitMessage> handler : list)
                if (type.isAssignableFrom(handler.getClass()))
                    return true;

        return false;
    }

    /**
     * Create component from the pool
     */
    @Override
    public final <T extends UnitComponent> T createComponent(Class<T> type) {
        assert isCreated() : createdError();
        // The component is only taken from the pool; it is not attached until addComponent is
        // called.
        return poolGet(type);
    }

    /**
     * Create {@link UnitMessage}. To dispatch it use {@link #sendMessage(UnitMessage)} or
     * {@link #postMessage(UnitMessage)}
     *
     * @param type Message type implementor
     */
    @Override
    public final <T extends UnitMessage> T createMessage(Class<T> type) {
        assert isCreated() : createdError();
        return poolGet(type);
    }

    /**
     * Dispatch message {@link UnitMessageHandler}s immediately
     *
     * @param message
     */
    @Override
    public final void sendMessage(UnitMessage message) {
        assert isCreated() : createdError();
        // Immediate dispatch is allowed only once the unit is managed, whereas postMessage only
        // requires the created state.
        assert added : "Cannot send message to unit that is being added: "
                + this;
        assert manager.isPooled(message);

        if (log.isDebugEnabled())
            log.debug("sendMessage '" + message + "' to " + toShortString());

        // message obtained from pool and must be returned there
        AbstractUnitData xMessage = (AbstractUnitData) message;
        // The lock taken here is released by handleMessage: a fresh message goes from 0 to 1, back
        // to 0 after the handlers, and is then pooled; if something raised it meanwhile, say to 2,
        // it ends at 1 and stays out of the pool.
        xMessage.locks++;

        // send him
        handleMessage(message);
    }

    private void handleMessage(UnitMessage message) {
        assert isCreated() : createdError();
        assert assertState(message);

        // Order of notification: the manager first, then message listeners, then the registered
        // handlers.
        manager.unitMessageArrived(this, message);

        // The listener count is read once, so listeners added during the loop are not called for
        // this message.
        for (int i = 0, n = messageListeners.size(); i < n; i++)
            messageListeners.get(i).unitMessageArrived(this, message);

        final List list = handlers.get(message.getClass());
        if (list != null) {
            int size = list.size();
            if (size > 0) {
                // Handlers are called from an array copy, so a handler that adds or removes
                // handlers does not disturb this dispatch.
                Object[] snapshot = list.toArray();
                for (int i = 0; i < size; i++)
                    ((UnitMessageHandler<UnitMessage>) snapshot[i]).handleUnitMessage(this, message);

                if (--((AbstractUnitData) message).locks == 0) {
                    // may be return to data pool if no more handler hold a reference on it
                    poolPut(message);
                }

                assert ((AbstractUnitData) message).locks >= 0;
                return;
            }
        }

        // Reached when no list exists for the message's exact class or the list is empty; in that
        // case the lock is not released and the message is not pooled here.
        throw new IllegalArgumentException("No handlers installed to handle message '" + message + "' for " + this);
    }

    /**
     * Wrapped in a boolean method so the state check runs only inside an assert, that is only with
     * assertions enabled.
     */
    private boolean assertState(UnitData data) {
        data.assertState(this);
        return true;
    }

    @Override
    public final <T extends UnitMessage> void sendMessage(Class<T> type) {
        assert isCreated() : createdError();
        UnitMessage message = createMessage(type);
        sendMessage(message);
    }

    /**
     * Queues message. Its handlers are invoked on the next {@link #update(float)}
     *
     * @param message
     */
    @Override
    public final void postMessage(UnitMessage message) {
        assert isCreated() : createdError();
        // unit must have some handler capable to handle the message
        assert !LangHelper.isEmpty(handlers.get(message.getClass())) : "no handler for " + message.getClass();

        assert manager.isPooled(message);

        if (log.isDebugEnabled())
            log.debug("postMessage '" + message + "' to " + toShortString());

        // message obtained from pool and must be returned there
        AbstractUnitData xMessage = (AbstractUnitData) message;
        // The lock keeps the queued message out of the pool until update hands it to
        // handleMessage, which releases it.
        xMessage.locks++;
        messages.add(message);
    }

    @Override
    public final <T extends UnitMessage> T postMessage(Class<T> type) {
        assert isCreated() : createdError();
        UnitMessage message = createMessage(type);
        assert message != null;
        postMessage(message);
        return (T) message;
    }

    @Override
    public final <T extends UnitMessage> boolean containsMessage(Class<T> type) {
        return findMessage(type) != null;
    }

    @Override
    public final <T extends UnitMessage> T findMessage(Class<T> type) {
        UnitMessage result = null;

        // Searches from the newest queued message and matches subtypes; returns null when no
        // queued message fits.
        for (int i = (messages.size() - 1); i >= 0; --i) {
            if (type.isAssignableFrom(messages.get(i).getClass())) {
                result = messages.get(i);
                break;
            }
        }
        return (T) result;
    }

    @Override
    public final String toString() {
        // Rendering goes through XmlStringBuilder, which draws on xmlAttrs for the id and ref and
        // on xmlContent for the nested collections.
        return XmlStringBuilder.toString(this);
    }

    @Override
    public final void xmlAttrs(XmlStringBuilder xml) {
        xml.attr("id", id);
        xml.attr("ref", ref);
    }

    @Override
    public final void xmlContent(XmlStringBuilder xml) {
        xml.elements(components.values(), "components");
        xml.elements(controllers, "controllers");
        xml.elements(messages, "messages");
        // Each element of handlers.values() is a whole list of handlers for one message type.
        xml.elements(handlers.values(), "handlers");
    }

    @Override
    public final void addComponentListener(UnitComponentListener listener) {
        assert isCreated() : createdError();
        assert !componentListeners.contains(listener);
        componentListeners.add(listener);
    }

    @Override
    public final void removeComponentListener(UnitComponentListener listener) {
        assert isCreated() : createdError();
        assert componentListeners.contains(listener);
        componentListeners.remove(listener);
    }

    @Override
    public final boolean containsMessageListener(UnitMessageListener listener) {
        return messageListeners.contains(listener);
    }

    @Override
    public final void addMessageListener(UnitMessageListener listener) {
        assert isCreated() : createdError();
        assert !messageListeners.contains(listener);
        messageListeners.add(listener);
    }

    @Override
    public final void removeMessageListener(UnitMessageListener listener) {
        assert isCreated() : createdError();
        assert messageListeners.contains(listener);
        messageListeners.remove(listener);
    }

    @Override
    public final void fireEvent(UnitEvent event) {
        assert isCreated() : createdError();
        // Listeners are called synchronously, then the event is returned to the pool
        // unconditionally, so no listener may keep a reference to it.
        assert added;
        // event must be pooled in current manager
        assert manager.isPooled(event);

        // fire to external listeners
        for (UnitEventListener listener : eventListeners) {
            listener.unitEvent(this, event);
        }

        poolPut(event);
    }

    //============================================ API
    @Override
    public final void fireEvent(Class<? extends UnitEvent> eventType) {
        assert isCreated() : createdError();
        // The event is taken from the pool here and returned by fireEvent once the listeners have
        // run.
        UnitEvent event = poolGet(eventType);
        fireEvent(event);
    }

    @Override
    public final <T extends UnitEvent> T createEvent(Class<T> eventType) {
        assert isCreated() : createdError();
        // Only creates the event; the caller fires or schedules it, and fireEvent or the manager
        // returns it to the pool.
        return poolGet(eventType);
    }

    @Override
    public final boolean containsEventListener(UnitEventListener listener) {
        return eventListeners.contains(listener);
    }

    /**
     * Add {@link UnitEventListener} for all event type or subclasses
     *
     * @param listener
     */
    @Override
    public final void addEventListener(UnitEventListener listener) {
        assert isCreated() : createdError();
        // Unlike message and component listeners, there is no duplicate check here.
        eventListeners.add(listener);
    }

    @Override
    public final void removeEventListener(UnitEventListener listener) {
        assert isCreated() : createdError();
        eventListeners.remove(listener);
    }

    /**
     * Remove the first filtered listener that wraps the given delegate
     *
     * @param delegate
     */
    @Override
    public final void removeEventListenerDelegate(UnitEventListener delegate) {
        assert isCreated() : createdError();

        // Compares the wrapped delegate by identity and removes only the first matching wrapper;
        // breaking out at once keeps the stale count n from being used after removal.
        for (int i = 0, n = eventListeners.size(); i < n; i++) {
            UnitEventListener listener = eventListeners.get(i);
            if (listener instanceof UnitEventListener.Filtered.Delegate) {
                UnitEventListener.Filtered.Delegate dm = (UnitEventListener.Filtered.Delegate) listener;
                if (dm.delegate == delegate) {
                    eventListeners.remove(listener);
                    break;
                }
            }
        }
    }

    /**
     * Internal method, called by {@link UnitManager}
     *
     * @param dt
     */
    final void update(float dt) {
        assert isCreated() : createdError();

        // The modifier applies for a single update: after setTimeMod(0.5), update(0.2) gives
        // controllers 0.1, timeChanged is cleared at the end, and the next update resets the
        // modifier to 1.
        if (timeChanged)
            dt *= timeModifier;
        else
            timeModifier = 1;

        // The loop checks emptiness each pass, so messages posted by handlers during the drain are
        // handled in the same update.
        while (!messages.isEmpty()) {
            handleMessage(messages.remove(0));

            // A handler may remove the unit; once created is false the remaining queue and all
            // controllers are skipped, and timeChanged is left set.
            if (!isCreated())
                // unit removed while handling it's message
                return;
        }


        // Controllers run only after every queued message has been handled, and they receive the
        // possibly scaled dt.
        for (UnitController controller : controllers) {
            controller.update(this, dt);

            if (!isCreated())
                // unit removed while update() on some controller
                return;
        }

        timeChanged = false;
    }

    @Override
    public final float getTime() {
        return manager.getTime();
    }

    /**
     * Empties every registry and returns pooled data, but leaves the lifecycle flags to reset; the
     * manager is not told of each removed component.
     */
    final void clear() {
        // clear registries

        removeListeners.removeAll();
        eventListeners.removeAll();

        // return components to pool
        if (!components.isEmpty()) {
            // Components are pooled directly, with no componentRemoved call or component listener
            // notification.
            for (UnitComponent component : components.values()) {
                poolPut(component);
            }
            components.clear();
        }

        controllers.removeAll();

        handlers.clear();

        if (!messages.isEmpty()) {
            for (UnitMessage message : messages) {
                AbstractUnitData dm = (AbstractUnitData) message;
                // Queued messages still hold their posting lock, so the count is forced to 0
                // before they are returned to the pool.
                dm.locks = 0;
                poolPut(message);
            }
            messages.clear();
        }

        componentListeners.removeAll();
        messageListeners.removeAll();

        apiMap.clear();

        // With ref at -1, isVoid reports the unit as void.
        ref = -1;
    }

    /**
     * May fail in assertion if already removed
     */
    @Override
    public final void remove() {
        assert isCreated() : createdError();
        assert added;

        // Removal itself is done by the manager; this method only checks that the unit is created
        // and managed.
        manager.removeUnit(this);
    }

    final String createdError() {
        // Builds the assertion message used throughout, reporting the removal time and the
        // recorded stack trace.
        return "Not created, removed on " + removeTime + ", stack=" + removeStackTrace + "\r\n--------------------------------------------";
    }

    private boolean isCreated() {
        return created;
    }

    @Override
    public final Collection<UnitComponent> getComponents() {
        assert isCreated() : createdError();
        // Returns the map's live values view, so later component additions or removals show
        // through it.
        return components.values();
    }

    @Override
    public final float getTimeCreated() {
        return timeCreated;
    }

    /**
     * @param value 1 - normal, less then one slow down, more then one speed up
     */
    @Override
    public final void setTimeMod(float value) {
        timeModifier = value;
        // Sets the flag that update reads; see update for how long the modifier stays in effect.
        timeChanged = true;
    }

    @Override
    public final float getTimeMod() {
        return timeModifier;
    }

    /**
     * Schedule task for {@link Runnable#run()} at the given time
     *
     * @param task
     * @param delay
     * @return {@link Task} to cancel
     */
    @Override
    public final Task schedule(Runnable task, float delay) {
        assert isCreated() : createdError();
        // Per the doc comment, delay is passed to the manager as the run time itself, whereas
        // scheduleAfter adds the current time to it.
        Task tTask = manager.schedule(task, delay, this);
        return tTask;
    }

    /**
     * Schedule task for {@link Runnable#run()} after the given delay from the current time
     *
     * @param task
     * @param delay
     * @return {@link Task} to cancel
     */
    @Override
    public final Task scheduleAfter(Runnable task, float delay) {
        assert isCreated() : createdError();
        // Converts a relative delay to an absolute time: with getTime() at 10 and delay 2, the
        // task is scheduled for 12.
        return manager.schedule(task, getTime() + delay, this);
    }

    @Override
    public final <P> Task schedule(CP<P> callable, P p, float delay) {
        assert isCreated() : createdError();
        // Same absolute-time convention as schedule(Runnable, float), with p handed to the
        // callable.
        Task tTask = manager.schedule(callable, p, delay, this);
        return tTask;
    }

    @Override
    public final <P> Task scheduleAfter(CP<P> callable, P p, float delay) {
        assert isCreated() : createdError();
        return manager.schedule(callable, p, getTime() + delay, this);
    }

    @Override
    public final void cancelTask(Task task) {
        assert isCreated() : createdError();
        manager.cancelTask(task);
    }

    @Override
    public final int getFrame() {
        assert isCreated() : createdError();
        return manager.getFrame();
    }

    @Override
    public final float getDt() {
        assert isCreated() : createdError();
        return manager.getDt();
    }

    @Override
    public final int random(int value) {
        assert isCreated() : createdError();
        return manager.random(value);
    }

    @Override
    public final float random(float value) {
        assert isCreated() : createdError();
        return manager.random(value);
    }

    @Override
    public final float random() {
        assert isCreated() : createdError();
        return manager.random();
    }

    @Override
    public final float random(float min, float max) {
        assert isCreated() : createdError();
        return manager.random(min, max);
    }

    @Override
    public final <T extends UnitMessage> void scheduleMessage(Class<T> type, float delay) {
        assert isCreated() : createdError();
        UnitMessage message = createMessage(type);
        // The pooled message is handed to the manager, which delivers it after the delay.
        manager.scheduleMessage(this, message, delay);
    }

    @Override
    public final <T extends UnitMessage> void scheduleMessage(T message, float delay) {
        assert isCreated() : createdError();
        manager.scheduleMessage(this, message, delay);
    }

    @Override
    public final <T extends UnitMessage> int removeScheduledMessages(Class<T> type) {
        assert isCreated() : createdError();
        // Passing the message type with a null event type restricts removal to scheduled messages
        // of that type.
        int result = manager.removeScheduledTasks(this, type, null);
        return result;
    }

    @Override
    public final <T extends UnitEvent> void scheduleEvent(Class<T> type, float delay) {
        assert isCreated() : createdError();
        UnitEvent event = createEvent(type);
        manager.scheduleEvent(this, event, delay);
    }

    @Override
    public final <T extends UnitEvent> void scheduleEvent(T event, float delay) {
        assert isCreated() : createdError();
        manager.scheduleEvent(this, event, delay);
    }

    @Override
    public final <T extends UnitEvent> int removeScheduledEvents(Class<T> type) {
        assert isCreated() : createdError();
        // Passing null for the message type restricts removal to scheduled events of the given
        // type.
        return manager.removeScheduledTasks(this, null, type);
    }

    @Override
    public final int removeScheduledNotificationEvents(Object id) {
        assert isCreated() : createdError();
        // Filters scheduled NotificationEvents further by their id.
        return manager.removeScheduledTasks(this, null, NotificationEvent.class, id);
    }

    @Override
    public final void scheduleNotificationEvent(Object id, float delay) {
        assert isCreated() : createdError();
        NotificationEvent event = createEvent(NotificationEvent.class);
        // The id must be set before scheduling, since removeScheduledNotificationEvents matches on
        // it.
        event.id = id;
        scheduleEvent(event, delay);
    }

    /**
     * Remove scheduled {@link NotificationEvent}s
     */
    @Override
    public final int removeNotificationEvents(Object id) {
        assert isCreated() : createdError();
        // Same call as removeScheduledNotificationEvents.
        return manager.removeScheduledTasks(this, null, NotificationEvent.class, id);
    }

    /**
     * Sugar. Create {@link NotificationEvent} and do {@link #fireEvent(UnitEvent)}
     *
     * @param id
     */
    @Override
    public final void fireNotificationEvent(Object id) {
        assert isCreated() : createdError();
        NotificationEvent event = createEvent(NotificationEvent.class);
        // The event is pooled again by fireEvent right after the listeners run.
        event.id = id;
        fireEvent(event);
    }

    @Override
    public final void scheduleRemove() {
        assert isCreated() : createdError();
        // Only marks the unit; the actual removal is left to whatever reads removeScheduled.
        removeScheduled = true;
    }

    @Override
    public final Task schedule(CP<Unit> runnable, float delay) {
        assert isCreated() : createdError();
        // Passes this unit as the callable's argument, using the same time convention as
        // schedule(CP, P, float).
        return schedule(runnable, this, delay);
    }

    @Override
    public final Task scheduleAfter(CP<Unit> callable, float delay) {
        assert isCreated() : createdError();
        // Passes this unit as the argument and schedules at the current time plus the delay.
        return scheduleAfter(callable, this, delay);
    }

    @Override
    public final boolean isScheduled(CP<Unit> callable) {
        assert isCreated() : createdError();
        return manager.isScheduled(callable, this);
    }

    @Override
    public final int getRef() {
        return ref;
    }

    @Override
    public final Unit getUnit(int ref) {
        assert isCreated() : createdError();
        return manager.getUnit(ref);
    }

    @Override
    public final Unit findUnit(int ref) {
        assert isCreated() : createdError();
        return manager.findUnit(ref);
    }

    final void reset() {
        // reset fields
        ref = -1;
        timeChanged = false;
        timeModifier = 1;
        timeCreated = -1;
        created = false;
        timeAdded = -1;
        added = false;
        removeScheduled = false;
    }

    @Override
    public final boolean isVoid() {
        // A ref of -1, set by both clear and reset, marks the unit as void.
        return ref == -1;
    }

    @Override
    public final boolean managed() {
        return added;
    }

    @Override
    public final Registry<UnitController> controllers() {
        return controllers;
    }

    @Override
    public final Registry<RemoveListener> removeListeners() {
        return removeListeners;
    }

    @Override
    public final <T> void addApi(Class<T> type, T value) {
        // The registry for a type is created on first use; duplicates are not rejected at this
        // level.
        Registry<T> registry = (Registry<T>) apiMap.get(type);

        if (registry == null) {
            registry = new RegistryImpl<T>();
            apiMap.put(type, registry);
        }

        registry.add(value);
    }

    @Override
    public final <T> void removeApi(Class<T> type, T value) {
        Registry<T> registry = (Registry<T>) apiMap.get(type);
        // Needs a registry created by an earlier addApi for this type, since the lookup result is
        // dereferenced directly.
        registry.remove(value);
    }

    @Override
    public final <T> Registry<T> getApis(Class<T> type) {
        Registry<T> registry = (Registry<T>) apiMap.get(type);
        // Returns null when no API was ever added under this type.
        return registry;
    }

    public final void addApi(TypedObject o) {
        // Registers the object under the type it reports through getType().
        addApi(o.getType(), o);
    }

}
