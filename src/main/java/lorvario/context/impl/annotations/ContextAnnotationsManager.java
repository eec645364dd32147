/*
 * Runs registered annotation handlers over beans after the context sets their properties,
 * listening to the context from setContext onward. A bean processor, optionally taken from system
 * settings, may claim a bean first, in which case no handler sees it. Otherwise, if any class in
 * the bean's hierarchy carries Bean, each class is processed from the top down: class-level
 * handlers, then per-field factory and target passes.
 */
package lorvario.context.impl.annotations;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lorvario.context.IContext;
import lorvario.context.IContextAware;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.bean.impl.GenericBean;
import lorvario.util.lang.event.Event;
import lorvario.util.reflect.ReflectHelper;

public class ContextAnnotationsManager extends GenericBean implements IContextAware {

	BeanProcessor beanProcessor;

	IContext context;

	List<AnnotationHandler> handlers;

	/**
	 * Loaded once per instance at construction; only beanProcessorType is read, in setContext.
	 */
	Settings settings = Settings.loadSystemSettings(Settings.class);

	private boolean containsBeanAnnotation(List<Class<?>> classes) {
		Iterator<Class<?>> iterator = classes.iterator();

		while (iterator.hasNext()) {
			Class<?> type = iterator.next();
			if (null != ReflectHelper.getAnnotation(type, Bean.class)) {
				return true;
			}
		}
		return false;
	}

	private void process(String beanId, Object target, Class<?> beanClass) {
		assert target != null;
		assert beanClass != null;

		try {
			if (isDebugEnabled()) {
				debug("Processing annotations of bean " + target + " in context of " + beanClass);
			}

			// Class-level handling runs only when the class has annotations, but its fields are
			// still scanned either way.
			if (!ReflectHelper.getAnnotations(beanClass).isEmpty()) {
				for (int i = 0, size = handlers.size(); i < size; ++i) {
					AnnotationHandler h = handlers.get(i);
					h.processType(beanId, target, beanClass);
				}
			}

			Iterator<Field> fieldIter = ReflectHelper.getDeclaredFields(beanClass).iterator();

			while (fieldIter.hasNext()) {
				Field field = fieldIter.next();

				if (!ReflectHelper.getAnnotations(field).isEmpty()) {
					for (int i = 0, size = handlers.size(); i < size; ++i) {
						AnnotationHandler h = handlers.get(i);
						try {
							h.processFieldFactoryAnnotations(beanId, field, target, beanClass);
						}
						catch (Exception e) {
							throwRuntime("Annotation processing failed, handler=" + h + ", beanId=" + beanId + ", field=" + field + ", target=" + target, e);
						}
					}

					// The target pass starts only after every handler has finished its factory
					// pass for this field.
					for (int i = 0, size = handlers.size(); i < size; ++i) {
						AnnotationHandler h = handlers.get(i);
						try {
							h.processFieldTargetAnnotations(beanId, field, target, beanClass);
						}
						catch (Exception e) {
							throwRuntime("Annotation processing failed, handler=" + h + ", beanId=" + beanId + ", field=" + field + ", target=" + target, e);
						}
					}

				}
			}
		}
		catch (Exception e) {
			handle(e);
		}
	}

	public void addHandler(AnnotationHandler handler) {
		if (handlers == null) {
			handlers = new ArrayList<AnnotationHandler>();
		}

		// Adding the same handler twice is an error, so a handler's init must not run twice.
		if (handlers.contains(handler)) {
			throw new RuntimeException("Handler already added: " + handler);
		}

		handlers.add(handler);
	}

	@Override
	public void consumeEvent(Event event) {
		super.consumeEvent(event);

		if (event.is(IContext.EVENT_AFTER_BEAN_PROPERTIES_SET)) {
			String id = (String) event.getArg(0);
			Object bean = event.getArg(1);
			// Argument 0 is the bean id and argument 1 the bean; a null bean is skipped.
			if (bean != null) {
				process(id, bean);
			}
		}
	}

	public BeanProcessor getBeanProcessor() {
		return beanProcessor;
	}

	public IContext getContext() {
		return context;
	}

	public List<AnnotationHandler> getHandlers() {
		return handlers;
	}

	public Settings getSettings() {
		return settings;
	}

	public void process(Object bean) {
		process(null, bean);
	}

	public void process(String id, Object bean) {
		if (isDebugEnabled()) {
			debug("Processing annotations of bean " + bean);
		}

		if (beanProcessor == null || !beanProcessor.processBean(id, bean)) {

			// With no handlers there is nothing to run, so the hierarchy is not even scanned.
			if (LangHelper.isEmpty(handlers)) {
				return;
			}

			List<Class<?>> classHierarchy = ReflectHelper.getClassHierarchy(bean);
			if (containsBeanAnnotation(classHierarchy)) {
				// Example: with three entries, i runs 1 then 0, so the entry at index 2 is never
				// processed.
				for (int i = classHierarchy.size() - 2; i >= 0; --i) {
					// walk the hierarchy from the top down to the bean class,
					// skipping the last entry
					Class<?> type = classHierarchy.get(i);
					process(id, bean, type);
				}
			}
		}
	}

	public void removeHandler(AnnotationHandler handler) {
		// Removing a handler that was never added throws, including when no handler has been added
		// at all.
		if (handlers == null) {
			handlers = new ArrayList<AnnotationHandler>();
		}

		if (!handlers.contains(handler)) {
			throw new RuntimeException("Handler not added: " + handler);
		}

		handlers.remove(handler);
	}

	/**
	 * Processor that may take over bean processing; beans it handles are not passed to any {@link AnnotationHandler}
	 */
	public void setBeanProcessor(BeanProcessor beanProcessor) {
		this.beanProcessor = beanProcessor;
	}

	@Override
	public void setContext(IContext context) {
		this.context = context;

		// Subscribing here is what lets the manager see after-properties-set events, so beans are
		// processed automatically only once a context is set.
		context.addEventConsumer(this);

		if (settings.beanProcessorType != null) {
			beanProcessor = context.getBean(settings.beanProcessorType);
		}
	}

}
