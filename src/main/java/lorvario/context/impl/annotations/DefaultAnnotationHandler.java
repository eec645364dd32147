/*
 * Injects values into beans from annotations on their fields and classes, using the context,
 * poolManager and manager inherited from the parent handler. processFieldFactoryAnnotations fills
 * @Autowired, @BeanId and @Preset fields. processFieldTargetAnnotations applies @Property,
 * @Properties, @TypeProperty, @TypeProperties and @Consume to the object already held in a field.
 * processType applies the property annotations to the bean itself. Settings loaded with the
 * handler can switch off all processing or single annotation kinds.
 */
package lorvario.context.impl.annotations;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

import lorvario.context.BeanNotFoundException;
import lorvario.util.lang.Callable;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.event.EventConsumer;
import lorvario.util.lang.event.EventProducer;
import lorvario.util.lang.pool.Pool;
import lorvario.util.reflect.PropertyAccessor;
import lorvario.util.reflect.ReflectHelper;
import lorvario.util.system.GenericSettings;

public class DefaultAnnotationHandler extends AbstractAnnotationHandler {
	public static final String CONTEXT_TEXT = "context:";

	public static final int CONTEXT_TEXT_LENGTH = CONTEXT_TEXT.length();

	public static class Settings extends GenericSettings {
		private static final long serialVersionUID = -6550257807472203848L;

		public boolean skip;

		public boolean skipAutowired;

		public boolean skipProperties;

		public boolean skipProperty;
	}

	/**
	 * Loaded once per handler instance, so a changed system setting is seen only by handlers
	 * created afterwards.
	 */
	Settings settings = Settings.loadSystemSettings(Settings.class);

	/**
	 * Resolves in priority order: a non-empty id looks up the bean by id; otherwise a non-blank
	 * value is converted to the field type by the context; otherwise a Pool field gets a pool;
	 * otherwise the registered handlers are asked, falling back to a lookup by field type.
	 */
	final Object getAutowiredValue(String beanId, //
		final Object target, //
		final Field field, final Autowired autowired) {
		Object value = null;
		try {
			String autowiredId = autowired.id();
			String autowiredValue = autowired.value();
			// The id test does not trim but the value test does, so an id of " " is looked up as a
			// bean id while a value of " " falls through to the type-based cases.
			if (autowiredId != null && autowiredId.length() > 0) {
				// autowired by id
				value = context.getBean(autowiredId);
			} else {
				if (autowiredValue != null && autowiredValue.trim().length() > 0) {
					value = context.getValue(field.getType(), autowiredValue);
				} else {
					if (Pool.class.isAssignableFrom(field.getType())) {
						// For a field declared as Pool<Foo>, componentType is Foo and the field
						// receives the pool managed for Foo.
						Class<?> componentType = ReflectHelper.getGenericType(field);
						value = poolManager.getPool(componentType);
					} else {
						// The first handler, in the order the manager returns them, that gives a
						// non-null value wins; the rest are not asked.
						for (AnnotationHandler ah : manager.getHandlers()) {
							value = ah.getAutowired(beanId, field, target, autowired);
							if (value != null) {
								break;
							}
						}
						if (value == null) {
							value = context.getBean(field.getType());
						}
					}
				}
			}
		} catch (BeanNotFoundException ex) {
			// An optional dependency that is missing yields null, which the caller then injects
			// into the field.
			if (autowired.required()) {
				throw ex;
			}
		}

		return value;
	}

	/**
	 * The first argument is the object that receives the property, not a Field; a non-empty value
	 * takes precedence over ref, and when both are empty null is set.
	 */
	private void injectProperty(Object field, Property property, PropertyAccessor propertyAccessor) {
		if (propertyAccessor.canSetProperty() == false) {
			LangHelper.throwRuntime("Cannot set property '" + property + "' into " + field);
		}
		Class<?> fieldType = propertyAccessor.getPropertyClass();
		Object propValue = null;
		if (property.value().length() > 0) {
			// The literal is parsed by the parser for the property's class, so value="10" on an
			// int property sets 10.
			propValue = getValueParser(fieldType).getValue(property.value(), fieldType);
		} else if (property.ref().length() > 0) {
			propValue = context.getBean(property.ref());
		}
		propertyAccessor.setProperty(field, propValue);
	}

