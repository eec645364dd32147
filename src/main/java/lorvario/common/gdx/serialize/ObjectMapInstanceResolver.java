/*
 * Instance resolver that finds repeats through a hash map with a caller-supplied comparator and
 * hash provider instead of a linear list search.
 */
package lorvario.common.gdx.serialize;

import java.util.Comparator;

import lorvario.util.lang.arraymap.IHashCodeProvider;
import lorvario.util.lang.arraymap.ObjectToIntMap;

public class ObjectMapInstanceResolver<T> extends InstanceResolver<T>{
    
    protected final ObjectToIntMap<T> instancesMap = new ObjectToIntMap<T>(256);
    
    public ObjectMapInstanceResolver(Comparator<T> comparator, IHashCodeProvider<T> hashProider) {
        instancesMap.setHashProvider(hashProider);
        instancesMap.setComparator(comparator);
    }
    
    @Override
    public int addToInstances(T object) {
        // Integer.MIN_VALUE is taken as the map's not-found result.
        int result = instancesMap.get(object);
        if (result != Integer.MIN_VALUE) {
            uniqueInstances++;
        }
        else {
            // A new object gets the map size before insertion as its index, so the third distinct
            // object gets 2, matching its position in the list, which grows in step.
            result = instancesMap.size;
            instancesMap.put(object, result);
            instances.add(object);
        }
        return result;
    }
    
    @Override
    public void ensureCapacity(int size) {
        super.ensureCapacity(size);
        // Both the list and the map must be reset or sized together to keep indices aligned.
        instancesMap.ensureCapacity(size);
    }
    
    @Override
    public void reset() {
        super.reset();
        instancesMap.clear();
    }
}
