/*
 * Keeps attribute values in a hash map and their names in a list in first-set order, so
 * getAttributeNameAt can read names back by position.
 */
package lorvario.util.lang.attr.impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lorvario.util.lang.attr.IAttributes;

public class Attributes implements IAttributes {
    private Map<String, Object> map = new HashMap<String, Object>();
    private List<String> list = new ArrayList<String>();

    public String toString() {
        return "Attributes," + "\r\n" +
                "attributeCount=" + getAttributeCount() + "\r\n";
    }

    public void setAttribute(String name, Object value) {
        // Setting a name again only replaces its value, so the name keeps its first position in
        // the list.
        if (!hasAttribute(name)) { // add only new names (do not add previously set)
            list.add(name);
        }
        map.put(name, value);
    }

    public String getAttributeNameAt(int index) {
        return list.get(index);
    }

    public boolean hasAttribute(String name) {
        return map.containsKey(name);
    }

    public Object getAttribute(String name) {
        return map.get(name);
    }

    public int getAttributeCount() {
        // Map and list change together in every method, so this size also bounds the valid indexes
        // for getAttributeNameAt.
        return map.size();
    }

    public void removeAttribute(String name) {
        map.remove(name);
        // Later names shift down one index; removing an absent name changes nothing.
        list.remove(name);
    }

    public void clearAttributes() {
        map.clear();
        list.clear();
    }
}
