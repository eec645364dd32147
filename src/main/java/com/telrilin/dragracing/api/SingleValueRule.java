/*
 * Rule targeting a single ValueHolder; its non-null getValue sends consumeNotice down the
 * single-value branch.
 */
package com.telrilin.dragracing.api;

import cm.common.gdx.api.common.NoticeCondition;
import cm.common.gdx.api.common.NoticeValueSource;
import cm.common.util.holder.ValueHolder;

/**
 * change 1 value
 */
public class SingleValueRule extends DataRule {
    ValueHolder value;

    /**
     * Passes no condition, so the rule applies to every notice whose id matches the key.
     */
    public SingleValueRule(String key, AbstractDataHandler.StrategyType strategy, NoticeValueSource valueSource, ValueHolder value) {
        super(key, strategy, null, valueSource);
        this.value = value;
    }

    public SingleValueRule(String key, AbstractDataHandler.StrategyType strategy, NoticeCondition condition, NoticeValueSource valueSource, ValueHolder value) {
        super(key, strategy, condition, valueSource);
        this.value = value;
    }

    @Override
    public ValueHolder getValue() {
        return value;
    }


}
