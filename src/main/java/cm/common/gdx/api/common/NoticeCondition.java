/*
 * Predicate deciding whether a notice passes, used by analytics mappings.
 */
package cm.common.gdx.api.common;

import cm.common.gdx.notice.Notice;

public interface NoticeCondition {
   boolean checkCondition(Notice notice);
}
