/*
 * Lets a service both fire notices and receive notices from other services. The static helpers
 * look up a service by class through AppCore, require it to be a NoticeProducer, and register or
 * remove a consumer on it. The instance forms subscribe this listener and, when assertions are on,
 * record the sender classes for checkConsumer.
 */
package cm.common.gdx.notice;

import cm.common.gdx.app.AppCore;
import cm.common.util.array.ArrayUtils;

public class NoticeListener extends NoticeProducer implements NoticeConsumer {

	/**
	 * Recorded only through assert statements, so it stays null when assertions are disabled.
	 */
	protected Class<?>[] senders;

	public static void consumeEventsFor(NoticeConsumer consumer, Class<?> serviceClass) {
		assert consumer instanceof NoticeConsumer : "Notice consumer must implement NoticeConsumer interface";
		final Object service = AppCore.getService(serviceClass);
		assert service instanceof NoticeProducer : "Object is not NoticeProducer " + service.getClass();
		((NoticeProducer) service).addNoticeConsumer(consumer);
	}

	/**
	 * Each class must name a distinct service; the consumer is added to every one in array order.
	 */
	public static final void consumeEventsFor(NoticeConsumer client, Class<?>... classArray) {
		assert ArrayUtils.hasNoDuplicates(classArray) : "Not unique element: " + ArrayUtils.findDuplicate(classArray);
		for (final Class<?> clazz : classArray) {
			final Object service = AppCore.getService(clazz);
			assert service instanceof NoticeProducer : "Object is not NoticeProducer " + service.getClass();
			((NoticeProducer) service).addNoticeConsumer(client);
		}
	}

	public static void removeConsumeEventsFor(NoticeConsumer consumer, Class<?> serviceClass) {
		assert consumer instanceof NoticeConsumer : "Notice consumer must implement NoticeConsumer interface";
		final Object service = AppCore.getService(serviceClass);
		assert service instanceof NoticeProducer : "Object is not NoticeProducer " + service.getClass();
		((NoticeProducer) service).removeNoticeConsumer(consumer);
	}

	public static void removeConsumeEventsFor(NoticeConsumer consumer, Class... classes) {
		for (Class c : classes)
			removeConsumeEventsFor(consumer, c);
	}

	/**
	 * Always returns true, so it can run inside an assert without failing it.
	 */
	private boolean setSenders(Class<?>... classes) {
		senders = classes;
		return true;
	}

	protected final void addEventConsumers(Class<? extends NoticeConsumer>... modules) {
		assert ArrayUtils.hasNoDuplicates(modules);
		for (Class<? extends NoticeConsumer> module : modules)
			addNoticeConsumer(AppCore.getService(module));
	}

	/**
	 * Empty by default; subclasses override it to react to notices.
	 */
	@Override
	public void consumeNotice(Notice notice) {
	}

	/**
	 * Returns the class of the producer registered for noticeId when that class is not among the
	 * recorded senders, and null otherwise.
	 */
	protected final Class<?> checkConsumer(String noticeId) {
		final NoticeProducer object = AppCore.findNotice(noticeId);
		if (object != null) {
			if (!ArrayUtils.contains(object.getClass(), senders)) {
				return object.getClass();
			}
		}
		return null;
	}

	protected final void consumeEventsFor(Class<?> serviceClass) {
		assert setSenders(ArrayUtils.arrayOf(new Class[]{serviceClass}));
		consumeEventsFor(this, serviceClass);
	}

	protected final void consumeEventsFor(Class<?>... services) {
		assert setSenders(services);
		consumeEventsFor(this, services);
	}

}
