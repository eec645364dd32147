/*
 * Keeps the live set of game units and a game clock, and runs timed tasks against them. Units are
 * taken from unitPool by createUnit, set up from a UnitDef and initializers, then added to the
 * units registry; the registry hooks installed by init stamp times, notify listeners and, on
 * removal, abort the unit's tasks and reset it. update advances time by dt, merges tasks buffered
 * during the previous update, runs every due task in time order, then updates or removes units.
 * init must run before units are added, because only it installs those hooks. Tasks, events and
 * unit data are recycled through unitDataPoolManager.
 */
package lorvario.common.gdx.unit.impl;

import com.esotericsoftware.kryo.c.e;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import lorvario.common.gdx.unit.Task;
import lorvario.common.gdx.unit.TypedObject;
import lorvario.common.gdx.unit.Unit;
import lorvario.common.gdx.unit.UnitComponent;
import lorvario.common.gdx.unit.UnitComponentListener;
import lorvario.common.gdx.unit.UnitController;
import lorvario.common.gdx.unit.UnitData;
import lorvario.common.gdx.unit.UnitDef;
import lorvario.common.gdx.unit.UnitEvent;
import lorvario.common.gdx.unit.UnitEventListener;
import lorvario.common.gdx.unit.UnitInitializer;
import lorvario.common.gdx.unit.UnitManager;
import lorvario.common.gdx.unit.UnitManagerEvent;
import lorvario.common.gdx.unit.UnitManagerEventListener;
import lorvario.common.gdx.unit.UnitManagerListener;
import lorvario.common.gdx.unit.UnitMessage;
import lorvario.common.gdx.unit.UnitMessageHandler;
import lorvario.common.gdx.unit.UnitMessageListener;
import lorvario.util.lang.Callable;
import lorvario.util.lang.Callable.CP;
import lorvario.util.lang.Callable.CR;
import lorvario.util.lang.Callable.CRP;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.StringHelper;
import lorvario.util.lang.bean.impl.GenericBean;
import lorvario.util.lang.pool.Pool;
import lorvario.util.lang.pool.PoolManager;
import lorvario.util.lang.pool.impl.PoolImpl;
import lorvario.util.lang.pool.impl.PoolManagerImpl;
import lorvario.util.lang.registry.Registry;
import lorvario.util.lang.registry.RegistryImpl;
import lorvario.util.log.Log;
import lorvario.util.log.LogFactory;
import lorvario.util.time.TimeLog;

public class UnitManagerImpl extends GenericBean implements UnitManager {

	transient Log log = LogFactory.getLog(getClass());

	Registry<UnitManagerListener> listeners = new RegistryImpl<UnitManagerListener>();

	/**
	 * Live units; the hooks added in init run the add and remove bookkeeping for every entry.
	 */
	Registry<UnitImpl> units = new RegistryImpl<UnitImpl>();

	/**
	 * Built lazily per component class by getUnits(Class); once a class has an entry,
	 * componentAdded and componentRemoved keep it current, and classes never queried get no entry
	 * at all.
	 */
	Map<Class<? extends UnitComponent>, List<Unit>> componentUnitsMap = new HashMap<Class<? extends UnitComponent>, List<Unit>>();

	PoolImpl<UnitImpl> unitPool = new PoolImpl<UnitImpl>(new CR<UnitImpl>() {
		@Override
		public UnitImpl call() {
			return new UnitImpl();
		}
	});

	/**
	 * Pool for TaskImpl, events and unit data, used by poolGet/poolPut, createEvent/fireEvent and
	 * dispose.
	 */
	public PoolManager unitDataPoolManager = new PoolManagerImpl();

	/**
	 * Game time, advanced only by update; every absolute schedule time is compared against it.
	 */
	float time;

	public Random random = new Random();

	Registry<UnitManagerEventListener> eventListeners = new RegistryImpl<UnitManagerEventListener>();

	List<UnitComponentListener> componentListeners = new ArrayList<UnitComponentListener>();

	List<UnitMessageListener> messageListeners = new ArrayList<UnitMessageListener>();

