/*
 * Watches context events and, after each bean is created, checks whether its class carries the
 * Layout annotation. For such a bean it reads a LayoutContainer from a resource named after the
 * class and passes the contained definition and the bean to the installed layout factory. init and
 * destroy add and remove the event consumer.
 */
package lorvario.common.api.layout.impl;

import lorvario.common.api.AbstractApi;
import lorvario.common.api.io.IOApi;
import lorvario.common.api.layout.Layout;
import lorvario.common.api.layout.LayoutApi;
import lorvario.common.api.layout.LayoutContainer;
import lorvario.context.IContext;
import lorvario.context.impl.annotations.Autowired;
import lorvario.util.lang.Callable;
import lorvario.util.lang.Holder;
import lorvario.util.lang.event.Event;
import lorvario.util.reflect.ReflectHelper;

public class LayoutApiImpl extends AbstractApi implements LayoutApi {

	@Autowired
	public IContext context;

	@Autowired
	public IOApi ioApi;

	Holder<Callable.CP2<Object, Object>> layoutFactory = new Holder.Impl<Callable.CP2<Object, Object>>();

	public void consumeEvent(Event e) {
		super.consumeEvent(e);
		if (e.is(IContext.EVENT_AFTER_BEAN_CREATE)) {
			Object bean = e.getArg(1);
			if (bean != null) {
				Class<?> cls = bean.getClass();
				if (ReflectHelper.getAnnotation(cls, Layout.class) != null) {
					// check it is annotated with Layout
					String layoutFile = "classpath:" + cls.getName().replace('.', '/') + ".layout";

					LayoutContainer lc = ioApi.readBean(LayoutContainer.class, layoutFile);
					if (lc.layout != null) {
						// we call specified factory to resolve layout def object
						// and create layout bean from it.
						layoutFactory.get().call(lc.layout, bean);
					}
				}
			}
		}
	}

	public void destroy() {
		context.removeEventConsumer(this);
		super.destroy();
	}

	public void init() {
		super.init();
		context.addEventConsumer(this);
	}

	public Holder<Callable.CP2<Object, Object>> layoutFactory() {
		return layoutFactory;
	}

}
