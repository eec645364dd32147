/*
 * Builds and caches application objects ("beans") from a tree of bean definitions, resolving
 * references, nested values, constructors, factory methods and property injection. initInternal
 * must run before any lookup: it collects definitions into beanDefMap, resolves each definition's
 * class into beanTypeDefMap, registers value parsers, links createAfter dependencies and creates
 * the eager beans. Lookups by id or type end in createBean, which detects cycles per thread,
 * prepares properties, instantiates, injects, fires lifecycle events, stores singletons in beanMap
 * and runs init hooks. Type lookups are cached in beanTypeValueMap and beanTypeDefMap, and destroy
 * tears singletons down from the last key of beanMap back to the first.
 */
package lorvario.context.impl;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import lorvario.context.BeanNotFoundException;
import lorvario.context.IContext;
import lorvario.context.IContextAware;
import lorvario.context.impl.annotations.Bean;
import lorvario.context.impl.def.ArgDef;
import lorvario.context.impl.def.ArrayDef;
import lorvario.context.impl.def.BeanDef;
import lorvario.context.impl.def.ContextDef;
import lorvario.context.impl.def.InvocableDef;
import lorvario.context.impl.def.ListDef;
import lorvario.context.impl.def.MapDef;
import lorvario.context.impl.def.MapEntry;
import lorvario.context.impl.def.ParserDef;
import lorvario.context.impl.def.PropertyDef;
import lorvario.context.impl.def.ValueDef;
import lorvario.util.lang.Initializing;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.StringHelper;
import cm.common.util.impl.ArrayMap;
import lorvario.util.lang.value.IValueParser;
import lorvario.util.reflect.PropertyAccessor;
import lorvario.util.reflect.ReflectHelper;
import lorvario.util.time.TimeLog;
import lorvario.xstream.BasicConverter;

public class Context extends AbstractContext implements IContext
{

	/**
	 * Root definition tree; must be set through setContextDef before initialization, and getId
	 * reads it.
	 */
	protected ContextDef contextDef;

	/**
	 * When calculateStatsCreatedObjectTime is on, createBean adds each creation's elapsed
	 * nanoseconds to the definition's statistics.
	 */
	AbstractContext$Settings settings = AbstractContext$Settings.loadSystemSettings(AbstractContext$Settings.class);

	/**
	 * Id to definition, filled in initInternal; containsBean consults only this map, so instances
	 * added through registerBean are not counted.
	 */
	protected Map<String, BeanDef> beanDefMap = new HashMap<String, BeanDef>();

	/**
	 * Singleton instances keyed by id, plus anything added through registerBean; destroy and
	 * getBean(Class) read its size, keys and values fields directly.
	 */
	protected ArrayMap<String, Object> beanMap = new ArrayMap<String, Object>(String.class, Object.class, true, 64);

	/**
	 * Per-thread stack of definitions currently being created; finding a definition already on it
	 * means a circular dependency.
	 */
	private final ThreadLocal<Stack<BeanDef>> recursionGuard = new ThreadLocal<Stack<BeanDef>>();

	private ClassLoader classLoader = getClass().getClassLoader();

	protected Map<Class<?>, IValueParser> valueParsers = new HashMap<Class<?>, IValueParser>();

	/**
	 * Type to instance cache checked first by both type lookups; destroyBean removes entries whose
	 * value is the destroyed bean.
	 */
	protected Map<Class<?>, Object> beanTypeValueMap = new HashMap<Class<?>, Object>();

	/**
	 * Type to definition cache; initInternal keeps only the first definition met for each class,
	 * in HashMap iteration order.
	 */
	protected Map<Class<?>, BeanDef> beanTypeDefMap = new HashMap<Class<?>, BeanDef>();

