/*
 * Applies declarative rules to notices. Each rule whose key and optional condition match writes a
 * value into its ValueHolder targets using the rule's strategy. The value comes from the rule's
 * value source, or is 0 without one. Rules run in array order, and several rules can match one
 * notice.
 */
package com.telrilin.dragracing.api;

import cm.common.gdx.app.DebugApp;
import cm.common.gdx.notice.Notice;
import cm.common.util.holder.ValueHolder;

/**
 * base class to process game data changes due to some event
 */
public abstract class AbstractDataHandler extends DebugApp {
    /**
     * Lets setRules skip its registration check when assertions are disabled for this class.
     */
    static final boolean assertionsDisabled = !AbstractDataHandler.class.desiredAssertionStatus();
    private DataRule[] rules;

    private static int resolveValue(Notice notice, DataRule rule) {
        return rule.valueSource != null ? rule.valueSource.getValue(notice) : 0;
    }

    /**
     * For a holder at 5 and a value of 8: SET gives 8, INCREMENT_VALUE 13, SET_MAXIMUM 8,
     * SET_MINIMUM keeps 5, and SET_ONCE keeps 5, since it only writes while the holder is 0. RESET
     * and INCREMENT_ONE ignore the value.
     */
    private static void applyStrategy(AbstractDataHandler.StrategyType strategy, int value, ValueHolder dataModel) {
        switch (strategy) {
            case SET:
                dataModel.setValue(value);
                break;
            case RESET:
                dataModel.setValue(0);
                break;
            case INCREMENT_VALUE:
                dataModel.setValue(dataModel.getValue() + value);
                break;
            case INCREMENT_ONE:
                dataModel.setValue(dataModel.getValue() + 1);
                break;
            case SET_MAXIMUM:
                if (dataModel.getValue() < value) dataModel.setValue(value);
                break;
            case SET_MINIMUM:
                if (dataModel.getValue() > value) dataModel.setValue(value);
                break;
            case SET_ONCE:
                if (dataModel.getValue() == 0) dataModel.setValue(value);
                break;
        }
    }

    public enum StrategyType {
        INCREMENT_ONE, SET_MAXIMUM, SET_MINIMUM, INCREMENT_VALUE, SET, SET_ONCE, RESET
    }

    // region Listen Notices

    /**
     * Set the rules applied to consumed notices
     */
    protected final void setRules(DataRule... rules) {
        this.rules = rules;
        if (!assertionsDisabled) for (DataRule rule: this.rules) {
            if (!assertionsDisabled && checkConsumer(rule.key) != null)
                throw new AssertionError("AbstractDataHandler Not registed for: " + rule.key);
        }
    }

    @Override
    public void consumeNotice(Notice notice) {
        super.consumeNotice(notice);

        // Until setRules is called the handler only passes notices on to the superclass.
        if (rules != null) {
            for (DataRule rule : rules) {
                // Null entries are skipped, so a rule array may contain gaps.
                if (rule == null) continue;
                if (notice.matchesId(rule.key)) {
                    // check additional conditions
                    if (rule.condition == null || rule.condition.checkCondition(notice)) {
                        // Exposes the notice being consumed through the rule during this
                        // application only.
                        rule.notice = notice; // tmp notice for the current consuming
                        // apply
                        if (rule.getValue() == null) { // array data
                            // array type
                            AbstractDataHandler.StrategyType strategy = rule.strategy;
                            // Resolved once before the loop, so every holder of an array rule
                            // receives the same value.
                            int value = resolveValue(notice, rule);
                            for (ValueHolder dataModel : rule.getValues()) {
                                applyStrategy(strategy, value, dataModel);
                            }
                        } else {
                            // single
                            applyStrategy(rule.strategy, resolveValue(notice, rule), rule.getValue());
                        }
                        // Cleared so the rule does not keep a reference to the notice after it has
                        // been consumed.
                        rule.notice = null;
                    }
                }
            }
        }
    }

    // endregion Listen Notices
}
