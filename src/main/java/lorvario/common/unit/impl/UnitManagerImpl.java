/*
 * Keeps the registry of live units, builds them from pooled instances, and runs a time-ordered
 * task queue that delivers delayed runnables, callables, messages and events. createUnit assigns a
 * ref, applies an optional definition and runs initializers and callables; addUnit then puts the
 * unit in the units registry. The registry listeners installed by init stamp the add time and, on
 * removal, run remove listeners, abort the unit's pending tasks and reset it. update advances time
 * by dt, merges tasks scheduled during the previous update, runs and pools every due task, then
 * updates or removes each unit. Tasks, events and other unit data come from unitDataPoolManager
 * and are handed back to it after use. init must run before units are added, so that these
 * listeners are in place.
 */
package lorvario.common.unit.impl;

import com.esotericsoftware.kryo.d.f;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import lorvario.common.unit.Task;
import lorvario.common.unit.Unit;
import lorvario.common.unit.UnitComponent;
import lorvario.common.unit.UnitComponentListener;
import lorvario.common.unit.UnitController;
import lorvario.common.unit.UnitData;
import lorvario.common.unit.UnitDef;
import lorvario.common.unit.UnitEvent;
import lorvario.common.unit.UnitEventListener;
import lorvario.common.unit.UnitEventListener.Filtered.Delegate;
import lorvario.common.unit.UnitInitializer;
import lorvario.common.unit.UnitManager;
import lorvario.common.unit.UnitManagerEvent;
import lorvario.common.unit.UnitManagerEventListener;
import lorvario.common.unit.UnitMessage;
import lorvario.common.unit.UnitMessageHandler;
import lorvario.common.unit.UnitMessageListener;
import lorvario.common.unit.Unit.RemoveListener;
import lorvario.util.lang.Callable;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.StringHelper;
import lorvario.util.lang.bean.impl.GenericBean;
import lorvario.util.lang.pool.Pool.RegistryAdapter;
import lorvario.util.lang.pool.PoolManager;
import lorvario.util.lang.pool.impl.PoolImpl;
import lorvario.util.lang.pool.impl.PoolManagerImpl;
import lorvario.util.lang.registry.Registry;
import lorvario.util.lang.registry.RegistryListener;
import lorvario.util.lang.registry.RegistryView;
import lorvario.util.lang.registry.RegistryImpl;
import lorvario.util.time.TimeLog;
import lorvario.util.time.TimeLog.Event;

public class UnitManagerImpl extends GenericBean implements UnitManager {

	/**
	 * Called by getController with the requested controller type, so it must be set before that
	 * method is used.
	 */
	public Callable.CRP<UnitController, Class<? extends UnitController>> controllerFactory;

	/**
	 * Step length passed to the most recent update.
	 */
	float dt;

	int frame;

	public Callable.CRP<UnitMessageHandler<?>, Class<? extends UnitMessageHandler<?>>> handlerFactory;

	/**
	 * Next ref handed out by createUnit.
	 */
	int refCounter;

	/**
	 * Simulation clock; each update adds its dt, and task times are compared against it.
	 */
	float time;

	Callable.CRP<UnitDef, String> unitDefFactory;

	/**
	 * True only while update runs; it diverts new tasks into scheduledTasks, and clear asserts
	 * that it is false.
	 */
	boolean updating;

	Registry<UnitImpl> units = new RegistryImpl<UnitImpl>();
	/**
	 * Lazy cache of units per component type, created by getUnits; componentAdded and
	 * componentRemoved keep an entry current only once that type has been requested.
	 */
	Map<Class<? extends UnitComponent>, List<Unit>> componentUnitsMap = new HashMap<Class<? extends UnitComponent>, List<Unit>>();
	PoolImpl<UnitImpl> unitPool = new PoolImpl<UnitImpl>(new Callable.CR<UnitImpl>() {
		@Override
		public UnitImpl call() {
			return new UnitImpl();
		}
	});

	public PoolManager unitDataPoolManager = new PoolManagerImpl();