	/**
	 * A field of a LazyProxy type receives a proxy that resolves on first get; any other field is
	 * resolved at once, and any failure is rethrown wrapped with the annotation, field and target.
	 */
	private void processAutowired(final String beanId, final Object target, final Field field,
		final Autowired autowired) throws Exception {
		try {
			autowired.value().trim();
			autowired.id().trim();

			boolean lazyProxy = LazyProxy.class.isAssignableFrom(field.getType());
			// The resolved value is cached only when non-null, so a null result is looked up again
			// on every get; the callback fires once, on the first non-null result.
			Object value = lazyProxy ? new LazyProxy<Object>() {
				private Object value;
				private Callable.CP<Object> callback;

				@Override
				public boolean created() {
					return value != null;
				}

				@Override
				public Object get() {
					if (value == null) {
						value = getAutowiredValue(beanId, target, field, autowired);
						if (callback != null) {
							callback.call(value);
						}
					}
					return value;
				}

				@Override
				public void onCreate(Callable.CP<Object> callback) {
					this.callback = callback;
					if (callback != null && value != null) {
						callback.call(value);
					}
				}
			} : getAutowiredValue(beanId, target, field, autowired);
			inject(target, field, value);

		} catch (Exception ex) {
			LangHelper.throwRuntime("Failed to process annotation " + autowired + " for a field " + field + " on target " + target, ex);
		}
	}

	@SuppressWarnings({ "unchecked" })
	private void processConsumer(Object target, Field field, Consume consumeAnnotation) {
		EventProducer producer = ReflectHelper.getFieldValue(field, target);
		producer.addEventConsumer((EventConsumer) target);
	}

	private void processProperties(Object target, Class<?> targetClass, Properties props) {
		Property[] defs = props.value();
		for (Property def : defs) {
			processProperty(target, targetClass, def);
		}
	}

	private void processProperties(Object target, Field field, Properties props) {
		Property[] defs = props.value();
		for (Property def : defs) {
			processProperty(target, field, def);
		}
	}

	/**
	 * Class-level form: the named property is set on the target itself.
	 */
	private void processProperty(Object target, Class<?> targetClass, Property property) {
		PropertyAccessor propertyAccessor = PropertyAccessor.$(targetClass, property.name());
		injectProperty(target, property, propertyAccessor);
	}

	private void processProperty(Object target, Field field, Property property) {
		PropertyAccessor propertyAccessor = PropertyAccessor.$(field.getDeclaringClass(), field.getName());
		Object fieldTarget = propertyAccessor.getProperty(target);
		if (fieldTarget != null) {
			propertyAccessor = PropertyAccessor.$(fieldTarget.getClass(), property.name());
			injectProperty(fieldTarget, property, propertyAccessor);
		} else {
			throw new NullPointerException("Value of field " + field + " is null for target " + target);
		}
	}

	private void processTypeProperties(Object target, Class<?> targetType, TypeProperties props) {
		TypeProperty[] defs = props.value();
		for (TypeProperty def : defs) {
			processTypeProperty(target, targetType, def);
		}
	}

	private void processTypeProperties(Object target, Field field, TypeProperties props) {
		TypeProperty[] defs = props.value();
		for (TypeProperty def : defs) {
			processTypeProperty(target, field, def);
		}
	}

	private void processTypeProperty(Object target, Class<?> targetType, TypeProperty property) {
		PropertyAccessor propertyAccessor = PropertyAccessor.$(targetType, property.name());
		// Unlike @Property, the value is passed on as it is, neither parsed by type nor looked up
		// as a bean.
		propertyAccessor.setProperty(target, property.value());
	}

	private void processTypeProperty(Object target, Field field, TypeProperty property) {
		PropertyAccessor propertyAccessor = PropertyAccessor.$(field.getDeclaringClass(), field.getName());
		Object fieldTarget = propertyAccessor.getProperty(target);
		if (fieldTarget != null) {
			propertyAccessor = PropertyAccessor.$(fieldTarget.getClass(), property.name());
			propertyAccessor.setProperty(fieldTarget, property.value());
		} else {
			throw new NullPointerException("Value of field " + field + " is null for target " + target);
		}
	}

