/*
 * Connects observable holders to views, and moves work between a UI thread and a background
 * scheduler with two core threads. Data bindings are stored by target view object, so binding the
 * same view again first removes the earlier listener. Update registrations are stored under a
 * string built from the holder and view hash codes. Every thread check and UI-thread dispatch goes
 * through the UiThreadAdapter in the holder, so it must be set before handle, isUiThread,
 * runInUiThread or any of the wrappers are used. updateView merges repeated off-thread requests
 * into one pending UI update per view.
 */
package lorvario.common.api.view.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import lorvario.common.api.AbstractApi;
import lorvario.common.api.view.UiThreadAdapter;
import lorvario.common.api.view.View;
import lorvario.common.api.view.ViewApi;
import lorvario.context.impl.annotations.Autowired;
import lorvario.util.concurrent.PrefixedThreadFactory;
import lorvario.util.lang.AbstractEntity;
import lorvario.util.lang.Bindable;
import lorvario.util.lang.Callable;
import lorvario.util.lang.HolderView;
import lorvario.util.lang.HolderView.Listener;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.pool.Pool;
import lorvario.util.lang.pool.PoolManager;
import lorvario.util.lang.registry.RegistryView;

public class ViewApiImpl extends AbstractApi implements ViewApi {

	@Autowired
	PoolManager poolManager;

	/**
	 * Looked up through the view object's equals and hashCode, so each view has at most one data
	 * binding.
	 */
	final Map<Object, Binding<?, ?>> bindings = new HashMap<>();

	final Map<String, HolderViewUpdateAdapter<?>> holderViewAdapters = new HashMap<>();

	final lorvario.util.lang.Holder<UiThreadAdapter> uiThreadAdapter = new lorvario.util.lang.Holder.Impl<>();

	/**
	 * Views whose update is already posted to the UI thread. Access is synchronized on the list
	 * itself because callers run on other threads.
	 */
	final List<View<?>> updateScheduledView = new ArrayList<>();

	ScheduledThreadPoolExecutor scheduler;

	public ViewApiImpl() {
		super();

		// Runs the tasks given to schedule and scheduledCallable, and is exposed through
		// getScheduler.
		scheduler = new ScheduledThreadPoolExecutor(2, new PrefixedThreadFactory("view-executor-"));
	}

	private <T> String getKey(HolderView<T> holder, View<?> view) {
		// The dot keeps the two hash codes apart, e.g. holder hash 12 and view hash 34 give
		// "12.34".
		return holder.hashCode() + "." + view.hashCode();
	}

	@Override
	public <T, V> void bindDataView(HolderView<T> view, Callable.CP2<String, V> updater, V view2) {
		bindDataView(view, updater, view2, null);
	}

	@Override
	public <T, V> void bindDataView(final HolderView<T> holder, final Callable.CP2<String, V> updater, final V view, final Callable.CRP<String, T> transformer) {
		// Passes false so that a missing earlier binding is not an error; rebinding replaces the
		// listener rather than adding a second one.
		destroyBinding(view, false);
		
		Listener.Adapter<T> listener = new Listener.Adapter<T>() {
			@Override
			public void afterSet(HolderView<T> holderView, T object) {
				// Reads the holder's current value and ignores the callback argument. Without a
				// transformer a null value becomes the text "null".
				T value = holderView.getValue();
				String s = transformer == null ? String.valueOf(value) : transformer.call(value);
				updater.call(s, view);
			}
		};
		holder.addListener(listener, true);
		
		Binding<T, V> binding = new Binding<>();
		binding.holder = holder;
		binding.transformer = transformer;
		binding.updater = updater;
		binding.view = view;
		binding.listener = listener;
		// Keeps the listener so destroyBinding can detach exactly this one.
		bindings.put(view, binding);
	}

	@Override
	public <T extends View<?>> T createView(Class<T> clazz) {
		return (T) poolManager.get(clazz);
	}

