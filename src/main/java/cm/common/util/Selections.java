/*
 * Static helpers that set the selected flag on groups of Selectable objects. They select one item
 * and clear the rest, select by predicate or linked model, find the first selected item, toggle,
 * and collect the models of selected items.
 */
package cm.common.util;

import cm.common.util.array.ArrayUtils;
import cm.common.util.array.Predicate;
import cm.common.util.link.HasModel;
import cm.common.util.link.LinkableModel;

import java.lang.reflect.Array;
import java.util.List;

public final class Selections {

  public static <M, T extends Selectable & LinkableModel<M>> void selectByModel(M model, T... target) {
    int i = 0;
    // Only the first element whose model equals the given one is selected, and the rest are
    // cleared. With no match nothing changes, and a null model throws.
    for (T selectable : target)
      if (model.equals(selectable.getModel())) {
        selectAt(i, target);
        break;
      } else
        i++;
  }

  public static <T extends Selectable> void selectWhere(Predicate<T> predicate, T... target) {
    // Matching elements are set selected, and the others keep their state.
    for (Selectable current : target)
      if (predicate.test((T) current))
        current.setSelected(true);
  }

  public static <T extends Selectable> void selectOnly(Selectable source, List<T> target) {
    T current;
    int i = 0;
    int n = target.size();
    while (i < n) {
      current = target.get(i);
      i++;
      current.setSelected(false);
    }
    // Source is selected last, so it ends up selected even when it is not in the list.
    source.setSelected(true);
  }

  public static void selectOnly(Selectable source, Selectable... selectables) {
    for (Selectable current : selectables)
      current.setSelected(false);
    source.setSelected(true);
  }

  public static <T extends Selectable> T firstSelected(T... selectables) {
    for (T current : selectables)
      if (current.isSelected())
        return current;
    return null;
  }

  public static void selectAt(int index, Selectable... selectables) {
    if(selectables.length <= 0)
      return;
    // The index is checked only when assertions are on. Otherwise an out-of-range index throws
    // ArrayIndexOutOfBoundsException.
    assert ArrayUtils.isValidIndex(selectables, index) : "index is out or range. id = " + index + " size " + selectables.length;
    selectOnly(selectables[index], selectables);
  }

  public static void setAll(boolean newState, Selectable... selectables) {
    for (Selectable current : selectables)
      current.setSelected(newState);

  }

  public static void toggle(Selectable selectable) {
    selectable.setSelected(!selectable.isSelected());
  }

  public static <M, T extends Selectable & HasModel<M>> M[] getSelectedModels(Class<M> modelClass, T... selectables) {
    // The first pass counts selected items so the array has exact size, and the second pass fills
    // it. A null array gives an empty result.
    int count = 0;
    if(selectables != null)
      for (T current : selectables)
        if (current.isSelected())
          count++;
    @SuppressWarnings("unchecked")
    M[] result = (M[]) Array.newInstance(modelClass, count);
    count = 0;
    if(selectables != null)
      for (T current : selectables)
        if (current.isSelected())
          result[count++] = current.getModel();
    return result;
  }

}