	/**
	 * The field receives the id under which the bean was created.
	 */
	void processBeanId(String beanId, Object target,  Field field, BeanId beanIdAnnotation) {
		ReflectHelper.setFieldValue(field, beanId, target);
	}

	void processPreset(String beanId, Object target,  Field field, Preset preset) {
		// The field receives a fresh settings object of the field's own type, loaded from system
		// settings.
		ReflectHelper.setFieldValue(field, Settings.loadSystemSettings(field.getType()), target);
	}

	@Override
	public void processFieldFactoryAnnotations(String id, final Field field, final Object target,
		final Class<?> beanType) throws Exception {
		// Runs @Autowired before @BeanId and @Preset; exceptions from the latter two propagate
		// unwrapped.
		if (!settings.skip) {
			if (!settings.skipAutowired) {
				Autowired autowired = ReflectHelper.getAnnotation(field, Autowired.class);
				if (autowired != null) {
					processAutowired(id, target, field, autowired);
				}
			}
			BeanId beanIdAnnotation = ReflectHelper.getAnnotation(field, BeanId.class);
			if (beanIdAnnotation != null) {
				processBeanId(id, target, field, beanIdAnnotation);
			}
			Preset presetAnnotation = ReflectHelper.getAnnotation(field, Preset.class);
			if (presetAnnotation != null) {
				processPreset(id, target, field, presetAnnotation);
			}

		}
	}

	@Override
	public void processFieldTargetAnnotations(String id, final Field field, final Object target,
		final Class<?> beanType) throws Exception {
		// Order is @Property, @Properties, @TypeProperty, @TypeProperties, then @Consume, and a
		// field needing its held object fails with a NullPointerException when that object is
		// null; unlike processType, failures here are not wrapped.
		if (!settings.skip) {
			if (!settings.skipProperty) {
				Property property = ReflectHelper.getAnnotation(field, Property.class);
				if (property != null) {
					processProperty(target, field, property);
				}
			}
			if (!settings.skipProperties) {
				Properties properties = ReflectHelper.getAnnotation(field, Properties.class);
				if (properties != null) {
					processProperties(target, field, properties);
				}
			}
			// typeproperties
			TypeProperty typeproperty = ReflectHelper.getAnnotation(field, TypeProperty.class);
			if (typeproperty != null) {
				processTypeProperty(target, field, typeproperty);
			}
			TypeProperties typeproperties = ReflectHelper.getAnnotation(field, TypeProperties.class);
			if (typeproperties != null) {
				processTypeProperties(target, field, typeproperties);
			}
			// consumer
			Consume consume = ReflectHelper.getAnnotation(field, Consume.class);
			if (consume != null) {
				processConsumer(target, field, consume);
			}
		}
	}

	@Override
	public void processType(String id, Object target, Class<?> beanType) throws Exception {
		// Class-level annotations ignore skipProperty and skipProperties, which gate only the
		// field forms.
		if (!settings.skip) {
			// last annotation being processed, reported on failure
			Annotation ah = null;
			try {
				Property property = ReflectHelper.getAnnotation(beanType, Property.class);
				if (property != null) {
					ah = property;
					processProperty(target, beanType, property);
				}
				Properties properties = ReflectHelper.getAnnotation(beanType, Properties.class);
				if (properties != null) {
					ah = properties;
					processProperties(target, beanType, properties);
				}
				// typeproperties
				TypeProperty typeProperty = ReflectHelper.getAnnotation(beanType, TypeProperty.class);
				if (typeProperty != null) {
					ah = typeProperty;
					processTypeProperty(target, beanType, typeProperty);
				}
				TypeProperties typeProperties = ReflectHelper.getAnnotation(beanType, TypeProperties.class);
				if (typeProperties != null) {
					ah = typeProperties;
					processTypeProperties(target, beanType, typeProperties);
				}
			} catch (Exception ex) {
				throwRuntime("Failed to process annotation " + ah + ", target=" + target + ", type=" + beanType, ex);
			}
		}
	}
}
