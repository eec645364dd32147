/*
 * Context that keeps bean registrations in three maps, by id, by type and by singleton instance,
 * and creates beans on demand. Lookups by id or type resolve to a BeanInfo, and getBean(BeanInfo)
 * either returns the cached singleton or builds a new instance through createBean. createBean
 * fires the before-create event, then either instantiates the type reflectively (hash 0) or
 * delegates to the subclass's createBeanInternal, runs init on Initializing beans and fires the
 * after-create event. The reflective path calls created and then injected, which set the context,
 * cache a singleton and fire the property events.
 */
package lorvario.context.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lorvario.context.BeanNotFoundException;
import lorvario.context.IContext;
import lorvario.context.IContextAware;
import lorvario.context.impl.annotations.Bean;
import lorvario.context.impl.def.BeanDef;
import lorvario.util.lang.Initializing;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.StringHelper;
import lorvario.util.reflect.ReflectHelper;

public abstract class AbstractStaticContext extends AbstractContext implements IContext {

	Map<String, AbstractStaticContext$BeanInfo> idMap = new HashMap<String, AbstractStaticContext$BeanInfo>();

	Map<Class<?>, AbstractStaticContext$BeanInfo> typeMap = new HashMap<Class<?>, AbstractStaticContext$BeanInfo>();

	// lookup by instance only for singletons
	Map<Object, AbstractStaticContext$BeanInfo> beanMap = new HashMap<Object, AbstractStaticContext$BeanInfo>();

	/**
	 * A singleton is built once; created stores it in ci.bean, so later calls return the same
	 * object. Non-singletons get a new instance on every call.
	 */
	private <T> T getBean(AbstractStaticContext$BeanInfo ci) {
		T result;

		if (ci.singleton) {
			if (ci.bean == null) {
				createBean(ci);
			}
			@SuppressWarnings("unchecked")
			T bean = (T) ci.bean;
			result = bean;
		} else {
			result = (T) createBean(ci);
		}

		return result;
	}

	protected Object beanError(AbstractStaticContext$BeanInfo ci) {
		throw new RuntimeException("Failed to create bean: " + ci);
	}

	@Override
	public boolean containsBean(String id) {
		return idMap.containsKey(id);
	}

	protected final Object createBean(AbstractStaticContext$BeanInfo ci) {
		assert !ci.singleton || ci.bean == null : "Created another instance of singleton bean: " + ci;

		fireEvent(EVENT_BEFORE_BEAN_CREATE, ci.id);

		Object bean;
		// Hash 0 marks beans registered without an id, such as the fallback in getBean(Class);
		// they are built from the type alone.
		if (ci.hash == 0) {
			bean = ReflectHelper.newInstance(ci.type);
			created(ci, bean);
			injected(ci, bean);
		} else {
			bean = createBeanInternal(ci);
		}

		// init runs after injection and before the after-create event, on both creation paths.
		if (bean instanceof Initializing) {
			(( Initializing ) bean).init();
		}

		fireEvent(EVENT_AFTER_BEAN_CREATE, ci.id, bean);
		return bean;
	}

	protected abstract Object createBeanInternal(AbstractStaticContext$BeanInfo ci);

	protected <T> T created(AbstractStaticContext$BeanInfo ci, T bean) {
		if (bean instanceof IContextAware) {
			(( IContextAware ) bean).setContext(this);
		}

		// Cached before properties are set, so ci.bean already holds the singleton while it is
		// still being populated.
		if (ci.singleton) {
			ci.bean = bean;
		}

		fireEvent(EVENT_BEFORE_BEAN_PROPERTIES_SET, ci.id, bean);

		return bean;
	}