	/**
	 * Used by getController; it must be set before that call, since it is dereferenced without a
	 * null check.
	 */
	public CRP<UnitController, Class<? extends UnitController>> controllerFactory;

	public CRP<UnitMessageHandler<?>, Class<? extends UnitMessageHandler<?>>> handlerFactory;


	/**
	 * Таски, запланированные на выполнение (двунаправленный накопитель
	 * событий).
	 */
	LinkedList<TaskImpl<?>> tasks = new LinkedList<TaskImpl<?>>();

	int frame;

	/**
	 * Next ref to hand out; createUnit resets it to 0 when it reaches Integer.MAX_VALUE, so refs
	 * repeat in long sessions.
	 */
	int refCounter;

	Registry<UnitInitializer> initializers = new RegistryImpl<UnitInitializer>();

	float dt;

	/**
	 * True only inside update; while it is set, schedule buffers tasks in scheduledTasks, and
	 * clear and clearUnits assert that it is false.
	 */
	boolean updating;

	/**
	 * Фабрика, возвращающая описание юнита (UnitDef) по его id.
	 */
	Callable.CRP<UnitDef, String> unitDefFactory;

    public Callable.CRP<UnitDef, String> getUnitDefFactory() {
		return unitDefFactory;
	}
	
    public void setUnitDefFactory(Callable.CRP<UnitDef, String> unitDefFactory) {
		this.unitDefFactory = unitDefFactory;
	}

	/**
	 * Given each unit by ref in afterAdd, and given the ref again in afterRemove; findUnit(int)
	 * reads from it.
	 */
	e<Unit> unitRefMap = new e<Unit>();

	public UnitManagerImpl() {
	}

	// ///////////////////////////////////////////////////////////////////////////
	// //
	// init & destroy
	// ///////////////////////////////////////////////////////////////////////////

	@Override
	public void init() {
		units.addListener(new Registry.Listener.Adapter<UnitImpl>() {
			
			@Override
			public void beforeAdd(Registry<UnitImpl> registry, UnitImpl e) {
				// Runs before the unit is registered, so it is stamped with the current game time
				// before any listener sees it.
				e.timeAdded = getTime();
				e.added = true;
			}
			
			@Override
			public void afterAdd(Registry<UnitImpl> registry, UnitImpl e) {
				// The ref is captured first so that the loop stops notifying listeners once the
				// unit's ref no longer matches, which addUnit checks the same way.
				int ref = e.getRef();
				unitRefMap.a(ref, e);
				for (UnitManagerListener l : listeners) {
					if (e.getRef() == ref)
						l.unitManagerUnitAdded(UnitManagerImpl.this, e);
				}
			}
			
			@Override
			public void beforeRemove(Registry<UnitImpl> registry, UnitImpl e) {
				// Runs only when assertions are enabled; it records the removal time and stack
				// trace and always returns true.
				assert unitRemoveDebug(e);
				
				// The unit's own remove listeners run before the manager listeners, while the unit
				// is still registered and has its components.
				if (!e.removeListeners.isEmpty()) {
					for (Unit.RemoveListener l : e.removeListeners) {
						l.onRemove(e);
					}
				}

				for (UnitManagerListener l : listeners) {
					l.unitManagerUnitRemoved(UnitManagerImpl.this, e);
				}

			}
			
			@Override
			public void afterRemove(Registry<UnitImpl> registry, UnitImpl e) {
				// The ref entry is dropped before reset, so findUnit(int) cannot return a unit
				// that is being cleared.
				unitRefMap.b(e.getRef());
				reset(e);
			}

			// Components leave componentUnitsMap without firing component listeners. Tasks that
			// target the unit, or take it as the callable parameter, are only flagged as aborted
			// rather than removed, so these loops never change the lists; update later drops them
			// without running them.
			private void reset(UnitImpl unit) {
				for (UnitComponent c : unit.components.values()) {
					componentRemoved(unit, c, false);
				}
				
				if (!tasks.isEmpty()) {
					for (TaskImpl<?> t : tasks) {
						if (t.unit == unit || t.callableParam == unit) {
							t.aborted = true;
						}
					}
				}
				if (!scheduledTasks.isEmpty()) {
					for (TaskImpl<?> t : scheduledTasks) {
						if (t.unit == unit || t.callableParam == unit) {
							t.aborted = true;
						}
					}
				}
				
				unit.clear();
				unit.reset();
			}
		});
		Pool.RegistryAdapter.create(units, unitPool);
	}

