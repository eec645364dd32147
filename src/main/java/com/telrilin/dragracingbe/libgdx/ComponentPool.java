/*
 * Keeps components in two structures: componentPool maps a class to one instance for lookup, and
 * componentRegistry lists the Component instances that receive lifecycle calls. registerComponent
 * writes the pool first and then rebuilds the registry from it, so the two stay in step.
 * startFramework walks the pool and calls refreshOffers on every OfferRefresher stored there,
 * which can include objects that are not components. Since the pool is itself a Component, its
 * forwarding hooks let it be placed inside a ComponentListener or another pool.
 */
package com.telrilin.dragracingbe.libgdx;

import com.telrilin.dragracing.api.OfferRefresher;
import com.telrilin.dragracingbe.DragRacingApp;

import lorvario.common.gdx.DebugUtils;
import lorvario.common.gdx.GdxHelper;
import lorvario.util.array.ArrayUtils;
import lorvario.util.lang.arraymap.ArrayMap;
import lorvario.util.lang.registry.Registry;
import lorvario.util.lang.registry.RegistryImpl;
import lorvario.util.time.TimeLog;

/**
 * Provide the node where can keep components
 */
public class ComponentPool extends Component {
    private static final boolean ASSERTIONS_ENABLED = ComponentPool.class.desiredAssertionStatus();

    /**
     * put is overridden so that an existing key keeps its slot and only its value is replaced,
     * returning the old value; a new key goes to the base put, whose result is returned.
     */
    ArrayMap<Class, Object> componentPool = new ArrayMap(Class.class, Object.class) {

        @Override
        public Object put(Object key, Object o) {
            Class clazz = (Class) key;
            int index = getKeyIndex(clazz, false);
            Object pre;
            if (index == -1) {
                pre = super.put(clazz, o);
            } else {
                pre = values[index];
                values[index] = o;
            }
            return pre;
        }

    };
    /**
     * Lifecycle calls are forwarded in registration order. registerComponent adds each instance
     * once and drops the component it replaces when that one is no longer in the pool.
     */
    private Registry<Component> componentRegistry = new RegistryImpl<Component>();

    public final <T> boolean hasComponent(Class<T> componentClass) {
        return componentPool.containsKey(componentClass);
    }

    public final <T> boolean containsComponent(Class<T> componentClass) {
        return componentPool.containsKey(componentClass);
    }

    public final <T> T getComponent(Class<T> componentClass) {
        return (T) componentPool.get(componentClass);
    }

    /**
     * Example: A is registered under Foo, then B under Foo; put returns A, no pool value is A any
     * more, so A is left out of the new registry and B is appended. If A were also stored under
     * Bar, it would stay. Registering the same instance again under the same key changes nothing,
     * and a value that is not a Component is only stored in the pool.
     */
    @SuppressWarnings("all")
    public final <T> Object registerComponent(Class<T> componentClass, T component) {
        // with assertions on, adding a component outside the GDX thread terminates the application
        if (ASSERTIONS_ENABLED && !GdxHelper.isGdxThread()) {
            DragRacingApp.logError("CRITICAL FAILURE ");
            DragRacingApp.logError("CRITICAL FAILURE due to component added not in GDX thread.");
            DragRacingApp.logError("CRITICAL FAILURE ");
            DebugUtils.debugTrace();
            System.exit(0);
        }
        Object pre = componentPool.put(componentClass, component);
        if (pre != component) {
            boolean present = false;
            boolean preInPool = false;
            for (Object value : componentPool.values) {
                if (value == pre) {
                    preInPool = true;
                }
            }
            Registry<Component> registry = new RegistryImpl<Component>();
            for (Component registered : componentRegistry) {
                if (registered == component) {
                    present = true;
                }
                if (registered != pre || preInPool) {
                    registry.add(registered);
                }
            }
            if (!present && component instanceof Component) {
                registry.add((Component) component);
            }
            componentRegistry = registry;
        }
        return pre;
    }

    public final void startFramework() {
        assert (ArrayUtils.isElementsUnique(componentPool.copyOfValues())) : "The same instance cannot be in pool more then once; otherwise it will notifyed more then once.";
        // The scan reads the raw values array and skips null slots; timing spans are closed in
        // finally so an exception from refreshOffers still ends its span.
        for (Object component : componentPool.values) {
            if (component != null && component instanceof OfferRefresher) {
                try {
                    if (TimeLog.enabled()) {
                        TimeLog.begin("onFrameworkStart(" + component.getClass().getSimpleName() + ")");
                    }
                    ((OfferRefresher) component).refreshOffers();
                } finally {
                    if (TimeLog.enabled()) {
                        TimeLog.end();
                    }
                }
            }
        }
    }

    public final <T> void addComponent(T component) {
        // Keys by the instance's runtime class rather than any supertype it is declared as.
        registerComponent((Class<T>) component.getClass(), component);
    }

    @Override
    protected final void onPause() {
        for (Component component : componentRegistry) {
            component.onPause();
        }
    }

    @Override
    protected final void onCreate2() {
        for (Component component : componentRegistry) {
            try {
                if (TimeLog.enabled()) {
                    TimeLog.begin("onCreate(" + component.getClass().getSimpleName() + ")");
                }
                component.onCreate2();
            } finally {
                if (TimeLog.enabled()) {
                    TimeLog.end();
                }
            }
        }
    }

    @Override
    protected final void onDispose() {
        for (Component component : componentRegistry) {
            component.onDispose();
        }
        // Both stores are emptied only after every registered component has been disposed, so
        // onDispose hooks can still look up other components through getComponent.
        componentPool.clear();
        componentRegistry.removeAll();
    }

    @Override
    protected final void onResize(int width, int height) {
        for (Component component : componentRegistry) {
            component.onResize(width, height);
        }
    }

    @Override
    protected final void update(float delta) {
        for (Component component : componentRegistry) {
            component.update(delta);
        }
    }

    @Override
    protected final void onResume() {
        for (Component component : componentRegistry) {
            component.onResume();
        }
    }
}
