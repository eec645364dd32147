/*
 * Defines an analytics event notice key built from this interface's prefix, plus setUp and
 * tearDown hooks.
 */
package cm.common.gdx.api.common;

import cm.common.gdx.notice.NoticeProducer;

public interface AnalyticsNotices {

    static final String NOTICE_PREFIX = NoticeProducer.getNoticePrefix(AnalyticsNotices.class);

    String ANALYTICS_EVENT_NOTICE = NOTICE_PREFIX + "ANALYTICS_EVENT";

    void setUp();

    void tearDown();

}
