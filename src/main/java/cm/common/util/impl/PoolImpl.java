/*
 * Keeps reusable objects of one type. get hands out the most recently returned free object, or
 * makes a new one through the factory if set, else by reflection on type. put moves an object from
 * used back to free. Both are synchronized on the pool, so the two lists change together. While
 * assertions are enabled, each object handed out gets an Allocation record, which put drops again.
 */
package cm.common.util.impl;

import cm.common.util.Callable;
import cm.common.util.lang.Allocation;
import cm.common.util.reflect.ReflectHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PoolImpl<T> implements Callable.CP<T>, Callable.CR<T> {

  Class<T> type;
  Callable.CR<T> factory;
  ArrayList<T> free  = new ArrayList<T>();
  ArrayList<T> used = new ArrayList<T>();
  
  /**
   * Zero or less turns the cap check in get off; a positive value such as 2 fails the assertion
   * once free plus used reaches 3.
   */
  public int assertSizeMax = 0;
  
  private synchronized int size() {
      return free.size() + used.size();
  }
  
  public PoolImpl(Class<T> type) {
    this();
    this.type = type;
  }
  
  public PoolImpl() {
    // allocations are only tracked while assertions are enabled
    assert (trackAllocation = true);
  }
  
  Boolean singleton = null;
  boolean trackAllocation = false;
  
  Map<T, Allocation> allocationMap;
  
  public final synchronized T get() {
    T result;
    if (!free.isEmpty()) {
      // Taking from the end makes the pool last-in-first-out and avoids shifting the list.
      result  = free.remove(free.size()-1);
    } else {
      if (factory != null) {
        result = factory.call();
      } else {
        result = ReflectHelper.newInstance(type);
      }
    }
    // A factory may return an object already in used, so it is added only once.
    if (!used.contains(result)) {
      used.add(result);
    }
    
    assert (result != null);
    assert (used.contains(result));
    assert (!free.contains(result));
    
    if (trackAllocation) {
      if (allocationMap == null)
        allocationMap = new HashMap<T, Allocation>();
      allocationMap.put(result, new Allocation());
    }
    
    assert (assertSizeMax <= 0 || size() <= assertSizeMax)
      : "Pool size assertion failed, max=" + assertSizeMax + ", actual=" + size();
    
    return result;
  }
  
  public final synchronized void put(T t) {
    assert (used.contains(t));
    assert (!free.contains(t));
    
    
    used.remove(t);
    free.add(t);
    
    if (allocationMap != null) {
      allocationMap.remove(t);
    }
  }
  
  public final Class<T> getType() {
    return type;
  }
  
  @Override
  public void call(T t) {
    put(t);
  }
  
  @Override
  public T call() {
    return get();
  }
  
}
