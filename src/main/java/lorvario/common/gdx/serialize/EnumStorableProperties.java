/*
 * Deprecated enum-keyed map that is also a storable item: load, save and custom class mappings all
 * go straight to the inherited storage.
 */
package lorvario.common.gdx.serialize;

import java.io.IOException;

@Deprecated
public class EnumStorableProperties<M extends Enum<M>> extends EnumKeyStorableMap<M> implements IStorableItem{
    
    /**
     * Maps the enum constant to its storage key before the lookup.
     */
    public final boolean contains(M key) {        
        return storage.contains(getKey(key));
    }

    @Override
    public final void load(SerializeDataInput s) throws IOException {
        storage.load(s);
    }

    @Override
    public final void save(SerializeDataOutput s) throws IOException {
        storage.save(s);
    }

    public final void setCustomMapping(ClassMapping... customMapping) {
        storage.setCustomMapping(customMapping);
    }

}
