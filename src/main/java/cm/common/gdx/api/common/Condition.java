/*
 * A predicate over a notice; Conditions.allOf combines several predicates into one that holds only
 * when every one of them holds.
 */
package cm.common.gdx.api.common;

import cm.common.gdx.notice.Notice;

public interface Condition {

    boolean checkCondition(Notice event);

    static final class Conditions {

        public static final Condition allOf(final Condition... values) {
            return new Condition() {

                @Override
                public boolean checkCondition(Notice event) {
                    // Stops at the first condition that fails; with no conditions the loop is
                    // skipped and the result is true.
                    for (Condition c : values) {
                        if (!c.checkCondition(event)) return false;
                    }
                    return true;
                }

            };
        }

    }

}