	private Object createBean(BeanDef def)
	{
		// Locking on the definition keeps two threads from both building the same singleton,
		// because the second one finds it in beanMap below.
		synchronized (def)
		{
			if (def.getId() != null && def.isSingleton())
			{
				Object existing = beanMap.get(def.getId());
				if (existing != null)
				{
					return existing;
				}
			}
			if (log.isDebugEnabled())
			{
				log.debug("Creating bean from " + def);
			}
			Stack<BeanDef> idStack = recursionGuard.get();
			if (idStack == null)
			{
				recursionGuard.set(idStack = new Stack<BeanDef>());
			}
			// For example, if A has a property referring to B and B refers back to A, the stack
			// holds [A, B] when A is requested again, and creation fails with the chain in the
			// message.
			if (idStack.contains(def))
			{
				// detected circular dependency
				LangHelper.throwRuntime("Circular dependency on " + def + ": " + LangHelper.toString(idStack, "-->"));
			}
			idStack.push(def);

			Object bean = null;
			String beanId = def.getId();
			// The id, or the simple type name for anonymous definitions, is only a label for the
			// timing log.
			if (beanId == null && def.getType() != null)
			{
				beanId = def.getType().getSimpleName();
			}
			long time = 0;
			if (settings.calculateStatsCreatedObjectTime)
			{
				time = System.nanoTime();
			}
			TimeLog.Event event = TimeLog.enabled() ? TimeLog.begin("createBean", beanId) : null;
			try
			{
				// The return inside try still runs the finally block, so the stack is popped, but
				// init methods, createAfter beans and the creation count are skipped for reference
				// definitions.
				if (def.getRef() != null)
				{
					// simplest case: object referenced, no init or dependent beans processing
					bean = getBean(def.getRef());
					return bean;
				}
				else
				{
					fireEvent(EVENT_BEFORE_BEAN_CREATE, def.getId());

					Class<?> beanClass = getBeanClass(def);
					// Property values are resolved before instantiation, so referenced and nested
					// beans are created before this one's constructor runs.
					List<PreparedProperty> propValues = prepareProperties(def, null);

					bean = createInstance(def, beanClass);

					fireEvent(EVENT_BEFORE_BEAN_PROPERTIES_SET, def.getId(), bean);

					injectProperties(bean, propValues);

					if (bean instanceof IContextAware)
					{
						((IContextAware) bean).setContext(this);
					}
					fireEvent(EVENT_AFTER_BEAN_PROPERTIES_SET, def.getId(), bean);
					// The singleton is stored before Initializing.init runs, so a lookup of this
					// id made during init returns this instance instead of building a new one.
					if (def.getId() != null && def.isSingleton())
					{
						beanMap.put(def.getId(), bean);
					}
					if (bean instanceof Initializing)
					{
						((Initializing) bean).init();
					}
					fireEvent(EVENT_AFTER_BEAN_CREATE, def.getId(), bean);

					def.statsCreatedObjectCount++;
				}
			}
			finally
			{
				// With statistics off, time stays 0 and nothing is added.
				if (settings.calculateStatsCreatedObjectTime)
				{
					def.statsCreatedObjectTime += System.nanoTime() - time;
				}
				if (event != null)
				{
					TimeLog.end(event);
				}
				// Popping in finally ensures a failed creation does not leave its definition on
				// the stack, where it would later be reported as a false cycle on this thread.
				idStack.pop();
			}

			// The init method is looked up once per definition, inheriting through the parent
			// chain, and matched against the class of the first created instance.
			if (!def.initLookupDone)
			{
				if (def.getInitMethodDef() == null)
				{
					def.setInitMethodDef(findInitMethod(def));
				}
				if (def.getInitMethodDef() != null)
				{
					def.initMethod = findMethod(def.getInitMethodDef(), bean.getClass());
				}
				def.initLookupDone = true;
			}
			// This reflective init runs after Initializing.init and after the definition has left
			// the recursion stack.
			if (def.initMethod != null)
			{
				log.warn("Invoking init() on " + bean
						+ ", consider removing 'init-method' declaraion in context and implementing 'Initializing' interface instead");
				Object[] argValues = getArgValues(def.getInitMethodDef());
				invoke(def.initMethod, bean, argValues);
			}
			// createAfterThis holds definitions that named this one as createAfter, linked in
			// initInternal; those already being created higher up this thread's stack are skipped
			// to avoid recursing into them.
			if (def.createAfterThis != null)
			{
				for (BeanDef beanDef : def.createAfterThis)
				{
					if (!idStack.contains(beanDef))
					{
						createBean(beanDef);
					}
				}
			}
			return bean;
		}
	}

	/**
	 * Chooses the first available source: a preset object, a factory method, a declared
	 * constructor, then the public no-argument constructor; abstract definitions are rejected.
	 */
	private Object createInstance(BeanDef beanDef, Class<?> beanClass)
	{
		Object bean = null;
		if (Boolean.TRUE.equals(beanDef.getAbstractBean()))
		{
			throwRuntime("Cannot instantiate abstract bean: " + beanDef);
		}
		try
		{
			if (beanDef.getObject() != null)
			{
				bean = beanDef.getObject();
			}
			else if (beanDef.getFactoryMethodDef() != null)
			{
				Method factoryMethod = getFactoryMethod(beanDef);
				Object[] args = getArgValues(beanDef.getFactoryMethodDef());
				// A static factory method is invoked with a null target; an instance factory
				// method needs the factory bean.
				Object factoryBean = Modifier.isStatic(factoryMethod.getModifiers()) ? null : getFactoryBean(beanDef);
				bean = factoryMethod.invoke(factoryBean, args);
			}
			else if (beanDef.getConstructorDef() != null)
			{
				Constructor<?> constructor = getConstructor(beanDef);
				Object[] args = getConstructorArgs(beanDef);
				try
				{
					bean = constructor.newInstance(args);
				}
				catch (Exception e)
				{
					// Builds a diagnostic such as "0.abc (java.lang.String), 1.null" listing each
					// argument's index, value and runtime class.
					StringBuilder argNames = new StringBuilder();
					for (int i = 0; i < args.length; ++i)
					{
						if (i > 0)
						{
							argNames.append(", ");
						}
						argNames.append(i).append('.').append(args[i]);
						if (args[i] != null)
						{
							argNames.append(" (").append(args[i].getClass().getName()).append(")");
						}
					}
					throwRuntime(
							"Failed to invoke constructor " + constructor + " with args: " + argNames.toString(), e);
				}
			}
			else
			{
				try
				{
					bean = beanDef.getBeanClass().newInstance();
				}
				catch (InstantiationException e)
				{
					throwRuntime("Failed to instantiate " + beanDef.getBeanClass(), e);
				}
			}
		}
		catch (Exception e)
		{
			throwRuntime("Failed to create instance of a bean: " + beanDef, e);
		}
		return bean;
	}