	public Random random = new Random();
	Registry<UnitManagerEventListener> eventListeners = new RegistryImpl<UnitManagerEventListener>();
	List<UnitComponentListener> componentListeners = new ArrayList<UnitComponentListener>();
	List<UnitMessageListener> messageListeners = new ArrayList<UnitMessageListener>();

	// time-ordered list of pending tasks (old tasks at beginning)
	LinkedList<TaskImpl<?>> tasks = new LinkedList<TaskImpl<?>>();

	Registry<UnitInitializer> initializers = new RegistryImpl<UnitInitializer>();

	f<Unit> unitRefMap = new f<Unit>();

	/**
	 * Holds tasks scheduled while update is running, so the tasks queue is not changed during the
	 * run loop; they join the queue at the start of the next update.
	 */
	final List<TaskImpl<?>> scheduledTasks = new LinkedList<TaskImpl<?>>();

	/**
	 * Inserts before the first task with a strictly later time, so tasks with equal times keep the
	 * order they were added in. Example: the queue holds times 1, 2, 2, 3 and a task at 2 arrives;
	 * i reaches 4 at the task at 3, and the insert happens at index 3, after both existing 2s.
	 */
	private Task addTask(TaskImpl<?> task) {
		boolean added = false;
		if (!tasks.isEmpty()) {
			int i = 0;
			for (TaskImpl<?> existingTask : tasks) {
				i++;
				if (existingTask.time > task.time) {
					tasks.add(--i, task);
					added = true;
					break;
				}
			}
			if (!added) {
				tasks.add(task);
			}
			return task;
		} else {
			tasks.add(task);
			return task;
		}
	}

	/**
	 * Applies the definition in a fixed order: components first, then controller instances and
	 * types, handler instances and types, event listeners, message listeners and apis.
	 */
	private void applyUnitDef(UnitImpl unit, String unitId, UnitDef unitDef) {
		if (unitDef.componentTypes != null) {
			int i = 0;
			int size = unitDef.componentTypes.size();
			while (i < size) {
				unit.addComponent(unitDef.componentTypes.get(i));
				i++;
			}
		}
		if (unitDef.controllers != null) {
			int i = 0;
			int size = unitDef.controllers.size();
			while (i < size) {
				unit.addController(unitDef.controllers.get(i));
				i++;
			}
		}
		if (unitDef.controllerTypes != null) {
			int i = 0;
			int size = unitDef.controllerTypes.size();
			while (i < size) {
				unit.addController(unitDef.controllerTypes.get(i));
				i++;
			}
		}
		if (unitDef.handlers != null) {
			int i = 0;
			int size = unitDef.handlers.size();
			while (i < size) {
				unit.addHandler(unitDef.handlers.get(i));
				i++;
			}
		}
		if (unitDef.handlerTypes != null) {
			int i = 0;
			int size = unitDef.handlerTypes.size();
			while (i < size) {
				unit.addHandler(unitDef.handlerTypes.get(i));
				i++;
			}
		}

		if (unitDef.eventListeners != null) {
			for (UnitEventListener listener : unitDef.eventListeners.keySet()) {
				Class<? extends UnitEvent>[] eventFilters = unitDef.eventListeners.get(listener);
				// Listeners with no filter classes get every event; otherwise they are wrapped in
				// a Delegate together with their filter classes.
				if (LangHelper.isEmpty(eventFilters)) {
					unit.addEventListener(listener);
				} else {
					unit.addEventListener(new Delegate(listener, eventFilters));
				}
			}
		}
		if (unitDef.messageListeners != null) {
			int i = 0;
			int size = unitDef.messageListeners.size();
			while (i < size) {
				unit.addMessageListener(unitDef.messageListeners.get(i));
				i++;
			}
		}
		if (unitDef.apis != null) {
			int i = 0;
			int size = unitDef.apis.size();
			while (i < size) {
				unit.addApi(unitDef.apis.get(i));
				i++;
			}
		}
	}