	@Override
	public <T> T getBean(Class<T> type) {

		AbstractStaticContext$BeanInfo ci = typeMap.get(type);

		// Falls back to scanning id registrations for an assignable type; the first match in
		// HashMap order is cached under the requested type.
		if (ci == null) {
			log.warn("Missing bean type: " + type);

			for (AbstractStaticContext$BeanInfo i : idMap.values()) {
				if (i.type != null) {
					if (type.isAssignableFrom(i.type)) {
						typeMap.put(type, i);
						ci = i;
						break;
					}
				}
			}

			if (ci == null) {
				log.warn("Missing bean info: " + type);

				// With no match, the type itself is registered as an unnamed singleton with hash
				// 0, so it is instantiated reflectively.
				ci = registerBeanInfo(null, type, true, 0);

				@SuppressWarnings("deprecation")
				Bean beanAnnotation = ReflectHelper.findAnnotationInHierarchy(Bean.class, type);
				if (beanAnnotation != null) {
					StringHelper.isEmpty(beanAnnotation.id());
					StringHelper.isEmpty(beanAnnotation.id());
				}
			}
		}

		return getBean(ci);
	}

	@Override
	public <T> T getBean(String id) {
		AbstractStaticContext$BeanInfo ci = idMap.get(id);
		if (ci == null) {
			throw new BeanNotFoundException(id);
		}
		return getBean(ci);
	}

	@Override
	public List<BeanDef> getBeanDefs() {
		LangHelper.throwNotImplemented();
		return null;
	}

	protected <T> T injected(AbstractStaticContext$BeanInfo ci, T bean) {
		fireEvent(EVENT_AFTER_BEAN_PROPERTIES_SET, ci.id, bean);
		return bean;
	}

	@Override
	public boolean isSingleton(Object object) {
		// beanMap holds only instances passed in at registration, so beans the context creates
		// later report false.
		AbstractStaticContext$BeanInfo ci = beanMap.get(object);
		return ci == null ? false : ci.singleton;
	}

	protected <T> List<T> list(Object... items) {
		List<T> list = new ArrayList<T>(items.length);
		for (Object item : items) {
			@SuppressWarnings("unchecked")
			T t = (T) item;
			list.add(t);
		}
		return list;
	}

	protected <K, V> Map<K, V> map(Object... items) {
		// Takes alternating keys and values, e.g. map("a", 1, "b", 2) gives {a=1, b=2}.
		Map<K, V> map = new HashMap<K, V>(( int ) (items.length * .75 + 1));
		for (int i = 0, n = items.length; i < n; i += 2) {
			@SuppressWarnings("unchecked")
			K k = (K) items[i];
			@SuppressWarnings("unchecked")
			V v = (V) items[i + 1];
			map.put(k, v);
		}
		return map;
	}

	@Override
	public void registerBean(String id, Class<?> type, Object bean) {
		// Beans registered here are always singletons; the id's hashCode becomes the hash, and a
		// null id gives 0.
		registerBeanInfo(bean, id, type, true, id == null ? 0 : id.hashCode());
	}

	protected AbstractStaticContext$BeanInfo registerBeanInfo(Object bean, String id, Class<?> type, boolean singleton,
			int hash) {
		AbstractStaticContext$BeanInfo ci = new AbstractStaticContext$BeanInfo();
		ci.id = id;
		ci.type = type;
		ci.singleton = singleton;
		ci.bean = bean;
		ci.hash = hash;

		if (id != null) {
			// Duplicates are caught only with assertions enabled; otherwise the new entry replaces
			// the old one.
			assert !idMap.containsKey(id) : "Duplicate id " + id;
			idMap.put(id, ci);
		}

		if (type != null) {
			// A later registration of the same type replaces the earlier entry in typeMap.
			typeMap.put(type, ci);
		}

		if (singleton && bean != null) {
			assert !beanMap.containsKey(bean) : "Duplicate bean " + bean;
			beanMap.put(bean, ci);
		}

		return ci;
	}

	protected AbstractStaticContext$BeanInfo registerBeanInfo(String id, Class<?> type, boolean singleton, int hash) {
		return registerBeanInfo(null, id, type, singleton, hash);
	}

}
