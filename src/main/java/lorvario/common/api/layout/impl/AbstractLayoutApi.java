/*
 * Base for layout factories that turn a LayoutDef into a component of type C and attach it to a
 * target bean. init installs the instance as LayoutApi's layout factory, and destroy removes it.
 * call casts the definition and resolves an optional parent component through the definition's ref
 * property. It then asks the subclass to create the component, assigns it to the target as a View
 * or through assignComponent, and finally notifies a LayoutListener target.
 */
package lorvario.common.api.layout.impl;

import lorvario.common.api.AbstractApi;
import lorvario.common.api.layout.LayoutApi;
import lorvario.common.api.layout.LayoutListener;
import lorvario.common.api.view.View;
import lorvario.context.IContext;
import lorvario.context.impl.annotations.Autowired;
import lorvario.util.lang.Callable;
import lorvario.util.lang.StringHelper;
import lorvario.util.reflect.PropertyAccessor;

public abstract class AbstractLayoutApi<C, L extends LayoutDef> extends AbstractApi implements Callable.CP2<Object, Object> {

    protected abstract Class<C> getComponentType();

    @SuppressWarnings("unchecked")
    private <T extends C> T getComponent(Object target) {
        // Unwraps View objects until one is an instance of the component type. For example, a View
        // returning another View that returns a C takes two passes. A View returning null fails,
        // and a non-View object raises IllegalArgumentException.
        while (!getComponentType().isAssignableFrom(target.getClass())) {
            if (target instanceof View) {
                View<C> view = cast(target);
                target = view.getView();
                if (target == null) {
                    throwRuntime("View returned null component, probably layout not created: " + view);
                }
            }
            else if (!(target instanceof View)) {
                throw new IllegalArgumentException("Unable to retrieve component from object: " + target);
            }
            else {
                View<C> view = cast(target);
                target = view.getView();
            }
        }

        return (T) target;
    }

    /**
     * Hook for targets that are not a View: return true after storing the component on target,
     * otherwise call rejects the target.
     */
    protected boolean assignComponent(C component, Object target) {
        // target is not implementing View<C> and no custom assignment code
        // was provided by subclass which invalidated the logical chain
        return false;
    }

    /**
     * The component is created first, which may write it into the ref property. It is then
     * assigned to target, and only then is a LayoutListener target notified.
     */
    public final void call(Object def, Object target) {
        L ld = cast(def);
        C component = createComponent(ld, target);
        // chain of responsibility
        if (target instanceof View) {
            View<C> view = cast(target);
            view.setView(component);
        }
        else if (!assignComponent(component, target)) {
            throw new IllegalArgumentException("Unable to create layout for " + target);
        }

        if (target instanceof LayoutListener) {
            LayoutListener<C, L> listener = cast(target);
            listener.layoutCreated(component, ld, target);
        }
    }

    /**
     * Creates the component for the given layout, using the parent component if one was resolved
     */
    protected abstract C createComponent(L layout, Object target, C parent);

    @SuppressWarnings("unchecked")
    protected final C createComponent(L layout, Object target) {
        C parent = null;
        PropertyAccessor parentProperty = null;
        Object parentTarget = null;

        // verify that we actually have an access to parent property and have its value
        if (layout.ref != null) {
            parentProperty = PropertyAccessor.$(target.getClass(), layout.ref);
            if (!parentProperty.canGetProperty()) {
                throwRuntime("Unable to resolve property named '" + layout.ref + "' for " + target.getClass());
            }

            parentTarget = parentProperty.getProperty(target);
            if (parentTarget != null) {
                parent = getComponent(parentTarget);
            }
        }

        C component = createComponent(layout, target, parent);

        // if the referenced property was empty, store the created component in it
        if (parentProperty != null && parentTarget == null) {
            parentProperty.setProperty(target, component);
        }

        return component;
    }

    @Autowired
    public LayoutApi layoutApi;

    @Autowired
    public IContext context;

    @Override
    public void destroy() {
        // Clears the factory only if this instance is still the one installed, so a factory
        // installed later by another instance stays.
        if (layoutApi.layoutFactory().get() == this) {
            layoutApi.layoutFactory().set(null);
        }
        super.destroy();
    }

    protected <T extends C> T getComponentByRef(Object target, String ref) {
        assert !StringHelper.isEmpty(ref);
        PropertyAccessor pa = PropertyAccessor.$(target.getClass(), ref);
        // ref is tried as a readable property of target first, otherwise as a bean name looked up
        // in the context.
        return pa.canGetProperty() ? this.<T>getComponent(pa.getProperty(target)) : this.<T>getComponent(context.getBean(ref));
    }

    @Override
    public void init() {
        super.init();
        // Any later init of another subclass replaces this as the factory.
        layoutApi.layoutFactory().set(this);
    }

}
