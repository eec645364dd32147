/*
 * Defines a predicate over a Notice, plus an and combinator that returns false at the first
 * failing checker and true when all pass, including when no checkers are given.
 */
package cm.common.gdx.api.common;

import cm.common.gdx.notice.Notice;

public interface ConditionChecker {
    boolean checkCondition(Notice e);

    public final static class Methods {
        public final static ConditionChecker and(final ConditionChecker... values) {
            return new ConditionChecker() {
                @Override
                public final boolean checkCondition(Notice e) {
                    for (ConditionChecker check : values) {
                        if (!check.checkCondition(e)) return false;
                    }
                    return true;
                }
            };
        }
    }
}
