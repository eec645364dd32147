/*
 * Platform-neutral key-value preference store with typed setters and getters for strings, ints,
 * floats and booleans. Each one-argument getter is paired with a form that takes a default for
 * absent keys.
 */
package lorvario.preferences;

/**
 * <p>Cross-platform class for browser cookies  and other
 * platforms particular store methods.</p> 
 * 
 *
 */
public interface IPreferences {

    /**
     * Persists values written through the setters to the platform's backing store.
     */
    public abstract void save();
    
    public abstract void setString(String key, String value);

    public abstract String getString(String key, String defValue);

    public abstract String getString(String key);
    
    public abstract boolean containsKey(String key);
    
    public abstract void setInt(String key, int value);

    public abstract int getInt(String key, int defValue);

    public abstract int getInt(String key);

    public abstract void setFloat(String key, float value);
    
    public abstract float getFloat(String key, float defValue);

    public abstract float getFloat(String key);

    public abstract void setBoolean(String key, boolean value);
    
    public abstract boolean getBoolean(String key, boolean defValue);
    
    public abstract boolean getBoolean(String key);
    
}