	/**
	 * Walks up the parent chain until a definition declares a destroy method; an unknown parent id
	 * throws BeanNotFoundException.
	 */
	private InvocableDef findDestroyMethod(BeanDef def)
	{
		InvocableDef result = def.getDestroyMethodDef();
		if (result == null && def.getParent() != null)
		{
			return findDestroyMethod(getValidBeanDef(def.getParent()));
		}
		return result;
	}

	/**
	 * Same lookup as findMethod but fails instead of returning null.
	 */
	private Method findValidMethod(InvocableDef invocable, Class<?> beanClass)
	{
		Method initMethod = findMethod(invocable, beanClass);
		if (initMethod == null)
		{
			throwRuntime("Not method found with name '" + invocable.getName() + "' and " + invocable.getArgumentCount()
					+ " arguments for target class: " + beanClass);
		}
		return initMethod;
	}

	/**
	 * Returns null rather than an empty array for zero arguments, which Method.invoke accepts for
	 * methods without parameters.
	 */
	private Object[] getArgValues(InvocableDef beanDef)
	{
		Object[] result = null;
		int count = beanDef.getArgumentCount();
		if (count != 0)
		{
			result = new Object[count];
			for (int i = 0; i < count; ++i)
			{
				result[i] = getValueObject(beanDef.getArgDefs().get(i));
			}
		}
		return result;
	}

	/**
	 * Primitive names are tried first so that names such as int resolve to primitive classes.
	 */
	private Class<?> getClass(String className)
	{
		Class<?> result = BasicConverter.getPrimitiveClass(className);
		if (result == null)
		{
			try
			{
				result = ReflectHelper.getClass(className);
			}
			catch (Exception e)
			{
				throwRuntime("Failed to retrieve class from name: " + className, e);
			}
		}
		return result;
	}

	/**
	 * The assertions document that getConstructor must already have been resolved; they are only
	 * checked when assertions are enabled.
	 */
	private Object[] getConstructorArgs(BeanDef beanDef)
	{
		assert beanDef.getConstructor() != null;
		assert beanDef.getConstructorDef() != null;
		assert beanDef.getConstructorDef().getArgDefs() != null;

		int count = beanDef.getConstructorDef().getArgDefs().size();
		Object[] args = new Object[count];
		for (int i = 0; i < count; ++i)
		{
			ArgDef cons = beanDef.getConstructorDef().getArgDefs().get(i);
			args[i] = getValueObject(cons);
		}
		return args;
	}

	/**
	 * The factory bean is looked up once and cached on the definition, so later creations reuse
	 * that instance.
	 */
	private Object getFactoryBean(BeanDef beanDef)
	{
		if (beanDef.getFactoryBean() == null && beanDef.getFactoryBeanId() != null)
		{
			beanDef.setFactoryBean(getBean(beanDef.getFactoryBeanId()));
		}
		return beanDef.getFactoryBean();
	}

	/**
	 * An explicit factory class name takes precedence over the class of the factory bean; the
	 * result is cached on the definition.
	 */
	private Class<?> getFactoryClass(BeanDef beanDef)
	{
		if (beanDef.getFactoryClass() == null)
		{
			if (beanDef.getFactoryClassName() != null)
			{
				beanDef.setFactoryClass(getClass(beanDef.getFactoryClassName()));
			}
			else if (beanDef.getFactoryBeanId() != null)
			{
				BeanDef factoryBeanDef = getValidBeanDef(beanDef.getFactoryBeanId());
				beanDef.setFactoryClass(getBeanClass(factoryBeanDef));
			}
		}
		return beanDef.getFactoryClass();
	}

	private BeanDef getValidBeanDef(String beanId)
	{
		BeanDef def = getBeanDef(beanId);
		if (def == null)
		{
			throw new BeanNotFoundException(beanId);
		}
		return def;
	}

	/**
	 * Precedence is reference, nested value definition, then literal text parsed to the argument's
	 * declared class, defaulting to String; if all are absent the result is null.
	 */
	private Object getValueObject(ArgDef argDef)
	{
		Object result = null;
		try
		{
			if (argDef.getRef() != null)
			{
				result = getBean(argDef.getRef());
			}
			else if (argDef.getValueDef() != null)
			{
				result = getValueObject(argDef.getValueDef(), argDef);
			}
			else if (argDef.getValue() != null)
			{
				Class<?> argClass = getClass(argDef);
				if (argClass == null)
				{
					argClass = String.class;
				}
				result = getValue(argClass, argDef.getValue());
			}
		}
		catch (Exception e)
		{
			throwRuntime("Failed to retrieve value object from " + argDef, e);
		}
		return result;
	}

