/*
 * Allocates two 1000-slot arrays and a pointer in the constructor; nothing else reads or writes
 * them.
 */
package cm.common.gdx.api.common;

public final class MemoryStatistics {
  private long[] freeMemoryData;
  private long[] totalMemoryData;
  int size = 1000;
  private int pointer;
  
  public MemoryStatistics() {
    freeMemoryData = new long[size];
    totalMemoryData = new long[size];
    pointer = 0;
  }
  
}