	/**
	 * Always returns true, so it can sit inside an assert statement and runs only when assertions
	 * are enabled. Pending tasks must be aborted, have no unit, or point at a unit still in the
	 * registry.
	 */
	private boolean assertState() {
		for (UnitImpl unitImpl : units) {
			for (UnitComponent component : unitImpl.components.values()) {
				if (component instanceof AbstractUnitComponent) {
					((AbstractUnitComponent) component).assertState(unitImpl);
				}
			}
		}
		for (TaskImpl<?> task : tasks) {
			assert task.aborted || task.unit == null || units().contains(task.unit);
		}

		return true;
	}

	/**
	 * Each task is reset and pooled before the list is cleared, so nothing may hold on to tasks
	 * from the list afterwards.
	 */
	private void clearTaskList(List<TaskImpl<?>> list) {
		for (TaskImpl<?> task : list) {
			task.reset();
			poolPut(task);
		}
		list.clear();
	}

	private void dispose(TaskImpl<?> task) {
		task.reset();
		unitDataPoolManager.put(task);
	}

	/**
	 * A task may carry several actions, and they run in this order: runnable, callable, message,
	 * event. The message and event fields are cleared once delivered.
	 */
	private <P> void executeTask(TaskImpl<P> task) {
		assert task.unit == null || units.contains(task.unit);

		if (task.runnable != null) {
			task.runnable.run();
		}
		if (task.callable != null) {
			task.callable.call(task.callableParam);
		}
		if (task.message != null) {
			task.unit.sendMessage(task.message);
			task.message = null;
		}
		if (task.event != null) {
			task.unit.fireEvent(task.event);
			task.event = null;
		}
	}

	private void mergeScheduledTasks() {
		if (!scheduledTasks.isEmpty()) {
			for (TaskImpl<?> task : scheduledTasks) {
				addTask(task);
			}
			scheduledTasks.clear();
		}
	}

	/**
	 * Null filters match everything, so passing only a unit removes all of that unit's tasks. The
	 * loop walks backwards, so removing by index does not shift entries that are still to be
	 * checked.
	 */
	private <M extends UnitMessage, E extends UnitEvent> int removeFromTasks(List<TaskImpl<?>> list, UnitImpl unit, Class<M> messageClass, Class<E> eventClass, Object callableParam) {
		int i = list.size() - 1;
		int removed = 0;
		while (i >= 0) {
			TaskImpl<?> task = list.get(i);
			boolean matches = unit != null ? task.unit == unit : true;
			if (messageClass != null) {
				matches = matches && task.message != null && task.message.is(messageClass);
			}
			if (eventClass != null) {
				matches = matches && task.event != null && task.event.is(eventClass);
			}
			if (callableParam != null) {
				matches = matches && task.callableParam == callableParam;
			}

			if (matches) {
				list.remove(i);
				dispose(task);
				removed++;
			}
			i--;
		}
		return removed;
	}

	/**
	 * Tasks scheduled during update are buffered and only enter the queue at the next update, so
	 * they never run in the frame that created them, even when their time has already passed.
	 */
	private Task schedule(TaskImpl<?> task) {
		Task result = task;
		task.manager = this;
		assert task.time >= time;
		if (updating) {
			scheduledTasks.add(task);
		} else {
			result = addTask(task);
		}
		return result;
	}

	/**
	 * Returns true so it can be called inside an assert; it records when and from where a unit was
	 * removed.
	 */
	final boolean unitRemoveDebug(UnitImpl unitImpl) {
		unitImpl.removeTime = getTime();
		unitImpl.removeStackTrace = StringHelper.getStackTrace();
		return true;
	}

	@Override
	public void addComponentListener(UnitComponentListener componentListener) {
		assert !componentListeners.contains(componentListener);
		componentListeners.add(componentListener);
	}

	@Override
	public void addMessageListener(UnitMessageListener messageListener) {
		assert !messageListeners.contains(messageListener);
		messageListeners.add(messageListener);
	}

	@Override
	public Unit addUnit(String unitId) {
		// The cast picks the varargs overload with a null array, which createUnit treats as no
		// callables.
		return addUnit(unitId, (Callable.CP<Unit>[]) null);
	}

