/*
 * Keeps a list of objects that are distinct by equals; adding returns -1 for a new object, or the
 * existing index for a repeat, and counts repeats in uniqueInstances.
 */
package cm.common.serialize.instanceresolver;

import java.util.ArrayList;

public final class InstanceResolver<T> {
	protected ArrayList<T> instances = new ArrayList<T>();
	protected int uniqueInstances;//唯一例子
	
	public final int addToInstances(T obj) {
		final int idx = instances.indexOf(obj);
		
		if (idx<0) {
			instances.add(obj);
		} else {
			uniqueInstances++;
		}

		return idx;
	}
	
	public final T getObject(int id) {
		return id>=0&&id<instances.size()?instances.get(id):null;
	}
}
