/*
 * Scratch state that one handler reuses per notice: the current notice and its string params,
 * which are cleared after each template.
 */
package cm.common.gdx.api.common;

import cm.common.gdx.notice.Notice;

import java.util.HashMap;

public final class NoticeRecord {
   Notice notice;
   final AnalyticsNoticeHandler owner;
   final HashMap<String, String> params;

   private NoticeRecord(AnalyticsNoticeHandler pOwner) {
      this.owner = pOwner;
      this.params = new HashMap(10);
   }

   NoticeRecord(AnalyticsNoticeHandler pNoticeHandler, byte unused) {
      this(pNoticeHandler);
   }
}
