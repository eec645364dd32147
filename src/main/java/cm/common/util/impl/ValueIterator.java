/*
 * Walks an ArrayMap's values array from index zero up to its size, throwing when the map's
 * modCount no longer matches the count this iterator expects. Removal goes through the map's
 * removeAt, then moves the cursor back and takes the new count.
 */
package cm.common.util.impl;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

final class ValueIterator
  implements Iterator
{
  final ArrayMap map;

  // next element to return
  int cursor;       

  // index of last element returned, or -1 if no such
  int lastReturned; 

  // modification count of the map this iterator expects
  int expectedModCount;

  private ValueIterator(ArrayMap map)   
  {
    this.map = map;
    cursor = 0;
    lastReturned = -1;
    expectedModCount = this.map.modCount;
  }

  /**
   * The byte parameter is ignored; this constructor only delegates to the private one.
   */
  ValueIterator(ArrayMap map, byte unused)
  {
    this(map);
  }

  @Override
  public final boolean hasNext()
  {
    return cursor != map.size;
  }

  @Override
  public final Object next()
  {
    if (map.modCount != expectedModCount) {
        throw new ConcurrentModificationException();
    }
    try {
        final Object next = map.values[cursor];
        lastReturned = cursor++;
        return next;
    } catch (IndexOutOfBoundsException e) {
        if (map.modCount != expectedModCount) {
            throw new ConcurrentModificationException();
        }
        // Running past the array end while modCount is unchanged means the values are used up.
        throw new NoSuchElementException();
    }
  }

  @Override
  public final void remove()
  {
    if (lastReturned == -1) {
        throw new IllegalStateException();
    }
    if (map.modCount != expectedModCount) {
        throw new ConcurrentModificationException();
    }
    try {
        map.removeAt(lastReturned);
        // After next, lastReturned is always cursor minus one, so the cursor steps back by one,
        // e.g. from 3 to 2 after removing index 2.
        if (lastReturned < cursor) {
            cursor--;
        }
        lastReturned = -1;
        expectedModCount = map.modCount;
    } catch (IndexOutOfBoundsException e) {
        throw new ConcurrentModificationException();
    }
  }

}
