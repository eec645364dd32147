/*
 * Wrapper that stores Integer values inside mutable MixedInt2 holders and unwraps them again on
 * Integer reads. Other types pass through to the wrapped storable unchanged.
 */
package lorvario.common.gdx.serialize;

import lorvario.util.lang.value.MixedInt2;

/** Stores Integer values as MixedInt2, updating an existing MixedInt2 in place */ 
public class MixedIntStorableWrapper<M> extends AbstractStorableWrapper<M> {

    public MixedIntStorableWrapper(AbstractSerializeStorable<M> storable) {
        super(storable);
    }

    @Override
    public Object putValue(M key, Object aValue) {
        Object result;;
        // For an existing holder, the same MixedInt2 is updated and returned, so the result
        // already holds the new value rather than the old one.
        if (aValue != null && aValue instanceof Integer) {
            /** retrieve pre-existing value */
            MixedInt2 oldValue = super.getValue(key, MixedInt2.class);
            if (oldValue != null) {
                result = oldValue;
                oldValue.setValue((Integer) aValue);
                markUpdated();
            } else {
                result =  super.putValue(key, new MixedInt2((Integer) aValue));
            }
        } else {
            result = super.putValue(key, aValue);
        }
        return result;
    }
    
    @Override
    public <T> T getValue(M key, T defaultValue) {
        // The default is used only for its class and is never returned itself, so it must not be
        // null.
        return getValue(key, (Class<T>) defaultValue.getClass());
    }

    @Override
    public <T> T getValue(M key, Class<T> type) {
        T result;;
        // A stored MixedInt2 is turned into a new Integer; otherwise a plain Integer lookup is
        // used.
        if (type == Integer.class) {
            MixedInt2 oldValue = super.getValue(key, MixedInt2.class);
            if (oldValue != null) {
                result = (T) Integer.valueOf(oldValue.getValue());
            }
            else {
                result  = super.getValue(key, type);
            }
        } else {
            result  = super.getValue(key, type);
        }
        return result;
    }
}
