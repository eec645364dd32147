package com.telrilin.dragracing.api;

import static org.junit.Assert.assertEquals;

import cm.common.gdx.api.common.NoticeCondition;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.app.ServiceRegistry;
import cm.common.gdx.api.common.NoticeValueSource;
import cm.common.gdx.notice.Notice;
import cm.common.util.holder.ValueHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DataRuleTest {
    static final String RACE_FINISHED = "DataRuleTest:RACE_FINISHED";

    static final class Counter implements ValueHolder {
        int value;

        Counter(int value) {
            this.value = value;
        }

        @Override
        public int getValue() {
            return value;
        }

        @Override
        public void setValue(int value) {
            this.value = value;
        }
    }

    static final class Handler extends AbstractDataHandler {
        Handler(DataRule... rules) {
            setRules(rules);
        }

        void send(String id, Object... args) {
            consumeNotice(createNotice(id, args));
        }
    }

    private ServiceRegistry savedServices;

    /**
     * With assertions on, setRules asks the registry which producer sends each rule's notice; an
     * empty registry has none to object, as in a game whose services don't send it.
     */
    @Before
    public void useEmptyRegistry() {
        savedServices = AppCore.services;
        AppCore.services = new ServiceRegistry();
    }

    @After
    public void restoreRegistry() {
        AppCore.services = savedServices;
    }

    /** Argument 0 of the notice is the race time. */
    static final NoticeValueSource raceTime = new NoticeValueSource() {
        @Override
        public int getValue(Notice notice) {
            return (Integer) notice.getArg(0);
        }
    };

    /** Argument 1 of the notice tells whether the race was won. */
    static final NoticeCondition won = new NoticeCondition() {
        @Override
        public boolean checkCondition(Notice notice) {
            return (Boolean) notice.getArg(1);
        }
    };

    @Test
    public void singleValueRuleKeepsTheBestTime() {
        Counter bestTime = new Counter(Integer.MAX_VALUE);
        Handler handler = new Handler(new SingleValueRule(RACE_FINISHED, AbstractDataHandler.StrategyType.SET_MINIMUM, raceTime, bestTime));
        handler.send(RACE_FINISHED, 15200, false);
        handler.send(RACE_FINISHED, 14800, true);
        handler.send(RACE_FINISHED, 16000, true);
        assertEquals(14800, bestTime.getValue());
    }

    @Test
    public void arrayDataRuleCountsEveryWinForEachTrophyOfTheGroup() {
        Counter bronze = new Counter(0);
        Counter gold = new Counter(0);
        Handler handler = new Handler(new ArrayDataRule(RACE_FINISHED, AbstractDataHandler.StrategyType.INCREMENT_ONE, won, null, bronze, gold));
        handler.send(RACE_FINISHED, 15200, true);
        handler.send(RACE_FINISHED, 14800, false);
        handler.send(RACE_FINISHED, 16000, true);
        assertEquals(2, bronze.getValue());
        assertEquals(2, gold.getValue());
    }
}