	@Override
	public void destroy() {
		// Goes through clear, so the listeners, initializers and tasks are dropped as well as the
		// units.
		clear();
	}

	// ///////////////////////////////////////////////////////////////////////////
	// //
	// update
	// ///////////////////////////////////////////////////////////////////////////

	@Override
	public void update(float dt) {
		update(dt, null);
	}

	@Override
	public void update(List<Unit> updateUnits, float dt) {
		update(dt, updateUnits);
	}

	/**
	 * Called from update after updating is set, and it uses addTask directly, so the buffered
	 * tasks are sorted into tasks instead of being buffered again.
	 */
	private void mergeScheduledTasks() {
		// слить данные из отдельной коллекции
		if (!scheduledTasks.isEmpty()) {
			for (TaskImpl<?> t : scheduledTasks) {
				addTask(t);
			}
			scheduledTasks.clear();
		}
	}

	/**
	 * Time advances before tasks run, so a task due at exactly the new time runs in this frame.
	 * For example, with time 1.0 and dt 0.5, time becomes 1.5; a task at 1.5 runs and a task at
	 * 1.6 waits.
	 */
	void update(float dt, List<Unit> updateUnits) {
		assert !updating;
		updating = true;

		float time = this.time;
		this.dt = dt;
		this.time = time + dt;

		mergeScheduledTasks();

		// tasks is sorted by time, so the first task not yet due ends the loop. Tasks scheduled
		// while these run go to scheduledTasks and wait for the next update even when already due.
		while (!tasks.isEmpty()) {
			TaskImpl<?> task = tasks.getFirst();
			// время пришло
			if (task.time <= this.time) {
				tasks.removeFirst();
				// Aborted tasks are still removed, reset and pooled; they are just never executed.
				if (!task.aborted) {
					executeTask(task);
				}
				task.reset();
				poolPut(task);
			} else {
				break;
			}
		}

		// Units flagged with removeScheduled are removed here instead of being updated, so their
		// removal happens during the update pass.
		for (UnitImpl u : units) {
			if (u.removeScheduled)
				units.remove(u);
			else
				u.update(dt);
		}

		frame++;

		updating = false;
		assert assertState();
	}

