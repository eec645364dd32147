/*
 * Condition that forwards a stored value, check and threshold to Notice.checkArg, together with a
 * trace captured at construction.
 */
package cm.common.gdx.api.common;

import cm.common.gdx.notice.Notice;
import cm.common.util.lang.DebugTrace;

public final class ValueCondition implements NoticeCondition {
   private final Object value;
   private final Notice.ICheck check;
   private final int threshold;
   DebugTrace context;

   public ValueCondition(Object pValue, Notice.ICheck pCheck, int pThreshold) {
      // The trace is captured when the condition is built, not when it is checked.
      this.context = DebugTrace.capture();
      this.value = pValue;
      this.check = pCheck;
      this.threshold = pThreshold;
   }

   public final boolean checkCondition(Notice notice) {
      return notice.checkArg(this.value, this.check, this.threshold, this.context);
   }
}
