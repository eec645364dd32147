/*
 * Keeps a map of deserialized views keyed by id and builds layouts for beans from them. Views
 * enter the map through loadLayout, which picks XML or Kryo reading from the resource's format and
 * rejects ids already present. Once init has registered the manager as an event consumer, each
 * after-bean-create event triggers a lookup by bean id, then by simple class name, following refs.
 * If nothing matches and the bean's class carries Layout, a resource beside that class is loaded.
 * The subclass then supplies a container and builds the layout. createLayout does the same on
 * demand with a caller's container. setContext must come before init, or no events arrive.
 */
package lorvario.context.impl.layout;

import java.io.BufferedInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lorvario.common.api.io.impl.KryoBeanIO;
import lorvario.context.IContext;
import lorvario.context.IContextAware;
import lorvario.util.io.IOHelper;
import lorvario.util.lang.Callable;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.bean.impl.GenericBean;
import lorvario.util.lang.event.Event;
import lorvario.util.reflect.ReflectHelper;
import lorvario.util.system.SystemHelper;
import lorvario.util.time.TimeLog;
import lorvario.xstream.XStream;

/**
 * Creates layouts for beans. Loads serialized layouts (XML or Kryo) from resources, or from a classpath resource next
 * to beans annotated with {@link Layout}.
 */
public abstract class ContextLayoutManager<C, V extends View> extends GenericBean implements IContextAware
{
	/**
	 * Passed with the bean class to IOHelper to name the embedded layout resource for an annotated
	 * bean.
	 */
	public static final String LAYOUT_RESOURCE_SUFFIX = ".layout.xml";

	/**
	 * Computed once per class load and passed to IOHelper as the default when resolving a layout
	 * resource's format and name.
	 */
	private static final String DEFAULT_FORMAT = SystemHelper.platformPreferredFormat();

	//
	// props
	//

	IContext context;

	/**
	 * Filled only by loadLayout and never cleared here, so ids must be unique across every loaded
	 * resource.
	 */
	Map<String, V> views = new HashMap<String, V>();

	/**
	 * Created on the first Kryo load and reused for later ones.
	 */
	private KryoBeanIO kryoBeanIO = null;

	/**
	 * The container is left unset here; each caller sets it once it has one.
	 */
	private LayoutCreateContext<C, V> createContext(String beanId, Object bean, V view) {
		LayoutCreateContext<C, V> ctx = new LayoutCreateContext<C, V>();
		ctx.setAppContext(getContext());
		ctx.setBean(bean);
		ctx.setBeanId(beanId);
		ctx.setView(view);
		ctx.setLayoutManager(this);

		return ctx;
	}

	/**
	 * Looks for a {@link View} bound to particular bean {@code id}. If the bean's simple class name and id would both
	 * represent bound views, result of id search is returned.
	 */
	private V getView(final String beanId, final Object bean, final boolean required) {
		// Id wins over class name: a bean with id "main" of class MainFrame uses view "MainFrame"
		// only when no "main" view exists.
		View view = views.get(beanId);
		if (view == null && bean != null) {
			String simpleClassName = bean.getClass().getSimpleName();
			view = views.get(simpleClassName);
		}
		// The required check runs before any ref is followed, and required is passed on, so a ref
		// to an absent id also throws.
		if (required && view == null) {
			throw new NullPointerException("No such view: " + beanId);
		}

		// handle ref
		if (view != null && view.getRef() != null) {
			// Passing a null bean makes the referenced id match by id only, with no class-name
			// fallback.
			view = getView(view.getRef(), null, required);
		}

		return (V) view;
	}

	/**
	 * Same ref-following lookup as above, but without the class-name fallback.
	 */
	private V getView(final String beanId, final boolean required) {
		View view = views.get(beanId);
		if (required && view == null) {
			throw new NullPointerException("No such view: " + beanId);
		}

		// handle ref
		if (view != null && view.getRef() != null) {
			view = getView(view.getRef(), required);
		}

		return (V) view;
	}

	/**
	 * Gets container to use when creating a layout for passed <code>bean</code> with <code>id</code>.
	 */
	public abstract C getContainer(LayoutCreateContext<C, V> ctx);

	private List<V> loadLayoutKryo(String resource) {
		if (kryoBeanIO == null) {
			kryoBeanIO = new KryoBeanIO();
		}
		BufferedInputStream in;
		List<V> y = null;
		try {
			in = new BufferedInputStream(IOHelper.getResourceStream(resource));
			// The whole resource is read as one ArrayList of views; an IOException becomes a
			// RuntimeException naming the resource.
			y = kryoBeanIO.readAndClose(ArrayList.class, in);
		} catch (IOException e) {
			throw new RuntimeException("Cannot load layout from resource: " + resource, e);
		}

		return y;
	}

	private List<V> loadLayoutXStream(String resource) {
		XStream xstream = new XStream();
		// The subclass hook runs before parsing so that any aliases it adds apply to this
		// resource.
		initXStream(xstream);

		xstream.parse(resource);

		List<V> y = new ArrayList<V>();
		for (Object o : xstream.getObjects()) {
			y.add((V) o);
		}
		return y;
	}

