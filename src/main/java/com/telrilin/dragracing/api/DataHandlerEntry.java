package com.telrilin.dragracing.api;

import cm.common.gdx.api.common.NoticeCondition;
import cm.common.gdx.api.common.NoticeValueSource;
import cm.common.util.holder.ValueHolder;

/**
 * A rule that changes one value, under the name the statistics use for it.
 */
public final class DataHandlerEntry extends SingleValueRule {

    public DataHandlerEntry(String key, AbstractDataHandler.StrategyType strategy, NoticeValueSource valueSource, ValueHolder value) {
        super(key, strategy, valueSource, value);
    }

    public DataHandlerEntry(String key, AbstractDataHandler.StrategyType strategy, NoticeCondition condition, NoticeValueSource valueSource, ValueHolder value) {
        super(key, strategy, condition, valueSource, value);
    }
}
