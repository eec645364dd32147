/*
 * Pairs a class with a count that describes how many pooled instances of that type are wanted.
 * fillPools draws items from each entry's pool while its size is below the count, then hands the
 * gathered items back with putAll.
 */
package lorvario.util.lang.pool;

import java.util.ArrayList;
import java.util.List;

public class Pool$Entry<T> {

    public static <T> Pool$Entry<T> $(Class<T> type) {
	return ($(type, 1));
    }

    public static <T> Pool$Entry<T> $(Class<T> type, int count) {
	return (new Pool$Entry<T>(type, count));
    }

    public Class<T> type;

    public int count;

    public Pool$Entry(Class<T> type, int count) {
	super();
	this.type = type;
	this.count = count;
    }

    public static void fillPools(PoolManager pm, Pool$Entry[] entries) {

	List<Object> objects = new ArrayList<Object>();
	for (Pool$Entry entry : entries) {
	    Pool<Object> pool = pm.getPool(entry.type);
	    while (pool.size() < entry.count) {
		objects.add(pool.get());
	    }
	    pool.putAll(objects);
	}
    }
}