	/**
	 * Converts a nested definition into an object: beans are created, lists and maps are built
	 * recursively and plain values return their stored object.
	 */
	private Object getValueObject(ValueDef value, ArgDef arg)
	{
		Class<?> componentType = null;
		Object result = null;

		if (value instanceof BeanDef)
		{
			result = createBean((BeanDef) value);
		}
		else if (value instanceof ListDef)
		{
			List<Object> list = null;
			ListDef listDef = (ListDef) value;
			// A list definition without values yields null, not an empty collection; the map
			// branch below behaves the same way.
			if (listDef.getValues() != null)
			{
				list = new ArrayList<Object>(listDef.getValues().size());
				for (ValueDef valueDef : listDef.getValues())
				{
					list.add(getValueObject(valueDef, arg));
				}
				// ArrayDef extends the list case: elements are first collected into a list, then
				// copied into a typed array.
				if (value instanceof ArrayDef)
				{
					ArrayDef arrayDef = (ArrayDef) value;
					// Without a declared component type, the first element that is a bean
					// definition with a known class supplies it; for example two beans of class
					// Foo give a Foo[2].
					if (arrayDef.getComponentType() == null)
					{
						if (arrayDef.getValues() != null)
						{
							for (ValueDef def : arrayDef.getValues())
							{
								if (def instanceof BeanDef)
								{
									componentType = ((BeanDef) def).getBeanClass();
								}
								if (componentType != null)
								{
									arrayDef.setComponentType(componentType);
									break;
								}
							}
						}
						if (arrayDef.getComponentType() == null)
						{
							throwRuntime("Unable to resolve component type for " + arrayDef);
						}
					}
					int size = list.size();
					Object array = Array.newInstance(arrayDef.getComponentType(), size);
					for (int i = 0; i < size; ++i)
					{
						Array.set(array, i, list.get(i));
					}
					result = array;
				}
				else
				{
					result = list;
				}
			}
		}
		else if (value instanceof MapDef)
		{
			MapDef def = (MapDef) value;
			Map<Object, Object> map = null;
			if (def.getEntries() != null)
			{
				// Keys and values are resolved recursively with no argument context.
				map = new HashMap<Object, Object>(def.getEntries().size() * 3);
				for (MapEntry entry : def.getEntries())
				{
					map.put(getValueObject(entry.getKey(), null), getValueObject(entry.getValue(), null));
				}
			}
			result = map;
		}
		else if (value instanceof ValueDef)
		{
			result = value.getObject();
		}
		return result;
	}

	/**
	 * Properties are applied in list order, so a later entry for the same name overwrites an
	 * earlier one.
	 */
	private void injectProperties(Object bean, List<PreparedProperty> props)
	{
		for (PreparedProperty propValue : props)
		{
			propValue.propertyAccessor.setProperty(bean, propValue.value);
		}
	}

	private Object invoke(Method method, Object object, Object[] args)
	{
		Object result = null;
		try
		{
			result = method.invoke(object, args);
		}
		catch (Exception e)
		{
			throwRuntime("Failed to invoke mathod '" + method + "' on target '" + object + "', args='" + args + "'", e);
		}
		return result;
	}

	/**
	 * Recurses into the parent first, so inherited properties come before the definition's own;
	 * for example parent a=1 and child a=2 give [a=1, a=2], leaving a at 2 after injection.
	 */
	private List<PreparedProperty> prepareProperties(BeanDef beanDef, List<PreparedProperty> result)
	{
		if (result == null)
		{
			result = new ArrayList<PreparedProperty>();
		}
		if (beanDef.getParent() != null)
		{
			BeanDef parent = getValidBeanDef(beanDef.getParent());
			prepareProperties(parent, result);
		}
		if (beanDef.getPropertyDefs() != null)
		{
			for (PropertyDef propDef : beanDef.getPropertyDefs())
			{
				PreparedProperty prop = prepareProperty(beanDef, propDef);
				result.add(prop);
			}
		}
		return result;
	}

