/*
 * Collects pending values per holder and applies them together on commit. Setting one holder twice
 * keeps only the last value, and HashMap iteration decides the commit order.
 */
package lorvario.util.lang;

import java.util.HashMap;
import java.util.Map;

public class HolderBatch {
    Map<Holder<?>, Object> holderValueMap = new HashMap<Holder<?>, Object>();

    public void commit() {
        for (Map.Entry entry : holderValueMap.entrySet()) {
            ((Holder) entry.getKey()).set(entry.getValue());
        }
        holderValueMap.clear();
    }

    public <T> void set(Holder<T> holder, T value) {
        holderValueMap.put(holder, value);
    }

}
