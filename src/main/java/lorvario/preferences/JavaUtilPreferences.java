/*
 * Implements the preference store on java.util.prefs.Preferences. The node comes either from
 * setPreferences or from init, which takes the package of a named class as a system or user node.
 * Every accessor delegates to that node, so it must be set before any get or set call.
 */
package lorvario.preferences;

import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import lorvario.util.lang.LangHelper;

public class JavaUtilPreferences extends AbstractPreferences {

    Preferences preferences;
    String systemNodeClassName;
    String userNodeClassName;
    
    public Preferences getPreferences() {
        return preferences;
    }

    public void setPreferences(Preferences preferences) {
        this.preferences = preferences;
    }

    public String getSystemNodeClassName() {
        return systemNodeClassName;
    }

    public void setSystemNodeClassName(String systemNodeClassName) {
        this.systemNodeClassName = systemNodeClassName;
    }

    public String getUserNodeClassName() {
        return userNodeClassName;
    }

    public void setUserNodeClassName(String userNodeClassName) {
        this.userNodeClassName = userNodeClassName;
    }

    @Override
    public void init() {
        if (systemNodeClassName!=null) {
            try {
                preferences = Preferences.systemNodeForPackage(Class.forName(systemNodeClassName));
            } catch (ClassNotFoundException e) {
                // A class name that cannot be loaded is handed to LangHelper.handleRuntime, and
                // the node is left as it was.
                LangHelper.handleRuntime(e);
            }
        }
        if (userNodeClassName!=null) {
            try {
                preferences = Preferences.userNodeForPackage(Class.forName(userNodeClassName));
            } catch (ClassNotFoundException e) {
                LangHelper.handleRuntime(e);
            }
        }
    }
    
    @Override
    public void save() {
        try {
            // Forces pending changes to the backing store, and a BackingStoreException goes to
            // LangHelper.handleRuntime.
            preferences.flush();
        } catch (BackingStoreException e) {
            LangHelper.handleRuntime(e);
        }
    }
    
    @Override
    public void setString(String key, String value) {
        preferences.put(key, value);
    }

    @Override
    public String getString(String key, String defValue) {
        return preferences.get(key, defValue);
    }

    @Override
    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    @Override
    public void setInt(String key, int value) {
        preferences.putInt(key, value);
    }

    @Override
    public float getFloat(String key, float defValue) {
        return preferences.getFloat(key, defValue);
    }

    @Override
    public void setFloat(String key, float value) {
        preferences.putFloat(key, value);
    }

    @Override
    public float getFloat(String key) {
        // Absent float keys read as 0, matching the int default in AbstractPreferences.
        return preferences.getFloat(key, 0);
    }

    @Override
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    @Override
    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    @Override
    public void setBoolean(String key, boolean value) {
        preferences.putBoolean(key, value);
    }

    @Override
    public boolean containsKey(String key) {
        // A key counts as present when its stored value is non-null.
        return preferences.get(key, null)!=null;
    }

}
