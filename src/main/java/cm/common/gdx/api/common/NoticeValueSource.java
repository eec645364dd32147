/*
 * Derives an int from a notice for analytics event text.
 */
package cm.common.gdx.api.common;

import cm.common.gdx.notice.Notice;

public interface NoticeValueSource {
   int getValue(Notice notice);
}
