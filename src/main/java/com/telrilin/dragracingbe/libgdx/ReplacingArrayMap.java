package com.telrilin.dragracingbe.libgdx;

import lorvario.util.lang.arraymap.ArrayMap;

/** {@link ArrayMap} where putting an existing key replaces the stored value in place */
class ReplacingArrayMap extends ArrayMap {
  private final Pool2 pool;

  ReplacingArrayMap(Pool2 pool, Class keyClass, Class valueClass) {
    super(keyClass, valueClass);
    this.pool = pool;
  }

  @Override
  public Object put(Object keyObject, Object value) {
    // Keys must be Class instances; any other key type fails this cast with a ClassCastException.
    Class key = (Class) keyObject;
    int i = getKeyIndex(key, false);
    Object result;
    if (i == -1) { // no such key, just put
      return super.put(key, value);
    } else { // reput
      // On replace, the previous value is returned and the entry keeps its index.
      result = values[i];
      values[i] = value;
    }
    return result;
  }
}
