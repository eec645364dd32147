/*
 * Lookup over a flat array of alternating keys and values.
 */
package cm.common.gdx;

public final class KeyValues {

  Object[] entries;

  @SuppressWarnings("unchecked")
  public final <T> T get(Object key) {
    if (entries != null) {
      // Keys sit at even indices, each followed by its value; the first equal key wins, else null.
      for (int i = 0; i < entries.length; i += 2) {
        if (entries[i].equals(key)) {
          return (T) entries[i + 1];
        }
      }
    }
    return null;
  }

  public final void setEntries(Object... entries) {
    this.entries = entries;
  }

  public final Object[] getEntries() {
    return entries;
  }

}
