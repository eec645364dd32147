/*
 * Writes to several ValueHolders: because getValue stays null, consumeNotice applies the strategy
 * to each holder in array order.
 */
package com.telrilin.dragracing.api;

import cm.common.gdx.api.common.NoticeCondition;
import cm.common.gdx.api.common.NoticeValueSource;
import cm.common.util.holder.ValueHolder;

/** array */
public final class ArrayDataRule extends DataRule {
    ValueHolder[] values;

    public ArrayDataRule(String key, AbstractDataHandler.StrategyType strategy, NoticeCondition condition, NoticeValueSource valueSource, ValueHolder... values) {
        super(key, strategy, condition, valueSource);
        this.values = values;
    }

    @Override
    public ValueHolder[] getValues() {
        return values;
    }
}
