/*
 * Turns matching notices into analytics event strings. consumeNotice first scans the templates for
 * one whose key matches the notice id. Under a lock, it then builds each matching template's text
 * from that template's args into its handler's builder and clears the record's params. It calls
 * onNotice at the end so subclasses react after every template has been processed.
 */
package cm.common.gdx.api.common;

import cm.common.gdx.builder.TextGetter;
import cm.common.gdx.notice.Notice;
import cm.common.gdx.notice.NoticeListener;
import cm.common.util.array.ArrayUtils;
import cm.common.util.lang.Dumper;
import cm.common.util.holder.ValueHolder;

import java.util.HashMap;
import java.util.Map;

public class AnalyticsNoticeHandler extends NoticeListener {

    /**
     * One builder is shared per handler and reset before each template is built, so only the lock
     * keeps concurrent notices from mixing their text.
     */
    final StringBuilder builder = new StringBuilder(64);
    private final NoticeRecord recordHolder = new NoticeRecord(this, (byte) 0);
    private final Object lock = new Object();

    protected void onNotice(Notice notice) {

    }

    public void consumeNotice(Notice notice) {
        boolean dispatch = false;
        for (NoticeTemplate template : (NoticeTemplate[]) null) {
            if (notice.matchesId(template.key)) {
                dispatch = true;
                break;
            }
        }
        // The lock guards recordHolder and the builders, which every call reuses.
        if (dispatch) {
            synchronized (lock) {
                recordHolder.notice = notice;
                for (NoticeTemplate template : (NoticeTemplate[]) null) {
                    if (recordHolder.notice.matchesId(template.key)) {
                        try {
                            template.handler.builder.setLength(0);
                            Object[] rawArgs = recordHolder.notice.getArgs();
                            for (Object argument : template.args) {
                                StringBuilder builder = template.handler.builder;
                                // Args are decoded by type: null prints NULL, an Integer indexes
                                // the notice args, sources and holders are formatted, text getters
                                // supply their text, and anything else is appended as is. Example:
                                // Integer 2 with three notice args appends args[2], while with
                                // only two args it appends MISSING ARG 2.
                                if (argument == null) {
                                    builder.append("NULL");
                                } else if (argument instanceof Integer) {
                                    int index = (Integer) argument;
                                    builder.append(ArrayUtils.isValidIndex(rawArgs, index) ? String.valueOf(rawArgs[index]) : "MISSING ARG " + index);
                                } else if (argument instanceof NoticeValueSource) {
                                    builder.append(Dumper.format(((NoticeValueSource) argument).getValue(recordHolder.notice)));
                                } else if (argument instanceof TextGetter) {
                                    builder.append(((TextGetter) argument).getText());
                                } else if (argument instanceof ValueHolder) {
                                    builder.append(Dumper.format(((ValueHolder) argument).getValue()));
                                } else {
                                    builder.append(argument);
                                }
                            }
                            StringBuilder builder = template.handler.builder;
                            String event = template.handler.builder.toString();
                            Map<String, String> keyValues = recordHolder.params;
                            assert !Dumper.isEmpty((CharSequence) event);
                            if (keyValues.isEmpty()) {

                                    ((AnalyticsApi) null).start();
                            } else {
                                HashMap keyValues1 = new HashMap(keyValues);

                                    ((AnalyticsApi) null).stop();

                            }
                            recordHolder.params.clear();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }

                }
                onNotice(notice);
            }
        }

    }
}
