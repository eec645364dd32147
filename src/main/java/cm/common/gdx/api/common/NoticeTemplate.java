/*
 * Maps a notice id key to the args that build its event text.
 */
package cm.common.gdx.api.common;

public final class NoticeTemplate {
   public String key;
   public Object[] args;
   AnalyticsNoticeHandler handler;

}
