/*
 * Start and stop contract for an analytics service, plus the notice id naming analytics events.
 */
package cm.common.gdx.api.common;

import cm.common.gdx.notice.NoticeProducer;

public interface AnalyticsApi {
   String noticePrefix = NoticeProducer.getNoticePrefix(AnalyticsApi.class);
   String analyticsNotice = noticePrefix + "ANALYTICS_EVENT";

   void start();

   void stop();
}