	@Override
	public Unit addUnit(String unitId, Callable.CP<Unit>... callables) {
		Unit result = null;

		Event addTimeEvent = null;
		if (TimeLog.enabled()) {
			addTimeEvent = TimeLog.begin("addUnit:" + unitId);
		}
		// createUnit runs initializers and callables before the unit is added to the registry, so
		// they see a unit that is not yet registered.
		UnitImpl unit = createUnit(unitId, callables);
		int ref = unit.getRef();

		units.add(unit);

		if (TimeLog.enabled()) {
			TimeLog.end(addTimeEvent);
		}
		// Returns null instead of the unit if adding it to the registry changed its ref.
		return unit.getRef() == ref ? unit : result;
	}

	@Override
	public void cancelTask(Task task) {
		// The task is removed from both lists because it may still be waiting in scheduledTasks.
		assert containsTask(task);
		tasks.remove(task);
		scheduledTasks.remove(task);
		TaskImpl taskImpl = (TaskImpl<?>) task;
		taskImpl.reset();
		poolPut(taskImpl);
	}

	@Override
	public void clear() {
		// It must not run inside update, since it empties the task lists that update is walking.
		assert !updating;

		units.removeAll();
		eventListeners.removeAll();
		messageListeners.clear();
		componentListeners.clear();
		initializers.removeAll();
		clearTasks();
	}

	@Override
	public void clearTasks() {
		clearTaskList(tasks);
		clearTaskList(scheduledTasks);
	}

	/**
	 * Called after a component is attached; the per-type cache is only touched if getUnits has
	 * created an entry for that type.
	 */
	void componentAdded(UnitImpl unit, UnitComponent component) {
		List<Unit> units = componentUnitsMap.get(component.getType());
		if (units != null) {
			assert !units.contains(unit);
			units.add(unit);
		}

		int i = 0;
		int size = componentListeners.size();

		while (i < size) {
			componentListeners.get(i).unitComponentAdded(unit, component);
			i++;
		}
	}

	/**
	 * notify is false when the registry listener resets a removed unit, so component listeners
	 * hear nothing in that case.
	 */
	void componentRemoved(UnitImpl unit, UnitComponent component, boolean notify) {
		List<Unit> units = componentUnitsMap.get(component.getType());
		if (units != null) {
			units.remove(unit);
		}

		if (notify) {
			int i = 0;
			int size = componentListeners.size();

			while (i < size) {
				componentListeners.get(i).unitComponentRemoved(unit, component);
				i++;
			}
		}
	}

	@Override
	public boolean containsTask(Task task) {
		return tasks.contains(task) || scheduledTasks.contains(task);
	}

