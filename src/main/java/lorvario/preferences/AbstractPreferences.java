/*
 * Supplies the default-free getters by delegating to the two-argument forms, using a null string
 * default and a zero int default.
 */
package lorvario.preferences;

import lorvario.util.lang.bean.impl.GenericBean;

public abstract class AbstractPreferences extends GenericBean implements IPreferences {

    public static final String DEF_STRING = null;
    public static final int DEF_INT = 0;

    @Override
    public String getString(String key) {
        return getString(key, DEF_STRING);
    }

    @Override
    public int getInt(String key) {
        return getInt(key, DEF_INT);
    }

    
}
