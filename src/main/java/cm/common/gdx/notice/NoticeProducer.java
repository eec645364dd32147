/*
 * Fires id-tagged notices to registered consumers in the order they were added. One static pool of
 * Notice objects is shared by all producers and guarded by its own monitor. Each fire takes a
 * notice from the pool, fills it, hands it to every consumer and returns it cleared. Consumers are
 * kept in a snapshot array, so they can be added or removed while a notice is being delivered.
 */
package cm.common.gdx.notice;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;

public class NoticeProducer {

	static final Array<Notice> noticePool = new Array<Notice>(false, 8, Notice.class);
	private SnapshotArray<NoticeConsumer> consumers;

	public static void clearNoticePool() {
		noticePool.clear();
	}

	static boolean poolUsage = true;

	/**
	 * For example, a class with the simple name Player gives Player:.
	 */
	public static String getNoticePrefix(final Class<?> clazz) {
		return clazz.getSimpleName() + ":";
	}

	public static void setPoolUsage(final boolean use) {
		poolUsage = use;
	}

	public void addNoticeConsumer(final NoticeConsumer consumer) {

		if (consumers == null) {
			synchronized (noticePool) {
				consumers = new SnapshotArray<NoticeConsumer>(true, 8, NoticeConsumer.class);
			}
		}

		assert !consumers.contains(consumer, true): "Dublicate consumer: " + consumer.getClass().getSimpleName();

		consumers.add(consumer);
	}

	protected synchronized Notice createNotice(String id, Object[] args) {
		Notice notice;

		synchronized (noticePool) {
			// With pooling off, each fire allocates a new notice, and releaseNotice does not keep
			// it.
			if (!poolUsage) {
				notice = new Notice();
			} else if (noticePool.size > 0) {
				notice = noticePool.pop();
				if (notice == null)
					notice = new Notice();
			} else
				notice = new Notice();
		}

		notice.producer = this;
		notice.id = id;
		notice.args = args;

		return notice;
	}

	/**
	 * Expects the consumer array to exist already; fireNotice checks this first.
	 */
	public void fire(String id, Object... args) {

		final Notice notice = createNotice(id, args);

		try {
			final NoticeConsumer[] consumerArray = consumers.begin();
			final int count = consumers.size;

			for (int i = 0; i < count; i++) {
				consumerArray[i].consumeNotice(notice);
			}

			consumers.end();
		} finally {
			releaseNotice(notice);
		}
	}

	public void fireNotice(String id) {
		// The null is taken as the varargs array itself, so the notice's args is null.
		fireNotice(id, null);
	}

	public void fireNotice(String id, Object... args) {
		if (consumers != null) {
			if (consumers.size > 0) {
				fire(id, args);
			}
		}
	}

	public SnapshotArray<NoticeConsumer> getConsumers() {
		return consumers;
	}

	public Array<Notice> getNoticePool() {
		return noticePool;
	}

	protected synchronized void releaseNotice(Notice notice) {

		notice.producer = null;
		notice.id = null;
		notice.args = null;

		if (poolUsage)
			synchronized (noticePool) {
				noticePool.add(notice);
			}
	}

	public void removeNoticeConsumer(NoticeConsumer consumer) {
		assert consumers.contains(consumer, true);
		consumers.removeValue(consumer, true);
	}

	public void removeNoticeConsumers() {
		if (consumers != null)
			consumers.clear();
	}
}
