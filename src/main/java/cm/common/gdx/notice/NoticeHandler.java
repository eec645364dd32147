/*
 * Subscribes notice consumers to producers that App looks up by class, and can also unsubscribe
 * them. The static helpers attach or detach a given consumer on each producer found. The instance
 * methods either subscribe this object to producers or add consumers to this object. The instance
 * consumeEventsFor methods record the sender classes only when assertions are enabled, because
 * setSenders runs inside assert. checkConsumer then tests an event's producer against those
 * senders.
 */
package cm.common.gdx.notice;

import cm.common.gdx.app.App;
import lorvario.util.array.ArrayUtils;

public class NoticeHandler extends NoticeProducer implements NoticeConsumer {

	protected Class<?>[] senders;

	@Override
	public void consumeNotice(final Notice notice) {
	}

	public final static void consumeEventsFor(final NoticeConsumer consumer, final Class<?>... clazz) {

		// Duplicate classes are rejected only when assertions are enabled.
		assert ArrayUtils.isElementsUnique(clazz) : "Not unique element: " + ArrayUtils.findNotUnique(clazz);

		for (final Class<?> cls : clazz) {
			final Object item = App.get(cls);
			// With assertions disabled, a non-producer result fails at the cast with
			// ClassCastException instead.
			assert item instanceof NoticeProducer : "Object is not NoticeProducer " + item.getClass();

			((NoticeProducer) item).addNoticeConsumer(consumer);
		}
	}

	public static void consumeEventsFor(final NoticeConsumer thisClass, final Class<?> clazz) {

		assert thisClass instanceof NoticeConsumer : "Notice consumer must implement NoticeConsumer interface";

		final Object item = App.get(clazz);
		assert item instanceof NoticeProducer : "Object is not NoticeProducer " + item.getClass();

		((NoticeProducer) item).addNoticeConsumer(thisClass);
	}

	public static void removeConsumeEventsFor(final NoticeConsumer thisClass, final Class... clazz) {

		for (final Class c : clazz) {
			removeConsumeEventsFor(thisClass, c);
		}
	}

	public static void removeConsumeEventsFor(final NoticeConsumer thisClass, final Class<?> clazz) {

		assert thisClass instanceof NoticeConsumer : "Notice consumer must implement NoticeConsumer interface";

		final Object item = App.get(clazz);
		assert item instanceof NoticeProducer : "Object is not NoticeProducer " + item.getClass();

		((NoticeProducer) item).removeNoticeConsumer(thisClass);
	}

	protected final void addEventConsumers(final Class<? extends NoticeConsumer>... clazz) {
		assert ArrayUtils.isElementsUnique(clazz);
		for (final Class<? extends NoticeConsumer> cls : clazz) {
			final NoticeConsumer item = (NoticeConsumer) App.get(cls);
			addNoticeConsumer(item);
		}
	}

	protected final void consumeEventsFor(final Class<?>... clazz) {

		assert setSenders(clazz);

		consumeEventsFor(this, clazz);
	}

	/**
	 * Возвращает класс провайдера оповещения, если он не входит в отправителей
	 */
	protected final Class<?> checkConsumer(final String eventString) {

		final NoticeProducer h = App.findProducer(eventString);

		// The producer's class is returned only when it exists and is not a recorded sender. For
		// example, with senders {A}, a producer of class B returns B, while one of class A returns
		// null.
		if (h != null && ArrayUtils.contains(h.getClass(), senders) == false) {
			return h.getClass();
		}

		return null;
	}

	protected final void consumeEventsFor(final Class<?> clazz) {

		assert setSenders(ArrayUtils.array(clazz));

		consumeEventsFor(this, clazz);
	}

	/**
	 * Всегда возвращает true, чтобы вызываться внутри assert
	 */
	private boolean setSenders(final Class<?>... clazz) {
		// Each call replaces the previous senders, so the last consumeEventsFor call wins.
		senders = clazz;
		return true;
	}

}
