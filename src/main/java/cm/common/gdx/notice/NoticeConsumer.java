/*
 * Callback that receives each notice fired by the producers it is registered with.
 */
package cm.common.gdx.notice;

public interface NoticeConsumer {
	void consumeNotice(Notice notice);
}