	/**
	 * Resolves the setter against the class of the definition that declares the property and
	 * computes its value by reference, parsed text, nested definition or preset object, in that
	 * order.
	 */
	private PreparedProperty prepareProperty(BeanDef beanDef, PropertyDef propDef)
	{
		PreparedProperty prop = new PreparedProperty();
		try
		{
			prop.propertyDef = propDef;
			Class<?> beanClazz = getBeanClass(beanDef);
			prop.propertyAccessor = PropertyAccessor.$(beanClazz, propDef.getName());
			if (!prop.propertyAccessor.canSetProperty())
			{
				throwRuntime("Can't set property '" + propDef.getName() + "' for " + beanClazz);
			}
			if (propDef.getRef() != null)
			{
				String ref = preprocessString(propDef.getRef());
				prop.value = getBean(ref);
			}
			else if (propDef.getValue() != null)
			{
				String value = preprocessString(propDef.getValue());
				// Literal text is converted to the property's declared type through getValue.
				Class<?> propClass = prop.propertyAccessor.getPropertyClass(beanDef.getBeanClass());
				prop.value = getValue(propClass, value);
			}
			else if (propDef.getValueDef() != null)
			{
				prop.value = getValueObject(propDef.getValueDef(), propDef);
			}
			else if (propDef.getObject() != null)
			{
				prop.value = propDef.getObject();
			}
		}
		catch (Exception e)
		{
			throwRuntime("Failed to prepare property for a bean\n" + beanDef + "\n" + propDef, e);
		}
		return prop;
	}

	/**
	 * Each parser comes from a referenced bean or from a class name instantiated through its
	 * no-argument constructor, and must implement IValueParser; nested context definitions are
	 * processed after their parent.
	 */
	private void registerValueParsers(ContextDef contextDef)
	{
		if (contextDef.getParserDefs() != null)
		{
			for (ParserDef def : contextDef.getParserDefs())
			{
				if (isDebugEnabled())
				{
					debug("About to instantiate value parser: " + def);
				}
				Object tp = null;
				try
				{
					if (def.getRef() != null)
					{
						tp = getBean(def.getRef());
					}
					else if (def.getType() != null)
					{
						tp = ReflectHelper.getClass(def.getType()).newInstance();
					}
					if (tp == null)
					{
						throw new NullPointerException("Unable to instantiate parser");
					}
					if (!(tp instanceof IValueParser))
					{
						throwRuntime("Given parser does not implement TextParser: " + tp);
					}
					registerValueParser((IValueParser) tp);
				}
				catch (Exception e)
				{
					throwRuntime("Failed to instantiate value parser: " + def, e);
				}
			}
		}
		if (!LangHelper.isEmpty(contextDef.getContextDefs()))
		{
			for (ContextDef cDef : contextDef.getContextDefs())
			{
				registerValueParsers(cDef);
			}
		}
	}

	@Override
	public boolean containsBean(String beanId)
	{
		return beanDefMap.containsKey(beanId);
	}

	/**
	 * Each destroyBean call removes one key, so the loop ends once beanMap is empty; the type
	 * caches are then cleared.
	 */
	@Override
	public void destroy()
	{
		while (beanMap.size > 0)
		{
			destroyBean(beanMap.keys[beanMap.size - 1]);
		}
		beanTypeValueMap.clear();
		beanTypeDefMap.clear();
		super.destroy();
	}

	/**
	 * Throws NullPointerException for an id not in beanMap; otherwise removes the bean from the
	 * caches, calls Initializing.destroy, then any declared or inherited destroy method.
	 */
	public void destroyBean(String id)
	{
		if (log.isDebugEnabled())
		{
			log.debug("Destroying bean: " + id);
		}
		if (!beanMap.containsKey(id))
		{
			throw new NullPointerException("No bean with such id: " + id);
		}
		Object bean = beanMap.removeKey(id);

		if (bean != null)
		{
			LangHelper.removeValues(beanTypeValueMap, bean);
		}
		if (bean instanceof Initializing)
		{
			((Initializing) bean).destroy();
		}

		BeanDef beanDef = getBeanDef(id);
		if (beanDef != null)
		{
			if (!beanDef.destroyLookupDone)
			{
				if (beanDef.getDestroyMethodDef() == null)
				{
					beanDef.setDestroyMethodDef(findDestroyMethod(beanDef));
				}
				if (beanDef.getDestroyMethodDef() != null)
				{
					// The destroy method is resolved once per definition, against the class of the
					// instance being destroyed.
					beanDef.destroyMethod = findMethod(beanDef.getDestroyMethodDef(), bean.getClass());
				}
				beanDef.destroyLookupDone = true;
			}
			if (beanDef.destroyMethod != null)
			{
				Object[] argValues = getArgValues(beanDef.getDestroyMethodDef());
				invoke(beanDef.destroyMethod, bean, argValues);
			}
			// Dropping the definition from the type cache makes a later getBean(Class) search
			// again.
			LangHelper.removeValues(beanTypeDefMap, beanDef);
		}
	}

	/**
	 * Unlike getBean(Class), never creates anything: tries the type cache, the cached definition's
	 * singleton, then the first assignable instance in beanMap, and returns null if none match;
	 * the scan result is not cached.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public <T> T findBean(Class<T> type)
	{
		Object result = beanTypeValueMap.get(type);
		if (result == null)
		{
			BeanDef typeDef = beanTypeDefMap.get(type);
			if (typeDef != null)
			{
				result = beanMap.get(typeDef.getId());
				if (result != null)
				{
					return (T) result;
				}
			}
			for (Object bean : beanMap.values())
			{
				if (type.isAssignableFrom(bean.getClass()))
				{
					return (T) bean;
				}
			}
		}
		return (T) result;
	}

	/**
	 * Returns the first init method declared along the parent chain.
	 */
	public InvocableDef findInitMethod(BeanDef beanDef)
	{
		InvocableDef result = beanDef.getInitMethodDef();
		if (result == null && beanDef.getParent() != null)
		{
			return findInitMethod(getValidBeanDef(beanDef.getParent()));
		}
		return result;
	}