	@Override
	public boolean containsUnit(int ref) {
		return findUnit(ref) != null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T extends UnitManagerEvent> T createEvent(Class<T> eventClass) {
		return (T) unitDataPoolManager.get(eventClass);
	}

	UnitImpl createUnit(String id, Callable.CP<Unit>... callables) {
		UnitDef unitDef = null;

		UnitImpl unitImpl = unitPool.get();
		unitImpl.removeTime = 0f;
		unitImpl.removeStackTrace = null;
		unitImpl.id = id;
		// Refs wrap around: after ref Integer.MAX_VALUE - 1 is assigned, the counter reaches
		// MAX_VALUE and is reset to 0, so MAX_VALUE itself is never handed out.
		unitImpl.ref = refCounter++;
		if (refCounter == Integer.MAX_VALUE) {
			refCounter = 0;
		}
		unitImpl.manager = this;
		unitImpl.timeCreated = getTime();
		unitImpl.created = true;

		// apply unit definition, if the factory provides one
		if (unitDefFactory != null) {
			unitDef = unitDefFactory.call(id);
		}
		// The definition is applied before initializers and callables, so those can rely on its
		// components and controllers already being present.
		if (unitDef != null) {
			unitDef.id = id;
			applyUnitDef(unitImpl, id, unitDef);
		}
		for (UnitInitializer initializer : initializers) {
			initializer.initializeUnit(unitImpl);
		}
		if (callables != null) {
			for (Callable.CP<Unit> callable : callables) {
				callable.call(unitImpl);
			}
		}

		if (log.isDebugEnabled()) {
			log.debug("Created unit: " + unitImpl.toShortString());
		}
		return unitImpl;
	}

	@Override
	public void destroy() {
		clear();
	}

	@SuppressWarnings("unchecked")
	@Override
	public Registry<UnitManagerEventListener> eventListeners() {
		return (Registry<UnitManagerEventListener>) eventListeners;
	}

	@Override
	public Unit findUnit(int ref) {
		return (Unit) unitRefMap.a(ref);
	}

	@Override
	public Unit findUnit(String id) {
		// Searches from the end of the registry, so when several units share an id the one latest
		// in the registry is returned.
		int i = units.size() - 1;
		while (i >= 0) {
			Unit unit = units.get(i);
			if (unit.getId().equals(id)) {
				return unit;
			} else {
				i--;
			}
		}
		return null;
	}

	@Override
	public <T extends UnitManagerEvent> void fireEvent(Class<T> eventClass) {
		fireEvent(createEvent(eventClass));
	}

	/**
	 * After all listeners have run, the event is reset and returned to the pool, so listeners must
	 * not keep a reference to it.
	 */
	@Override
	public void fireEvent(UnitManagerEvent event) {
		for (UnitManagerEventListener listener : eventListeners) {
			listener.unitManagerEvent(this, event);
		}
		event.reset();
		unitDataPoolManager.put(event);
	}

	<T extends UnitController> T getController(Class<T> controllerType) {
		return (T) controllerFactory.call(controllerType);
	}

	@Override
	public float getDt() {
		return dt;
	}

	@Override
	public int getFrame() {
		return frame;
	}

	public <T extends UnitMessageHandler<?>> T getHandler(Class<T> handlerType) {
		return (T) handlerFactory.call(handlerType);
	}

	@Override
	public float getTime() {
		return time;
	}

	@Override
	public Unit getUnit(int ref) {
		Unit unit = findUnit(ref);
		assert unit != null : "Unit not found by ref " + ref;
		return unit;
	}

	@Deprecated
	public Callable.CRP<UnitDef, String> getUnitDefFactory() {
		return unitDefFactory;
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Unit> getUnits(Class<? extends UnitComponent> componentType) {
		// On the first request for a type, the list is built by scanning every registered unit.
		// Later calls return the same live list, which componentAdded and componentRemoved keep up
		// to date.
		List<Unit> typeUnits = componentUnitsMap.get(componentType);
		if (typeUnits == null) {
			typeUnits = new ArrayList<Unit>();
			componentUnitsMap.put(componentType, typeUnits);
			for (Unit unit : units) {
				if (unit.containsComponent(componentType)) {
					typeUnits.add(unit);
				}
			}
		}
		return typeUnits;
	}

	@Override
	public void init() {
		units.addListener(new RegistryListener.Adapter<UnitImpl>() {
			// Tasks that refer to the removed unit are only marked aborted, not taken out of the
			// queue; update later drops them without running them, and assertState accepts them.
			private void reset(UnitImpl unitImpl) {
				for (UnitComponent component : unitImpl.components.values()) {
					componentRemoved(unitImpl, component, false);
				}
				if (!tasks.isEmpty()) {
					for (TaskImpl<?> task : tasks) {
						if (task.unit == unitImpl || task.callableParam == unitImpl) {
							task.aborted = true;
						}
					}
				}
				if (!scheduledTasks.isEmpty()) {
					for (TaskImpl<?> task : scheduledTasks) {
						if (task.unit == unitImpl || task.callableParam == unitImpl) {
							task.aborted = true;
						}
					}
				}
				unitImpl.clear();
				unitImpl.reset();
			}

			@SuppressWarnings("unused")
			public void afterAdd(RegistryView<UnitImpl> registry, UnitImpl unit, int index) {
				int ref = unit.getRef();
				unitRefMap.a(ref, unit);
			}

			@SuppressWarnings("unused")
			public void afterRemove(RegistryView<UnitImpl> registry, UnitImpl unit, int index) {
				unitRefMap.b(unit.getRef());
				reset(unit);
			}
			@SuppressWarnings("unused")
			public void beforeAdd(RegistryView<UnitImpl> registry, UnitImpl unit, int index) {
				unit.timeAdded = getTime();
				unit.added = true;
			}
			@SuppressWarnings("unused")
			public void beforeRemove(RegistryView<UnitImpl> registry, UnitImpl unit, int index) {
				// Runs inside assert, so the removal debug data is only recorded when assertions
				// are enabled.
				assert unitRemoveDebug(unit);
				if (!unit.removeListeners.isEmpty()) {
					for (RemoveListener listener : unit.removeListeners) {
						listener.onRemove(unit);
					}
				}
			}
		});
		RegistryAdapter.create(units, unitPool);
	}

	@Override
	public Registry<UnitInitializer> initializers() {
		return initializers;
	}

	boolean isPooled(Object o) {
		return unitDataPoolManager.managed(o);
	}

	/**
	 * Matches by identity on both the callable and its parameter, checking the queue and the
	 * buffered tasks.
	 */
	public <P> boolean isScheduled(Callable.CP<P> callable, P callableParam) {
		int i = tasks.size() - 1;
		while (i >= 0) {
			TaskImpl<?> task = tasks.get(i);
			if (callable == task.callable && callableParam == task.callableParam) {
				return true;
			} else {
				i--;
			}
		}
		i = scheduledTasks.size() - 1;
		while (i >= 0) {
			TaskImpl<?> task = scheduledTasks.get(i);
			if (callable == task.callable && callableParam == task.callableParam) {
				return true;
			} else {
				i--;
			}
		}
		return false;
	}

	<T extends UnitData> T poolGet(Class<T> dataClass) {
		assert UnitData.class.isAssignableFrom(dataClass);
		return (T) unitDataPoolManager.get(dataClass);
	}

	/**
	 * The data must have zero locks; it is reset before it is pooled.
	 */
	void poolPut(UnitData data) {
		assert data instanceof AbstractUnitData;
		AbstractUnitData abstractData = (AbstractUnitData) data;
		assert abstractData.locks == 0;
		abstractData.reset();
		unitDataPoolManager.put(abstractData);
	}

	@Override
	public float random() {
		return random.nextFloat();
	}

	@Override
	public float random(float max) {
		return random.nextFloat() * max;
	}

	@Override
	public float random(float min, float max) {
		// Swaps the bounds when they are reversed. Example: random(5, 2) becomes random(3) + 2,
		// which gives a value from 2 up to but not including 5.
		return min < max ? random(max - min) + min : random(min - max) + max;
	}

	@Override
	public int random(int max) {
		return random.nextInt(max);
	}

	@Override
	public long randomLong() {
		return random.nextLong();
	}

	@Override
	public void removeComponentListener(UnitComponentListener componentListener) {
		assert componentListeners.contains(componentListener);
		componentListeners.remove(componentListener);
	}

	@Override
	public void removeMessageListener(UnitMessageListener messageListener) {
		assert messageListeners.contains(messageListener);
		messageListeners.remove(messageListener);
	}

	<M extends UnitMessage, E extends UnitEvent> int removeScheduledTasks(UnitImpl unit, Class<M> messageClass, Class<E> eventClass) {
		return removeScheduledTasks(unit, messageClass, eventClass, null);
	}

	<M extends UnitMessage, E extends UnitEvent> int removeScheduledTasks(UnitImpl unit, Class<M> messageClass, Class<E> eventClass, Object callableParam) {
		int i = 0;
		i += removeFromTasks(tasks, unit, messageClass, eventClass, callableParam);
		i += removeFromTasks(scheduledTasks, unit, messageClass, eventClass, callableParam);
		return i;
	}

	@Override
	public void removeUnit(Unit unit) {
		units.remove((UnitImpl) unit);
	}

	@Override
	public void removeUnits(String id) {
		for (Unit unit : units) {
			if (unit.getId().equals(id)) {
				removeUnit(unit);
			}
		}
	}

	@Override
	public Task schedule(Runnable task, float time) {
		return schedule(task, time, null);
	}

	/**
	 * The task is tied to the unit, so removing that unit aborts it.
	 */
	Task schedule(Runnable runnable, float time, UnitImpl unit) {
		assert time >= this.time;
		TaskImpl<?> task = poolGet(TaskImpl.class);
		task.runnable = runnable;
		task.time = time;
		task.unit = unit;
		return schedule(task);
	}

	@Override
	public <P> Task schedule(Callable.CP<P> callable, P callableParam, float time) {
		return schedule(callable, callableParam, time, null);
	}

	<P> Task schedule(Callable.CP<P> callable, P callableParam, float time, UnitImpl unit) {
		assert time >= this.time;
		TaskImpl<P> task = (TaskImpl<P>) poolGet(TaskImpl.class);
		task.callable = callable;
		task.callableParam = callableParam;
		task.time = time;
		task.unit = unit;
		return schedule(task);
	}

	@Override
	public Task scheduleAfter(Runnable task, float delay) {
		return schedule(task, time + delay, null);
	}

	@Override
	public <P> Task scheduleAfter(Callable.CP<P> callable, P param, float delay) {
		return schedule(callable, param, time + delay, null);
	}

	<T extends UnitEvent> void scheduleEvent(UnitImpl unit, T event, float delay) {
		TaskImpl<?> task = poolGet(TaskImpl.class);
		task.event = event;
		task.time = time + delay;
		task.unit = unit;
		schedule(task);
	}

	<T extends UnitMessage> void scheduleMessage(UnitImpl unit, T message, float delay) {
		TaskImpl<?> task = poolGet(TaskImpl.class);
		task.message = message;
		task.time = time + delay;
		task.unit = unit;
		schedule(task);
	}

	@Override
	public void setRandomSeed(long seed) {
		random.setSeed(seed);
	}

	@Deprecated
	public void setUnitDefFactory(Callable.CRP<UnitDef, String> unitDefFactory) {
		this.unitDefFactory = unitDefFactory;
	}

	void unitMessageArrived(UnitImpl unitImpl, UnitMessage message) {
		for (UnitMessageListener listener : messageListeners) {
			listener.unitMessageArrived(unitImpl, message);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public Registry<Unit> units() {
		return (Registry) units;
	}

	@Override
	public void update(float dt) {
		update(dt, null);
	}

	/**
	 * The clock is advanced before due tasks are checked. Example: time 1.0 with dt 0.5 runs every
	 * task whose time is at most 1.5.
	 */
	void update(float dt, List<Unit> updatedUnits) {
		assert !updating;
		updating = true;

		float time = this.time;
		this.dt = dt;
		this.time = time + dt;

		mergeScheduledTasks();
		while (!tasks.isEmpty()) {
			TaskImpl<?> task = tasks.getFirst();
			// The queue is sorted, so the first task that is not yet due ends the loop.
			if (task.time <= this.time) {
				tasks.removeFirst();
				if (!task.aborted) {
					executeTask(task);
				}
				// Aborted tasks are still reset and pooled, just not executed.
				task.reset();
				poolPut(task);
			} else {
				break;
			}
		}

		for (UnitImpl unit : units) {
			// Units flagged with removeScheduled are removed from the registry here instead of
			// being updated.
			if (unit.removeScheduled) {
				units.remove(unit);
			} else {
				unit.update(dt);
			}
		}

		frame++;
		updating = false;

		// The check only runs when assertions are enabled.
		assert assertState();
	}

	/**
	 * Same as {@link #update(float, List)} with the parameters swapped.
	 */
	public void update(List<Unit> updatedUnits, float dt) {
		update(dt, updatedUnits);
	}


}