	<T, V> void destroyBinding(V view, boolean assertExists) {
		Binding<T, V> b = cast(bindings.remove(view));
		// Only unbindDataView passes true, so unbinding a view that has no binding throws, while
		// rebinding does not.
		if (assertExists && b==null) {
			throw new NullPointerException("No binding exists for view: " + view);
		}
		if (b!=null) {
			b.holder.listeners().remove(b.listener);
			// Clears every reference so a Binding object that is still held no longer keeps the
			// holder, the view or the callbacks reachable.
			b.holder = null;
			b.listener = null;
			b.transformer = null;
			b.updater = null;
			b.view = null;
		}
	}

	@Override
	public <T extends View<?>> void disposeView(Class<T> clazz, T view) {
		// Returns the instance to the pool manager that createView takes views from.
		poolManager.put(view);
	}

	@Override
	public ScheduledThreadPoolExecutor getScheduler() {
		return scheduler;
	}

	@Override
	public void handle(Throwable e) {
		log.error("View error", e);
		uiThreadAdapter.get().handle(e);
	}

	@Override
	public boolean isUiThread() {
		return uiThreadAdapter.get().isUiThread();
	}

	@Override
	public <T extends View<?>> void preserveView(Class<T> clazz, int n) {
		Pool<T> pool = poolManager.getPool(clazz);
		
		// Adds free instances until at least n are free. With 1 free and n = 3 it adds two; with 3
		// free and n = 2 it adds none.
		while (pool.freeCount() < n) {
			pool.addFree();
		}
	}

	@Override
	public <T> void registerBind(HolderView<T> view, final Bindable<T> bindable) {
		
		Listener<T> listener = new Listener.Adapter<T>() {
			
			@Override
			public void afterSet(HolderView<T> holderView, T old) {
				// Releases the previous value first, so the bindable is attached to at most one
				// value at a time.
				if (bindable.isBound()) {
					bindable.unbind();
				}
				T value = holderView.get();
				// A null value leaves the bindable unbound.
				if (value != null) {
					bindable.bind(value);
				}
			}
		
		};
		view.listeners().add(listener);
		// Called once directly with null as the old value, so the bindable matches the holder's
		// value at registration time.
		listener.afterSet(view, null);
		
	}

	@Override
	public <T> void registerUpdate(HolderView<T> holder, View<?> view) {
		HolderViewUpdateAdapter<T> adapter = new HolderViewUpdateAdapter<T>();
		adapter.holder = holder;
		adapter.view = view;
		holder.listeners().add(adapter);

		String key = getKey(holder, view);
		// Registering the same pair twice is checked only when assertions are enabled. Otherwise
		// the map keeps only the later adapter.
		assert !holderViewAdapters.containsKey(key);
		holderViewAdapters.put(key, adapter);
	}



	@Override
	public void runInUiThread(final Runnable runnable) {
		uiThreadAdapter.get().runInUiThread(runnable);
	}

	@Override
	public void schedule(Runnable runnable) {
		scheduler.execute(runnable);
	}

	@Override
	public void schedule(Runnable runnable, long delay) {
		// The delay is counted in milliseconds.
		scheduler.schedule(runnable, delay, TimeUnit.MILLISECONDS);
	}

	@Override
	public <T> Callable.CP<T> scheduledCallable(final Callable.CP<T> cp) {
		return new Callable.CP<T>(){

			@Override
			public void call(final T p) {
				// Calls made on the UI thread move to the scheduler so cp never runs there. Calls
				// from other threads run cp on the caller's thread.
				if (isUiThread()) {
					getScheduler().execute(new Runnable() {
						
						@Override
						public void run() {
							cp.call(p);
						}
					});
				} else {
					cp.call(p);
				}
				
			}
			
		};
	}

	@Override
	public lorvario.util.lang.Holder<UiThreadAdapter> uiThreadAdapter() {
		return uiThreadAdapter;
	}

	@Override
	public <T> Listener<T> uiThreadListener(final Listener<T> listener) {
		// Each callback runs at once on the UI thread and is posted there otherwise. A posted call
		// may run after the holder has changed again.
		return new Listener<T>() {

			@Override
			public void afterSet(final HolderView<T> view, final T old) {
				if (isUiThread()) {
					listener.afterSet(view, old);
				} else {
					runInUiThread(new Runnable() {
						@Override
						public void run() {
							listener.afterSet(view, old);
						}
					});
				}
			}

			@Override
			public void beforeSet(final HolderView<T> view, final T newValue) {
				if (isUiThread()) {
					listener.beforeSet(view, newValue);
				} else {
					runInUiThread(new Runnable() {
						@Override
						public void run() {
							listener.beforeSet(view, newValue);
						}
					});
				}
			}

		};
	}

