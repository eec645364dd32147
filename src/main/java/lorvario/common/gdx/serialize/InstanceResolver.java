package lorvario.common.gdx.serialize;

import java.util.ArrayList;

import lorvario.util.lang.pool.Poolable;

/** maps of instances. there are some "cloned" instances of same data *
 *  uses on serialize (to remember instances)
 *  and as pool (to register instances) on deserialize
 *  
 ** */

public class InstanceResolver<T> implements Poolable {
    protected final ArrayList<T> instances = new ArrayList<T>(128);
    protected int uniqueInstances = 0;
    
    /** return previous instance index or -1 if this instance is the first time */
    public int addToInstances(T object) {
        int result = instances.indexOf(object);
        if (result < 0) {
            instances.add(object);
        } else {
            // Counts repeated additions, that is, hits on an already known object, despite its
            // name.
            uniqueInstances++;
        }
        return result;
    }

    //-------------------------------
    // deserialize
    
    public void ensureCapacity(int size) {
        instances.ensureCapacity(size);
    }
    
    public final int getUniqueInstances() {
        return uniqueInstances;
    }
    
    /**
     * An index outside the list gives null instead of throwing.
     */
    public final T getObject(int type) {
        return type >=0 && type < instances.size() ? instances.get(type) : null;
    }
    //-------------------------------



    @Override
    public void reset() {
        instances.clear();
        uniqueInstances = 0;
    }

}
