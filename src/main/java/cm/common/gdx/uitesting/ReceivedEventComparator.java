/*
 * Matches two UIEventRecords for the replay check: returns 0 when their event types match and
 * class names are non-null and equal, -1 otherwise, so it gives no ordering.
 */
package cm.common.gdx.uitesting;

import java.util.Comparator;

final class ReceivedEventComparator implements Comparator {
    
    final IOPlayer player;
    
    ReceivedEventComparator( IOPlayer player ) {
        this.player = player;
    }

    @Override
    public final int compare( Object x0, Object x1 ) {
        UIEventRecord record = (UIEventRecord) x0;
        UIEventRecord record1 = (UIEventRecord) x1;
        return record.eventType == record1.eventType && record.className != null && record.className.equals(record1.className) ? 0 : -1;
    }
    
}