	@Override
	public <T> lorvario.util.lang.registry.RegistryListener<T> uiThreadListener(final lorvario.util.lang.registry.RegistryListener<T> listener) {
		// Applies the same forwarding to registry events. Element and index are captured at event
		// time, so a posted call reports them as they were then.
		return new lorvario.util.lang.registry.RegistryListener<T>() {

			@Override
			public void afterAdd(final RegistryView<T> view, final T element, final int index) {
				if (isUiThread()) {
					listener.afterAdd(view, element, index);
				} else {
					runInUiThread(new Runnable() {
						@Override
						public void run() {
							listener.afterAdd(view, element, index);
						}
					});
				}
			}

			@Override
			public void afterRemove(final RegistryView<T> view, final T element, final int index) {
				if (isUiThread()) {
					listener.afterRemove(view, element, index);
				} else {
					runInUiThread(new Runnable() {
						@Override
						public void run() {
							listener.afterRemove(view, element, index);
						}
					});
				}
			}

			@Override
			public void beforeAdd(final RegistryView<T> view, final T element, final int index) {
				if (isUiThread()) {
					listener.beforeAdd(view, element, index);
				} else {
					runInUiThread(new Runnable() {
						@Override
						public void run() {
							listener.beforeAdd(view, element, index);
						}
					});
				}
			}

			@Override
			public void beforeRemove(final RegistryView<T> view, final T element, final int index) {
				if (isUiThread()) {
					listener.beforeRemove(view, element, index);
				} else {
					runInUiThread(new Runnable() {
						@Override
						public void run() {
							listener.beforeRemove(view, element, index);
						}
					});
				}
			}
		};
	}

	/**
	 * Holds the parts of one bindDataView call. destroyBinding clears every field.
	 */
	class Binding<T, V> extends AbstractEntity {

		private static final long serialVersionUID = -1700161833137290028L;

		HolderView<T> holder;

		Callable.CRP<String, T> transformer;

		Callable.CP2<String, V> updater;

		V view;
		
		Listener<T> listener;

	}

	@Override
	public <T, V> void unbindDataView(V view) {
		destroyBinding(view, true);
	}

	@Override
	public <T> void unregisterUpdate(HolderView<T> holder, View<?> view) {
		String key = getKey(holder, view);
		// remove returns null for a pair that was never registered. The assertion below reports
		// that only when assertions are enabled.
		HolderViewUpdateAdapter<T> adapter = (HolderViewUpdateAdapter<T>) LangHelper.<HolderViewUpdateAdapter<?>> cast(holderViewAdapters.remove(key));
		holder.listeners().remove(adapter);
		assert adapter!=null;
	}

	@Override
	public void updateView(final View<?> view) {
		// On the UI thread the update runs at once and is never added to the pending list.
		if (isUiThread()) {
			view.update();
		} else {
			synchronized (updateScheduledView) {
				// A view that is already queued is skipped. For example, three off-thread calls
				// made before the UI thread runs produce one update.
				if (updateScheduledView.contains(view)) {
					return;
				}
				updateScheduledView.add(view);
			}

			runInUiThread(new Runnable() {
				@Override
				public void run() {
					assert isUiThread();
					synchronized (updateScheduledView) {
						// The view is removed from the pending list before update runs, so a
						// change that arrives during the update queues a new one instead of being
						// lost.
						updateScheduledView.remove(view);	
					}
					view.update();
				}
			});
			
		}
	}

	/**
	 * 
	 * Listens on model updates and reflects them on view
	 * 
	 */
	class HolderViewUpdateAdapter<T> extends Listener.Adapter<T> {
		HolderView<T> holder;
		View<?> view;

		@Override
		public void afterSet(HolderView<T> holderView, T old) {
			// Ignores the old value and refreshes the whole view.
			updateView(view);
		}

	}

}
