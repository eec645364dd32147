/*
 * Map keyed by composite enum keys, each reduced to its short value and stored in an
 * ArrayMap-backed property store. The declared enum classes only take part in assertion checks,
 * which verify that the i-th enum in a key belongs to the i-th declared class. Every read, write,
 * removal and clear goes to the same storage.
 */
package lorvario.common.gdx.serialize;

import java.util.Arrays;

import lorvario.util.array.ArrayUtils;
import cm.common.util.impl.ArrayMap;

public class MultiEnumKeyStorableMap extends AbstractSerializeStorable<EnumKey> {
    
    /**
     * Values are keyed by the short that EnumKey yields, not by the enums themselves.
     */
    private final AbstractStorableProperties<Short> storage = new AbstractStorableProperties<Short>(new ArrayMap<Short, Object>(Short.class, Object.class));
    private final Class<? extends Enum<?>>[] enumClasses;

    public MultiEnumKeyStorableMap(Class<? extends Enum<?>>... enumClasses) {
        this.enumClasses = enumClasses;
    }
    
    /**
     * Only this constructor registers the storage with the serializer under a name and path.
     */
    public MultiEnumKeyStorableMap(String name, String path, Class<? extends Enum<?>>... enumClasses) {
        this(enumClasses);
        initSerializer(name, path, storage);
    }    
    
    @Override
    protected Object internalRemove(EnumKey key) {
        return storage.remove(getKey(key));    
    }

    @Override
    public <T> T getValue(EnumKey key, T defaultValue) {
        return storage.getValue(getKey(key), defaultValue);
    }

    private Short getKey(EnumKey key) {
        // The check runs only with assertions enabled; assertKeys returns true so it can sit
        // inside an assert.
        assert assertKeys(key);
        return key.getKey();
    }
    
    @Override
    public <T> T getValue(EnumKey key, Class<T> type) {
        return storage.getValue(getKey(key), type);
    }

    @Override
    public Object putValue(EnumKey key, Object aValue) {
        return storage.putValue(getKey(key), aValue);
    }

    @Override
    public <T> boolean isValueTypeOf(EnumKey key, Class<T> type) {
        return storage.isValueTypeOf(getKey(key), type);
    }
    
    private boolean assertKeys(EnumKey key) {
        int i = 0;
        for (Enum<?> keyPart : key.getKeys()) {
            // A key with more parts than declared classes fails here, before indexing past the
            // array.
            assert i < enumClasses.length : "enum key is not contains in declared classes "+Arrays.toString(enumClasses);
            Class<? extends Enum<?>> enumClass = enumClasses[i++];
            assert ArrayUtils.contains(keyPart, enumClass.getEnumConstants()): "enum key is not contains in declared classes "+Arrays.toString(enumClasses);
        }
        
        return true;
    }

    @Override
    protected void clearInternal() {
        storage.clear();
    }

}