	/**
	 * An API: override to do additional XStream init if necessary (e.g. add alias to some class).
	 */
	protected void initXStream(XStream xstream) {
	}

	//
	// API
	//

	/**
	 * An API: override to create layout on top of passed <code>bean</code>.
	 * 
	 * @param ctx
	 *            context description for concrete layout creator implementation
	 */
	protected abstract void createLayoutInternal(LayoutCreateContext<C, V> ctx);

	@Override
	public void destroy() {
		// Context may be null if never set; this mirrors the conditional registration in init.
		if (context != null) {
			context.removeEventConsumer(this);
		}

		super.destroy();
	}

	/**
	 * Returns saved application context
	 */
	public IContext getContext() {
		return context;
	}

	@Override
	public void init() {
		super.init();

		if (log.isDebugEnabled()) {
			log.debug("Initializing " + this);
		}
		if (context != null) {
			context.addEventConsumer(this);
		}
	}

	public void loadLayout(String resource) {
		loadLayout(resource, null);
	}

	public void loadLayout(String resource, Callable.CRP<V, V> callback) {
		// ev is non-null only if timing was enabled at start; the finally block checks again
		// before ending it.
		TimeLog.Event ev = TimeLog.enabled() ? TimeLog.begin("loadLayout:" + resource) : null;
		try {
			// The format is taken from the name as given, before the name is replaced by
			// IOHelper.getResource's result.
			String format = IOHelper.getFormat(resource, DEFAULT_FORMAT);
			resource = IOHelper.getResource(resource, DEFAULT_FORMAT);
			if (isDebugEnabled()) {
				debug("About to load layout from resource: " + resource);
			}
			List<V> layout;
			// Only "xml" and "kryo" are accepted; any other format throws before anything is
			// registered.
			if ("xml".equals(format)) {
				layout = loadLayoutXStream(resource);
			}
			else if ("kryo".equals(format)) {
				layout = loadLayoutKryo(resource);
			}
			else {
				throw new IllegalArgumentException("Unexpected layout resource format: " + resource);
			}

			for (V v : layout) {
				// The callback runs before the duplicate check, so an id it assigns is the one
				// checked and stored.
				if (callback != null) {
					callback.call(v);
				}
				if (views.get(v.getId()) != null) {
					// Throwing mid-loop leaves views registered earlier from the same resource in
					// the map.
					throw new RuntimeException("Layout with id '" + v.getId() + "' already loaded");
				}
				views.put(v.getId(), v);
			}
		} finally {
			if (TimeLog.enabled()) {
				TimeLog.end(ev);
			}
		}
	}

	@Override
	public void setContext(IContext aContext) {
		context = aContext;
	}

	//
	// EventConsumer
	//

	@Override
	public void consumeEvent(Event ev) {
		super.consumeEvent(ev);
		if (ev.is(IContext.EVENT_AFTER_BEAN_CREATE)) {
			final String id = (String) ev.getArg(0);
			final Object bean = ev.getArg(1);
			// Not required: beans with no matching view are skipped unless an embedded layout
			// supplies one.
			View view = getView(id, bean, false);
			if (view == null) {
				// Embedded layout
				if (bean != null) {
					Layout annotation = ReflectHelper.getAnnotation(bean.getClass(), Layout.class);
					if (annotation != null) {
						String resource = IOHelper.getClasspathResource(bean.getClass(), LAYOUT_RESOURCE_SUFFIX);

						Callable.CRP<V, V> callable = new Callable.CRP<V, V>() {
							@Override
							public V call(V layout) {
								// Every view from the embedded resource gets the bean id, so a
								// second view in it hits the duplicate-id check.
								layout.setId(id);
								return layout;
							}
						};

						try {
							loadLayout(resource, callable);
						} catch (Exception e) {
							Throwable rootCause = LangHelper.getRootCause(e);
							// A missing resource file is tolerated and the bean gets no layout;
							// other failures go to LangHelper.handleRuntime.
							if (!(rootCause instanceof FileNotFoundException)) {
								LangHelper.handleRuntime(e);
							}
						}

						// Looked up by id only, since the callback gave the loaded view the bean
						// id.
						view = (V) getView(id, null, false);
					}
				}
			}
			if (view != null) {
				LayoutCreateContext<C, V> ctx = createContext(id, bean, (V) view);
				C container = getContainer(ctx);
				// A null container from the subclass skips both layout creation and the
				// LayoutListener call.
				if (container != null) {
					ctx.setContainer(container);
					createLayoutInternal(ctx);
					if (bean instanceof LayoutListener) {
						((LayoutListener) bean).layoutCreated(bean);
					}

				}
			}
		}
	}

	/**
	 * Throws NullPointerException when no view matches; the caller's container is used and
	 * getContainer is not consulted.
	 */
	public final void createLayout(final String beanId, final Object bean, final C container) {
		V view = getView(beanId, bean, true);
		LayoutCreateContext<C, V> ctx = createContext(beanId, bean, view);
		ctx.setContainer(container);
		createLayoutInternal(ctx);
		if (bean instanceof LayoutListener) {
			((LayoutListener) bean).layoutCreated(bean);
		}
	}

}
