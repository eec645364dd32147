package com.telrilin.dragracing.api;

import cm.common.gdx.api.common.NoticeCondition;
import cm.common.gdx.api.common.NoticeValueSource;
import cm.common.gdx.notice.Notice;
import cm.common.util.holder.ValueHolder;

/**
 * Which 1 Notice changes multiple DataModels.
 * The logic of calculation does not mater here, the main thing is what data changes this rule provide
 */
public abstract class DataRule {
    /**
     * Compared with the notice id in AbstractDataHandler.consumeNotice.
     */
    final String key;
    final AbstractDataHandler.StrategyType strategy;
    final int index;

    /** apply the rule according some condition of the notice*/
    protected NoticeCondition condition;

    protected NoticeValueSource valueSource;
    /** a tmp notice for current consuming */
    protected Notice notice;

    public DataRule(String key, AbstractDataHandler.StrategyType strategy, NoticeCondition condition, NoticeValueSource valueSource) {
        this.key = key;
        this.strategy = strategy;
        // Rules built through this constructor always have index -1.
        index = -1;
        this.condition = condition;
        this.valueSource = valueSource;
    }

    /**
     * The base class returns null from both getters. consumeNotice takes the array path whenever
     * getValue returns null.
     */
    public ValueHolder[] getValues() {
        return null;
    }

    /** special for single value */
    public ValueHolder getValue() {
        return null;
    }
}