	/**
	 * Matches by name and argument count only, not parameter types.
	 */
	public Method findMethod(InvocableDef invocable, Class<?> clazz)
	{
		int argCount = invocable.getArgumentCount();
		return ReflectHelper.findMethod(clazz, invocable.getName(), argCount);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> T getBean(Class<T> type)
	{
		assertInitialized();

		Object result = beanTypeValueMap.get(type);
		if (result == null)
		{
			BeanDef beanDef = beanTypeDefMap.get(type);
			if (beanDef == null)
			{
				// find on predefined instantiated beans
				for (Object bean : beanMap.values)
				{
					// The first assignable live instance is cached for this type and returned.
					if (bean != null && type.isAssignableFrom(bean.getClass()))
					{
						beanTypeValueMap.put(type, bean);
						return (T) bean;
					}
				}

				for (BeanDef bDef : beanDefMap.values())
				{
					Class<?> beanClazz = bDef.getBeanClass();
					String beanClassName = bDef.getClassName();
					if (beanClazz == null && beanClassName != null)
					{
						try
						{
							beanClazz = ReflectHelper.getClass(beanClassName);
						}
						catch (Exception e)
						{
							log.warn("Class not found: " + beanClassName);
						}
					}
					if (beanClazz != null)
					{
						// An exact class match wins immediately; otherwise the last assignable
						// definition seen is kept.
						if (type.equals(beanClazz))
						{
							beanDef = bDef;
							beanTypeDefMap.put(type, beanDef);
							return getBean(beanDef.getId());
						}
						else if (type.isAssignableFrom(beanClazz))
						{
							beanDef = bDef;
						}
					}
				}
				if (result == null && beanDef != null)
				{
					beanTypeDefMap.put(type, beanDef);
					result = getBean(beanDef.getId());
				}
				if (result == null && !type.isInterface())
				{
					// look through @Bean annotation
					Bean annBean = ReflectHelper.findAnnotationInHierarchy(Bean.class, type);
					// The implicit definition is not added to beanDefMap, but once created it is
					// stored in beanMap under the type's full name, so id lookups by that name
					// find it.
					if (annBean != null)
					{
						// bean created if class has an annotation
						beanDef = new BeanDef();
						beanDef.setBeanClass(type);
						beanDef.setId(type.getName());
						beanDef.setSingleton(annBean.singleton());

						if (!StringHelper.isEmpty(annBean.initMethod()))
						{
							beanDef.setInitMethodName(annBean.initMethod());
						}
						if (!StringHelper.isEmpty(annBean.destroyMethod()))
						{
							beanDef.setDestroyMethodName(annBean.destroyMethod());
						}
						beanTypeDefMap.put(type, beanDef);

						if (!StringHelper.isEmpty(annBean.id()))
						{
							// A non-empty annotation id becomes the parent definition, so the
							// class inherits that definition's properties and settings.
							beanDef.setParent(annBean.id());
						}
						result = createBean(beanDef);
					}
				}

				// Concrete classes without the annotation are still created, as singletons,
				// through their no-argument constructor.
				if (result == null && !type.isInterface())
				{
					beanDef = new BeanDef();
					beanDef.setBeanClass(type);
					beanDef.setId(type.getName());

					Bean annBean = ReflectHelper.findAnnotationInHierarchy(Bean.class, type);
					beanDef.setSingleton(annBean == null ? true : annBean.singleton());
					if (annBean != null)
					{
						if (!StringHelper.isEmpty(annBean.initMethod()))
						{
							beanDef.setInitMethodName(annBean.initMethod());
						}
						if (!StringHelper.isEmpty(annBean.destroyMethod()))
						{
							beanDef.setDestroyMethodName(annBean.destroyMethod());
						}
					}
					beanTypeDefMap.put(type, beanDef);

					result = createBean(beanDef);
				}
				if (result == null)
				{
					throw new BeanNotFoundException(type);
				}
			}
			else if (!beanDef.isSingleton())
			{
				result = createBean(beanDef);
			}
			else
			{
				result = beanMap.get(beanDef.getId());
				if (result == null)
				{
					result = createBean(beanDef);
				}
			}
		}
		return (T) result;
	}

	/**
	 * A dotted id such as "a.b" fetches bean "a" and reads property "b"; the split is at the first
	 * dot, so "a.b.c" passes "b.c" to the accessor. A null id throws NullPointerException at
	 * indexOf, and an unknown id throws BeanNotFoundException.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public <T> T getBean(String id)
	{
		assertInitialized();
		Object result;
		int index = id.indexOf('.');
		if (index != -1)
		{
			Object bean = getBean(id.substring(0, index));
			PropertyAccessor accessor = PropertyAccessor.$(bean, id.substring(index + 1));
			result = accessor.getProperty(bean);
		}
		else
		{
			result = beanMap.get(id);
			if (result == null)
			{
				result = createBean(getValidBeanDef(id));
			}
		}
		return (T) result;
	}

	/**
	 * Resolves the class once and caches it on the definition, by preset object, class name,
	 * factory method return type, parent, type, then reference; a missing parent or referenced
	 * definition gives null instead of an error.
	 */
	public Class<?> getBeanClass(BeanDef beanDef)
	{
		Class<?> result = null;
		if (beanDef.getBeanClass() == null)
		{
			try
			{
				if (beanDef.getObject() != null)
				{
					beanDef.setBeanClass(beanDef.getObject().getClass());
				}
				else if (beanDef.getClassName() != null)
				{
					beanDef.setBeanClass(getClass(preprocessString(beanDef.getClassName())));
				}
				else if (beanDef.getFactoryMethodDef() != null)
				{
					Method factoryMethod = getFactoryMethod(beanDef);
					// This is the declared return type, which may be a supertype of the object the
					// factory actually returns.
					beanDef.setBeanClass(factoryMethod.getReturnType());
				}
				else if (beanDef.getParent() != null)
				{
					BeanDef parent = getBeanDef(beanDef.getParent());
					if (parent == null)
					{
						return null;
					}
					beanDef.setBeanClass(getBeanClass(parent));
				}
				else if (beanDef.getType() != null)
				{
					// Definitions carrying a type produce Class objects, so their bean class is
					// Class itself.
					beanDef.setBeanClass(Class.class);
				}
				else if (beanDef.getRef() != null)
				{
					BeanDef parent = getBeanDef(beanDef.getRef());
					if (parent == null)
					{
						return null;
					}
					beanDef.setBeanClass(getBeanClass(parent));
				}
				else
				{
					throw new RuntimeException("No way to resolve bean class for " + beanDef);
				}
			}
			catch (Exception e)
			{
				throwRuntime("Cannot resolve class for bean: " + beanDef, e);
			}
		}
		result = beanDef.getBeanClass();
		return result;
	}

	public BeanDef getBeanDef(String id)
	{
		return beanDefMap.get(id);
	}

	@Override
	public List<BeanDef> getBeanDefs()
	{
		return new ArrayList<BeanDef>(beanDefMap.values());
	}

	public Class<?> getClass(ArgDef arg)
	{
		if (arg.getArgClass() == null && arg.getClassName() != null)
		{
			arg.setArgClass(getClass(arg.getClassName()));
		}
		return arg.getArgClass();
	}

	public ClassLoader getClassLoader()
	{
		return classLoader;
	}

	/**
	 * Considers only public constructors with the declared argument count; among several, picks
	 * the first whose parameters accept every argument that names a class, arguments without a
	 * class name matching anything. If none qualify it returns null.
	 */
	public Constructor<?> getConstructor(BeanDef beanDef)
	{
		assert beanDef.getBeanClass() != null;

		if (beanDef.getConstructor() == null && beanDef.getConstructorDef() != null)
		{
			assert beanDef.getBeanClass() != null;
			Constructor<?>[] goodConstructors = beanDef.getBeanClass().getConstructors();
			if (LangHelper.isEmpty(goodConstructors))
			{
				throwRuntime("Not constructors found for beanDef: " + beanDef);
			}
			int argCount = beanDef.getConstructorDef().getArgDefs() == null ? 0 : beanDef.getConstructorDef()
					.getArgDefs().size();
			List<Constructor<?>> constructors = new LinkedList<Constructor<?>>();

			// pass1: resolve count
			for (Constructor<?> constructor : goodConstructors)
			{
				if (constructor.getParameterTypes().length == argCount)
				{
					constructors.add(constructor);
				}
			}
			if (constructors.size() == 0)
			{
				throwRuntime("Not constructor found with " + argCount + " arguments for beanDef: " + beanDef);
			}
			// pass2: resolve values
			if (constructors.size() > 1)
			{
				for (Constructor<?> constructor : constructors)
				{
					boolean success = true;
					Class<?>[] arrgClasses = constructor.getParameterTypes();
					for (int i = 0; i < arrgClasses.length; ++i)
					{
						Class<?> argClass = arrgClasses[i];
						ArgDef argDef = beanDef.getConstructorDef().getArgDefs().get(i);
						if (argDef.getClassName() != null)
						{
							// For example, with constructors (String) and (Integer) and an
							// argument naming java.lang.Integer, only the second passes.
							success &= argClass.isAssignableFrom(getClass(argDef.getClassName()));
						}
					}
					if (success)
					{
						beanDef.setConstructor(constructor);
						break;
					}
				}
			}
			else
			{
				beanDef.setConstructor(constructors.get(0));
			}
		}
		return beanDef.getConstructor();
	}

	public ContextDef getContextDef()
	{
		return contextDef;
	}

	/**
	 * The factory method is found once and cached on the definition.
	 */
	public Method getFactoryMethod(BeanDef beanDef)
	{
		if (beanDef.getFactoryMethod() == null && beanDef.getFactoryMethodDef() != null)
		{
			Class<?> factoryClass = getFactoryClass(beanDef);
			beanDef.setFactoryMethod(findValidMethod(beanDef.getFactoryMethodDef(), factoryClass));
		}
		return beanDef.getFactoryMethod();
	}

	@Override
	public String getId()
	{
		return contextDef.getId();
	}

	@Override
	protected void initInternal()
	{
		// The definition tree is collected into beanDefMap by id before anything else is resolved.
		contextDef.getIdMap(beanDefMap, null);
		TimeLog.Event logEvent;
		logEvent = TimeLog.enabled() ? TimeLog.begin("resolveTypes") : null;
		try
		{
			for (BeanDef def : beanDefMap.values())
			{
				Class<?> beanClass = getBeanClass(def);
				if (beanClass != null && !beanTypeDefMap.containsKey(beanClass))
				{
					beanTypeDefMap.put(beanClass, def);
				}
			}
		}
		finally
		{
			if (TimeLog.enabled())
			{
				TimeLog.end(logEvent);
			}
		}

		// Parsers are registered before eager beans are created, and a parser given by reference
		// is itself created here.
		registerValueParsers(contextDef);

		logEvent = TimeLog.enabled() ? TimeLog.begin("resolveCreateAfter") : null;
		try
		{
			// Inverts createAfter links: if B names A, A's createAfterThis becomes [B]; an unknown
			// id fails initialization.
			Map<BeanDef, List<BeanDef>> tempMap = new HashMap<BeanDef, List<BeanDef>>();
			for (BeanDef def : beanDefMap.values())
			{
				String createAfter = def.getCreateAfterBeanId();
				if (createAfter != null)
				{
					BeanDef createAfterBeanDef = getValidBeanDef(createAfter);
					List<BeanDef> beanDefs = tempMap.get(createAfterBeanDef);
					if (beanDefs == null)
					{
						beanDefs = new ArrayList<BeanDef>(4);
						tempMap.put(createAfterBeanDef, beanDefs);
					}
					beanDefs.add(def);
				}
			}
			for (Map.Entry<BeanDef, List<BeanDef>> entry : tempMap.entrySet())
			{
				entry.getKey().createAfterThis = LangHelper.toArray(BeanDef.class, entry.getValue());
			}
		}
		finally
		{
			if (TimeLog.enabled())
			{
				TimeLog.end(logEvent);
			}
		}

		logEvent = TimeLog.enabled() ? TimeLog.begin("initEagerBeans") : null;
		try
		{
			if (isDebugEnabled())
			{
				debug("Instantiating eager beans");
			}
			for (BeanDef def : beanDefMap.values())
			{
				// Eager beans are created through getBean so singletons are cached and never built
				// twice.
				if (isEagerBean(def))
				{
					// ignore abstract beans
					if (!Boolean.TRUE.equals(def.getAbstractBean()))
					{
						getBean(def.getId());
					}
				}
			}
		}
		finally
		{
			if (TimeLog.enabled())
			{
				TimeLog.end(logEvent);
			}
		}
	}

	/**
	 * A definition is eager only when lazy is explicitly false on it or on the nearest ancestor
	 * that sets it; unset along the whole chain means lazy.
	 */
	public boolean isEagerBean(BeanDef beanDef)
	{
		boolean result = false;
		Boolean lazyObject = beanDef.getLazy();
		if (lazyObject != null)
		{
			boolean isLazy = lazyObject.booleanValue();
			if (!isLazy)
			{
				result = true;
			}
		}
		else if (beanDef.getParent() != null)
		{
			BeanDef parent = getValidBeanDef(beanDef.getParent());
			result = isEagerBean(parent);
		}
		return result;
	}

	/**
	 * True only for instances held in beanMap, including those from registerBean.
	 */
	@Override
	public boolean isSingleton(Object bean)
	{
		return beanMap.containsValue(bean);
	}

	@Override
	public void registerBean(Class<?> type, Object bean)
	{
		// The id is the simple class name, so two classes with the same simple name replace each
		// other.
		registerBean(type.getSimpleName(), type, bean);
	}

	/**
	 * Bypasses createBean: no properties, events or init methods run, existing entries for the id
	 * or type are replaced, and nothing is added to beanDefMap.
	 */
	@Override
	public void registerBean(String id, Class<?> type, Object bean)
	{
		if (id != null)
		{
			beanMap.put(id, bean);
		}
		if (type != null)
		{
			beanTypeValueMap.put(type, bean);
		}
		if (bean instanceof IContextAware)
		{
			((IContextAware) bean).setContext(this);
		}
	}

	public void setClassLoader(ClassLoader classLoader)
	{
		this.classLoader = classLoader;
	}

	public void setContextDef(ContextDef contextDef)
	{
		this.contextDef = contextDef;
	}
}
