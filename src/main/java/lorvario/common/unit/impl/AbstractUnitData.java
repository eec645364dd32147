/*
 * Base for unit data classes, declared as a non-singleton bean. is and cast test the runtime class
 * against a requested type, with cast returning null on a mismatch. assertState and reset are
 * empty hooks that subclasses extend by calling super first.
 */
package lorvario.common.unit.impl;

import lorvario.common.unit.Unit;
import lorvario.common.unit.UnitData;
import lorvario.context.impl.annotations.Bean;
import lorvario.util.lang.ReflectionXmlStringViewAdapter;

@Bean(singleton = false)
public abstract class AbstractUnitData extends ReflectionXmlStringViewAdapter implements UnitData {

    int locks;

    @Override
    public void assertState(Unit unit) {
        // empty
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends UnitData> T cast(Class<T> type) {
        return type.isAssignableFrom(getClass()) ? (T) this : null;
    }

    @Override
    public boolean is(@SuppressWarnings("rawtypes") Class<? extends UnitData> type) {
        return type.isAssignableFrom(getClass());
    }

    @Override
    public void reset() {
        // empty
    }
}
