/*
 * Combines conditions so that a notice passes only if every one of them passes.
 */
package cm.common.gdx.api.common;

import cm.common.gdx.notice.Notice;

public final class ConditionUtils {

   public static final NoticeCondition allOf(final NoticeCondition ... conditions) {
      return new NoticeCondition() {
         public final boolean checkCondition(Notice notice) {
            boolean result = false;
            NoticeCondition[] all = conditions;
            int count = conditions.length;

            for(int index = 0; index < count; ++index) {
               NoticeCondition condition = all[index];
               // Stops at the first failing condition. An empty list passes, since the loop never
               // runs.
               if(!condition.checkCondition(notice)) {
                  return result;
               }
            }

            result = true;
            return result;
         }
      };
   }
}
