/*
 * Base for converters that turn a node's text into a typed value. The constructor fills the list
 * of supported classes and an alias map keyed by each class's lower-cased simple name.
 * `getValue(NodeInfo, Class)` reads the node text and hands it to the string overload, which is
 * declared through `IValueParser` and supplied by subclasses. Every failure goes through `handle`,
 * which delegates to `LangHelper.throwRuntime`.
 */
package lorvario.xstream.impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import lorvario.context.IContext;
import lorvario.context.IContextAware;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.value.IValueParser;
import lorvario.util.log.Log;
import lorvario.util.log.LogFactory;

public abstract class AbstractConverter<T> implements IContextAware, IValueParser {
    protected IContext context;

    /**
     * Created per instance and marked transient, so it is left out of Java serialization of the
     * converter.
     */
    transient protected Log log = LogFactory.getLog(this);

    protected List<Class<?>> supportedClasses = new LinkedList<Class<?>>();

    protected Map<String, Class<?>> aliases = new HashMap<String, Class<?>>();

    public AbstractConverter() {
    }

    /**
     * Aliases use `Locale.ENGLISH` so lower-casing does not depend on the default locale. For
     * example `Integer.class` gives "integer" and `int.class` gives "int". When two classes share
     * a lower-cased simple name, the later one wins in the map, while both stay in the list.
     */
    public AbstractConverter(Class<?>[] supportedClasses) {
        this.supportedClasses.addAll(Arrays.asList(supportedClasses));
        for (Class<?> type : supportedClasses) {
            this.aliases.put(type.getSimpleName().toLowerCase(Locale.ENGLISH), type);
        }
    }

    public List<Class<?>> getSupportedClasses() {
        return supportedClasses;
    }

    /**
     * Replaces only the list; the alias map built by the constructor is left as it was.
     */
    public void setSupportedClasses(List<Class<?>> supportedClasses) {
        this.supportedClasses = supportedClasses;
    }

    protected void handle(Exception ex) {
        handle(null, ex);
    }

    protected void handle(String msg, Exception ex) {
        LangHelper.throwRuntime(msg, ex);
    }

    protected void handleGetValue(NodeInfo nodeInfo, Class<?> type, Exception ex) {
        handle("Failed to retrieve value from " + nodeInfo + " of class " + type, ex);
    }

    /**
     * Returns null when the node holds no object, otherwise the object's `toString()`.
     */
    public String getText(NodeInfo info) {
        return info.getObject() == null ? null :
            info.getObject().toString();
    }

    public static boolean isAssignableFrom(Class<?> class1,
        Class<?> class2) {
        return class1.isAssignableFrom(class2);
    }

    /**
     * Stops at the first candidate that `class1` is assignable from, and returns false for an
     * empty array. `Class.isAssignableFrom` does no boxing, so callers pass both primitive and
     * wrapper. For example `(Integer.class, int.class, Integer.class)` is false on the first
     * candidate and true on the second.
     */
    public static boolean isAssignableFrom(Class<?> class1,
        Class<?>... class2) {
        boolean result = false;
        int i = 0;
        while (!result && i < class2.length) {
            result = class1.isAssignableFrom(class2[i]);
            ++i;
        }
        return result;
    }

    /**
     * Returns the map's live key view, not a copy.
     */
    public Set<String> getAliases() {
        return aliases.keySet();
    }

    public Class<?> getAliasClass(String alias) {
        return aliases.get(alias);
    }

    /**
     * Any exception from the string overload is passed to `handle` together with the node
     * description; if `handle` returns, the result stays null.
     */
    @SuppressWarnings("unchecked")
    public T getValue(NodeInfo nodeInfo, Class<?> type) {
        Object result = null;
        try {
            result = getValue(nodeInfo.getText(), type);
        } catch (Exception ex) {
            handle("Failed get value of class " + type + " from nodeInfo: " + nodeInfo, ex);
        }
        return (T) result;
    }

    /**
     * Always throws, naming the text and the requested type.
     */
    protected void parseFailure(String text, Class<?> type) {
        throw new RuntimeException("Can't parse value '" + text + "' - invalid type: " + type);
    }

    public void setContext(IContext context) {
        this.context = context;
    }
}