	/**
	 * One task may carry several payloads, and they run as runnable, callable, message, then
	 * event. Message and event tasks need a non-null unit, and both fields are nulled after
	 * delivery.
	 */
	private <P> void executeTask(TaskImpl<P> task) {
		assert (task.unit == null || units.contains(task.unit));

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

	/**
	 * The unit is built but not registered; addUnit adds it to units. The order is UnitDef, then
	 * the registry initializers (which receive def, possibly null), then the per-call
	 * initializers. The ref is assigned before the increment, so a counter at MAX_VALUE-1 gives
	 * that ref and then wraps to 0; MAX_VALUE itself is never used.
	 */
	UnitImpl createUnit(String unitId, CP<Unit>... initializers) {
		UnitImpl unit = unitPool.get();

		unit.removeTime = 0;
		unit.removeStackTrace = null;

		unit.id = unitId;
		unit.ref = refCounter++;
		if (refCounter == Integer.MAX_VALUE) {
			refCounter = 0;
		}
		unit.manager = this;
		unit.timeCreated = getTime();

		unit.created = true;

		// The factory's UnitDef has its id overwritten with the requested unitId.
		UnitDef def = unitDefFactory == null ? null : unitDefFactory.call(unitId);
		if (def != null) {
			def.id = unitId;
			applyUnitDef(unit, unitId, def);
		}
		
		for (UnitInitializer ui : this.initializers) {
			ui.initializeUnit(unit, def);
		}

		// The varargs array is null when the call comes through addUnit(String).
		if (initializers != null) {
			for (CP<Unit> initializer : initializers) {
				initializer.call(unit);
			}
		}

		if (log.isDebugEnabled()) {
			log.debug("Created unit: " + unit.toShortString());
		}

		return unit;
	}

	/**
	 * Returns null when the unit's ref no longer matches after units.add, so callers must handle a
	 * null result.
	 */
	@Override
	public Unit addUnit(String unitId, CP<Unit>... initializers) {
		if(TimeLog.enabled()) TimeLog.begin("addUnit:" + unitId);
		UnitImpl unit = createUnit(unitId, initializers);
		int ref = unit.getRef();
		units.add(unit);
		if(TimeLog.enabled()) TimeLog.end();
		return unit.getRef() != ref ? null : unit;
	}
	
	@Override
	public Unit addUnit(String unitId) {
		// The cast to an array picks the varargs overload with no per-call initializers.
		return addUnit(unitId, (CP<Unit>[]) null);
	}

	/**
	 * Компоненты, контроллеры и обработчики, зарегистрированные для юнита по
	 * UnitDef.
	 */
	private void applyUnitDef(UnitImpl unit, String unitId, UnitDef def) {
		// компоненты
		List<Class<? extends UnitComponent>> componentTypes  = def.componentTypes;
		// Each UnitDef list is optional; a null list is skipped. The order is components,
		// controllers, handlers, event listeners, message listeners, then apis.
		if (componentTypes != null) {
			for (int i = 0, n = componentTypes.size(); i < n; i++) {
				unit.addComponent(componentTypes.get(i));
			}
		}

		// контроллеры
		List<UnitController> controllers = def.controllers;
		if (controllers != null) {
			for (int i = 0, n = controllers.size(); i < n; i++) {
				unit.addController(controllers.get(i));
			}
		}
		if (def.controllerTypes != null){
			for (int i = 0, n = def.controllerTypes.size(); i < n; i++) {
				unit.addController(def.controllerTypes.get(i));
			}	
		}

		// обработчики
		List<UnitMessageHandler<?>> handlers = def.handlers;
		if (handlers != null) {
			for (int i = 0, n = handlers.size(); i < n; i++) {
				unit.addHandler(handlers.get(i));
			}
		}
		if (def.handlerTypes != null) {
			for (int i = 0, n = def.handlerTypes.size(); i < n; i++) {
				unit.addHandler(def.handlerTypes.get(i));
			}
		}

		Map<UnitEventListener, Class<? extends UnitEvent>[]> eventListeners  = def.eventListeners;
		if (eventListeners != null) {
			for (UnitEventListener l : eventListeners.keySet()) {
				Class<? extends UnitEvent>[] classes = eventListeners.get(l);
				// A listener with an empty class array receives every event; otherwise it is
				// wrapped so that only the listed event classes reach it.
				if (LangHelper.isEmpty(classes)) {
					unit.addEventListener(l);
				} else {
					unit.addEventListener(new UnitEventListener.Filtered.Delegate(l, classes));
				}
			}
		}

		List<UnitMessageListener> messageListeners  = def.messageListeners;
		if (messageListeners != null) {
			for (int i = 0, n = messageListeners.size(); i < n; i++) {
				unit.addMessageListener(messageListeners.get(i));
			}
		}

		List<TypedObject> apis = def.apis;
		if (apis != null) {
			for (int i = 0, n = apis.size(); i < n; i++) {
				unit.addApi(apis.get(i));
			}
		}

	}

	@Override
	public void removeUnit(final Unit unit) {
		// The registry hooks from init do the real work; passing any other Unit implementation
		// throws ClassCastException.
		units.remove((UnitImpl)unit);
	}

	final boolean unitRemoveDebug(UnitImpl e) {
		UnitImpl unit = (UnitImpl) e;
		unit.removeTime = getTime();
		unit.removeStackTrace = StringHelper.getStackTrace();
		return true;
	}

	// ///////////////////////////////////////////////////////////////////////////
	// //
	// другие
	// ///////////////////////////////////////////////////////////////////////////

	private boolean assertState() {
		// юниты
		for (UnitImpl u : units) {
			for (UnitComponent c : u.components.values()) {
				if (c instanceof AbstractUnitComponent) {
					((AbstractUnitComponent) c).assertState(u);
				}
			}
		}
		// таски
		for (TaskImpl<?> t : tasks) {
			// An unaborted task with a unit must target a unit that is still registered.
			assert t.aborted == true || t.unit == null || units().contains(t.unit); 
		}

		return true;
	}

	@Override
	public Iterable<? extends Unit> getUnits() {
		return units;
	}

	@Override
	public List<Unit> getUnits(Class<? extends UnitComponent> componentClass) {
		// The first call scans every unit and caches the list; later calls return that same list,
		// which componentAdded and componentRemoved change in place, so a caller editing it alters
		// the cache.
		List<Unit> list = componentUnitsMap.get(componentClass);
		if (list == null) {
			componentUnitsMap.put(componentClass, list = new ArrayList<Unit>());
			// если компонентов много может обрасти коллекциями..
			for (Unit u : units) {
				if (u.containsComponent(componentClass))
					list.add(u);
			}
		}
		return list;
	}

	@Override
	public Unit getUnit(int ref) {
		Unit unit = findUnit(ref);
		// With assertions disabled, a missing ref returns null instead of failing.
		assert unit != null : "Unit not found by ref " + ref;
		return unit;
	}
	
	@Override
	public Unit findUnit(final int ref) {
		return unitRefMap.a(ref);
	}
	
	@Override
	public boolean containsUnit(int ref) {
		return findUnit(ref) != null;
	}

	@Override
	public void addListener(UnitManagerListener l) {
		assert !listeners.contains(l);
		listeners.add(l);
	}

	@Override
	public void removeListener(UnitManagerListener l) {
		assert listeners.contains(l);
		listeners.remove(l);
	}

	@Override
	public boolean containsListener(UnitManagerListener l) {
		return listeners.contains(l);
	}

	<T extends UnitController> T getController(Class<T> controllerType) {
		return (T) controllerFactory.call(controllerType);
	}

	public <T extends UnitMessageHandler<?>> T getHandler(Class<T> handlerType) {
		return (T) handlerFactory.call(handlerType);
	}

	/**
	 * текущее время в игре
	 */
	@Override
	public float getTime() {
		return time;
	}

	// ///////////////////////////////////////////////////////////////////////////
	// //
	// прочее
	// ///////////////////////////////////////////////////////////////////////////

	void componentAdded(UnitImpl unit, UnitComponent component) {
		// Only lists already created by getUnits(Class) are updated; the assert guards against
		// adding the same unit twice.
		List<Unit> list = componentUnitsMap.get(component.getType());
		if (list != null) {
			assert list.contains(unit) == false;
			list.add(unit);
		}

		for (int i = 0, n = componentListeners.size(); i < n; i++) {
			componentListeners.get(i).unitComponentAdded(unit, component);
		}
	}

	/**
	 * fireEvents is false when called from the registry reset, so removal through unit teardown is
	 * silent to component listeners.
	 */
	void componentRemoved(UnitImpl unit, UnitComponent component, boolean fireEvents) {
		List<Unit> list = componentUnitsMap.get(component.getType());
		if (list != null) {
			list.remove(unit);
		}

		if (fireEvents) {
			for (int i = 0, n = componentListeners.size(); i < n; i++) {
				componentListeners.get(i).unitComponentRemoved(unit, component);
			}
		}
	}

	// ///////////////////////////////////////////////////////////////////////////
	// //
	// events
	// ///////////////////////////////////////////////////////////////////////////

	@Override
	public void addEventListener(UnitManagerEventListener l) {
		eventListeners.add(l);
	}

	@Override
	public void removeEventListener(UnitManagerEventListener l) {
		eventListeners.remove(l);
	}

	@Override
	public <T extends UnitManagerEvent> T createEvent(Class<T> clazz) {
		// Events come from the pool; fireEvent resets them and returns them to it.
		return (T) unitDataPoolManager.get(clazz);
	}

	@Override
	public <T extends UnitManagerEvent> void fireEvent(Class<T> eventClass) {
		fireEvent(createEvent(eventClass));
	}

	@Override
	public void fireEvent(UnitManagerEvent event) {
		for (UnitManagerEventListener l : eventListeners) {
			l.unitManagerEvent(this, event);
		}
		// The event is reset and pooled once every listener has run, so listeners must not keep
		// it.
		event.reset();
		unitDataPoolManager.put(event);
	}

	// ///////////////////////////////////////////////////////////////////////////
	// //
	// clear
	// ///////////////////////////////////////////////////////////////////////////

	@Override
	public void clear() {
		assert !updating;

		// Units are cleared first, while listeners are still registered and can observe the
		// removals.
		clearUnits();

		listeners.removeAll();
		eventListeners.removeAll();

		messageListeners.clear();
		componentListeners.clear();
		initializers.removeAll();

		clearTasks();
	}

	@Override
	public void clearUnits() {
		assert !updating;

		units.removeAll();
	}

	@Override
	public void poolPut(UnitData d) {
		assert d instanceof AbstractUnitData;
		// Data still locked must not be returned; reset happens before it enters the pool.
		assert ((AbstractUnitData) d).locks == 0;
		((AbstractUnitData) d).reset();
		unitDataPoolManager.put((AbstractUnitData) d);
	}

	@Override
	public <T extends UnitData> T poolGet(Class<T> clazz) {
		assert UnitData.class.isAssignableFrom(clazz);
		return (T) unitDataPoolManager.get(clazz);
	}

	@Override
	public boolean containsUnit(Unit unit) {
		return units.contains((UnitImpl) unit);
	}

	@Override
	public void addComponentListener(UnitComponentListener l) {
		assert !componentListeners.contains(l);
		componentListeners.add(l);
	}

	@Override
	public void removeComponentListener(UnitComponentListener l) {
		assert componentListeners.contains(l);
		componentListeners.remove(l);
	}

	// ///////////////////////////////////////////////////////////////////////////
	// //
	// UNIT MESSAGE
	// ///////////////////////////////////////////////////////////////////////////

	@Override
	public void addMessageListener(UnitMessageListener l) {
		assert !messageListeners.contains(l);
		messageListeners.add(l);
	}

	@Override
	public void removeMessageListener(UnitMessageListener l) {
		assert messageListeners.contains(l);
		messageListeners.remove(l);
	}

	void unitMessageArrived(UnitImpl unit, UnitMessage message) {
		for (UnitMessageListener l : messageListeners) {
			l.unitMessageArrived(unit, message);
		}
	}

	// ///////////////////////////////////////////////////////////////////////////
	// //
	// TASKS
	// ///////////////////////////////////////////////////////////////////////////

	Task schedule(Runnable r, float time, UnitImpl unit) {
		// time is absolute and must not be earlier than the current game time.
		assert time >= this.time;
		TaskImpl task = poolGet(TaskImpl.class);
		task.runnable = r;
		task.time = time;
		task.unit = unit;
		return schedule(task);
	}

	/**
	 * Запустить callback задание на указанное время
	 * 
	 * @param c
	 *            callback
	 * @param param
	 *            параметр, передаваемый в CP.call
	 * @param time
	 *            время, когда будет выполняться c вызываться с параметром
	 *            "param"
	 */
	<P> Task schedule(CP<P> c, P param, float time, UnitImpl unit) {
		assert time >= this.time;

		TaskImpl task = poolGet(TaskImpl.class);
		task.callable = c;
		task.callableParam = param;
		task.time = time;
		task.unit = unit;
		return schedule(task);
	}

	public <P> boolean isScheduled(CP<P> c, P param) {
		for (int i = tasks.size() - 1; i >= 0; --i) {
			TaskImpl<?> task = tasks.get(i);
			// Matches by identity on both the callable and the parameter, checking the sorted list
			// and then the buffer.
			if (c == task.callable) {
				if (param == task.callableParam) {
					return true;
				}
			}
		}

		for (int i = scheduledTasks.size() - 1; i >= 0; --i) {
			TaskImpl<?> task = scheduledTasks.get(i);
			if (c == task.callable) {
				if (param == task.callableParam) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Если в настоящий момент выполняется игровая логика, то таск поступит в
	 * отдельный буфер. В противном случае добавит напрямую в список
	 * запланированных.
	 */
	private Task schedule(final TaskImpl<?> task) {
		Task result = task;
		
		// The manager is set on every task, whether it is buffered or inserted now.
		task.manager = this;
		
		assert task.time >= time;

		// While updating, the task is buffered and merged at the start of the next update, which
		// also avoids changing tasks while update is walking it.
		if (updating) {
			scheduledTasks.add(task);
		} else {
			result = addTask(task);
		}

		return result;
	}

	/**
	 * добавить задание, сохраняя порядок по времени выполнения
	 */
	private Task addTask(TaskImpl<?> task) {
		// Inserts before the first task with a strictly later time, so equal times keep FIFO
		// order. With times [1,2,2,3] a new task at 2 lands at index 3, before the 3. i is
		// incremented before the test, so i-1 is t's index, and the loop breaks right after
		// inserting so the iterator is never used again.
		if (!tasks.isEmpty()) {
			boolean added = false;
			int i = 0;
			for (TaskImpl<?> t : tasks) {
				i++;
				if (t.time > task.time) {
					tasks.add(i - 1, task);
					added = true;
					break;
				}
			}
			if (!added) {
				tasks.add(task);
			}
			return task;
		}

		tasks.add(task);
		return task;
	}
	
	@Override
	public Task schedule(Runnable r, float time) {
		return schedule(r, time, null);
	}
	
	@Override
	public Task scheduleAfter(Runnable r, float dTime) {
		// dTime is relative to the current game time, unlike schedule's absolute time.
		return schedule(r, time + dTime, null);
	}
	
	@Override
	public <P> Task schedule(CP<P> c, P param, float time) {
		return schedule(c, param, time, null);
	}
	
	@Override
	public <P> Task scheduleAfter(CP<P> c, P param, float dTime) {
		return schedule(c, param, time + dTime, null);
	}

	@Override
	public void cancelTask(Task t) {
		// Removes the task from both lists, since it may still be buffered, then resets and pools
		// it.
		assert containsTask(t);
		tasks.remove(t);
		scheduledTasks.remove(t);
		TaskImpl<?> task = (TaskImpl<?>) t;
		task.reset();
		poolPut(task);
	}

	@Override
	public boolean containsTask(Task t) {
		return tasks.contains(t) || scheduledTasks.contains(t);
	}

	@Override
	public void clearTasks() {
		clearTaskList(tasks);
		clearTaskList(scheduledTasks);
	}

	/**
	 * Every task is reset and pooled before the list is emptied, whether or not it was aborted.
	 */
	private void clearTaskList(List<TaskImpl<?>> tasks) {
		for (TaskImpl<?> t : tasks) {
			t.reset();
			poolPut(t);
		}
		tasks.clear();
	}

	@Override
	public int getFrame() {
		return frame;
	}

	@Override
	public float getDt() {
		return dt;
	}

	/**
	 * Tasks which will be scheduled after current update completes. Need as
	 * buffer while units update.
	 */
	final List<TaskImpl<?>> scheduledTasks = new LinkedList<TaskImpl<?>>();

	@Override
	public int random(int range) {
		return random.nextInt(range);
	}

	@Override
	public float random(float range) {
		return random.nextFloat() * range;
	}

	@Override
	public float random() {
		return random.nextFloat();
	}

	@Override
	public long randomLong() {
		return random.nextLong();
	}

	@Override
	public float random(float min, float max) {
		// Argument order does not matter: random(5, 2) becomes random(3) + 2, giving a value in
		// [2, 5).
		if (min < max) {
			return random(max - min) + min;
		} else {
			return random(min - max) + max;
		}
	}

	@Override
	public void setRandomSeed(long seed) {
		random.setSeed(seed);
	}

	// ///////////////////////////////////////////////////////////////////////////
	// //
	// EVENT
	// ///////////////////////////////////////////////////////////////////////////

	<T extends UnitMessage> void scheduleMessage(UnitImpl u, T message, float time) {
		TaskImpl task = poolGet(TaskImpl.class);
		task.message = message;
		task.time = this.time + time;
		task.unit = u;
		schedule(task);
	}

	<T extends UnitEvent> void scheduleEvent(UnitImpl u, T event, float time) {
		TaskImpl task = poolGet(TaskImpl.class);
		task.event = event;
		task.time = this.time + time;
		task.unit = u;
		schedule(task);
	}

	<M extends UnitMessage, E extends UnitEvent> int removeScheduledTasks(UnitImpl unit, Class<M> messageType, Class<E> eventType, Object notificationType) {
		int count = 0;
		count += removeFromTasks(tasks, unit, messageType, eventType, notificationType);
		count += removeFromTasks(scheduledTasks, unit, messageType, eventType, notificationType);
		return count;
	}

	/**
	 * Each non-null filter must match, and null filters are ignored, so all nulls remove every
	 * task. notificationType is tested only on tasks that carry an event, so message tasks pass
	 * it. The loop walks backwards so that remove(i) does not shift indexes still to be visited.
	 */
	private <M extends UnitMessage, E extends UnitEvent> int removeFromTasks(List<TaskImpl<?>> tasks, UnitImpl unit, Class<M> messageType, Class<E> eventType, Object notificationType) {
		// удаляем с последнего элемента из-за удобства в remove()
		int count = 0;
		for (int i = tasks.size() - 1; i >= 0; --i) {
			TaskImpl<?> task = tasks.get(i);
			boolean remove = true;
			if (unit != null) {
				remove &= task.unit == unit;
			}
			if (messageType != null) {
				remove &= task.message != null && task.message.is(messageType);
			}
			if (eventType != null) {
				remove &= task.event != null && task.event.is(eventType);
			}
			if (remove && notificationType != null) {
				if (task.event != null) {
					remove &= task.event.isNotificationEvent(notificationType);
				}
			}
			if (remove) {
				tasks.remove(i);
				dispose(task);
				count++;
			}
		}
		return count;
	}

	<M extends UnitMessage, E extends UnitEvent> int removeScheduledTasks(UnitImpl unit, Class<M> messageType, Class<E> eventType) {
		return removeScheduledTasks(unit, messageType, eventType, null);
	}

	/**
	 * Returns the task to the pool directly, without poolPut's lock assertions.
	 */
	private void dispose(TaskImpl<?> task) {
		task.reset();
		unitDataPoolManager.put(task);
	}

	boolean isPooled(Object o) {
		return unitDataPoolManager.managed(o);
	}

	@Override
	public void removeUnits(String unitId) {
		// Compares ids with equals and removes each match through removeUnit.
		for (UnitImpl e : units) {
			if (e.getId().equals(unitId)) {
				removeUnit(e);
			}
		}
	}
	
	@Override
	public Registry<UnitInitializer> initializers() {
		return initializers;
	}
	
	@Override
	public Registry<UnitManagerListener> listeners() {
		return listeners;
	}
	
	@Override
	public Registry<UnitManagerEventListener> eventListeners() {
		return eventListeners;
	}
	
	@Override
	public Registry<Unit> units() {
		return (Registry) units;
	}

	@Override
	public Unit findUnit(String id) {
		Unit unit;
		// Scans from the last index to the first and returns the first match from that end, or
		// null if no unit has the id.
		for (int i = units.size() - 1; i >= 0; --i){
			unit = units.get(i);
			if (unit.getId().equals(id)){
				return unit;
			}
		}
		return null;
	}


}
