/*
 * Declares the view service: creating views by class, disposing them, keeping a given number of
 * instances per class, binding holder values into targets, registering views for refresh when
 * holders change, and scheduling work or wrapping listeners for the UI thread. It is itself a
 * UiThreadAdapter and also exposes a replaceable adapter through a holder.
 */
package lorvario.common.api.view;

import java.util.concurrent.ScheduledThreadPoolExecutor;

import lorvario.util.api.Api;
import lorvario.util.lang.Bindable;
import lorvario.util.lang.Callable;
import lorvario.util.lang.Callable;
import lorvario.util.lang.Callable;
import lorvario.util.lang.Holder;
import lorvario.util.lang.HolderView;
import lorvario.util.lang.HolderView;
import lorvario.util.lang.registry.RegistryListener;

/**
 * Going by the types, the CRP argument of bindDataView turns the holder's value of type T into a
 * String, and the target receives that String together with the value s.
 */
public interface ViewApi extends Api, UiThreadAdapter {

    <T, V> void bindDataView(HolderView<T> holder,
            Callable.CP2<String, V> target, V s);

    <T, V> void bindDataView(
            HolderView<T> holder, Callable.CP2<String, V> target, V s,
            Callable.CRP<String, T> f);

    <T extends View<?>> T createView(Class<T> viewClass);

    <T extends View<?>> void disposeView(Class<T> actualClass,
            T view);

    ScheduledThreadPoolExecutor getScheduler();

    <T extends View<?>> void preserveView(Class<T> actualClass,
            int instances);

    <T> void registerBind(HolderView<T> holder, Bindable<T> bindable);

    <T> void registerUpdate(HolderView<T> h, View<?> view);

    void schedule(Runnable runnable);

    void schedule(Runnable runnable, long delay);

    <T> Callable.CP<T> scheduledCallable(Callable.CP<T> c);

    Holder<UiThreadAdapter> uiThreadAdapter();

    <T> HolderView.Listener<T> uiThreadListener(HolderView.Listener<T> l);

    <T> RegistryListener<T> uiThreadListener(RegistryListener<T> l);

    <T, V> void unbindDataView(V key);

    <T> void unregisterUpdate(HolderView<T> h, View<?> v);

    void updateView(View<?> view);
}
