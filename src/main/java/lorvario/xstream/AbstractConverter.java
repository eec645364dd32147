/*
 * Base for typed value converters: the array constructor registers the supported classes and maps
 * each one's lowercased simple name to it, so element names can be resolved back to classes. Node
 * values are read by handing the node's text and a target class to getValue(String, Class), with
 * any exception routed through handle, which passes it to LangHelper.throwRuntime.
 */
package lorvario.xstream;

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

	protected transient Log log = LogFactory.getLog(this);

	protected List<Class<?>> supportedClasses = new LinkedList<Class<?>>();

	protected Map<String, Class<?>> aliases = new HashMap<String, Class<?>>();

	public AbstractConverter() {
	}

	public AbstractConverter(Class<?>[] supportedClasses) {
		this.supportedClasses.addAll(Arrays.asList(supportedClasses));
		for (Class<?> clz : supportedClasses) {
			// Locale.ENGLISH keeps lowercasing independent of the default locale; for example
			// Integer.class is stored under "integer", and a later class with the same simple name
			// replaces an earlier one.
			aliases.put(clz.getSimpleName().toLowerCase(Locale.ENGLISH), clz);
		}
	}

	public static boolean isAssignableFrom(Class<?> class1, Class<?> class2) {
		return class1.isAssignableFrom(class2);
	}

	public static boolean isAssignableFrom(Class<?> class1, Class<?>... other) {
		boolean assignable = false;
		// Stops at the first match, so the result is true when class1 is assignable from any
		// listed class and false for an empty array.
		for (int i = 0; !assignable && i < other.length; i++) {
			Class<?> clazz = other[i];
			assignable = class1.isAssignableFrom(clazz);
		}
		return assignable;
	}

	public Class<?> getAliasClass(String elementName) {
		return aliases.get(elementName);
	}

	public Set<String> getAliases() {
		// Returns the map's live key view, not a copy.
		return aliases.keySet();
	}

	@Override
	public List<Class<?>> getSupportedClasses() {
		return supportedClasses;
	}

	public String getText(NodeInfo nodeInfo) {
		return nodeInfo.getObject() == null ? null : nodeInfo.getObject().toString();
	}

	@SuppressWarnings("unchecked")
	public T getValue(NodeInfo nodeInfo, Class<?> clazz) {
		Object res = null;
		try {
			res = getValue(nodeInfo.getText(), clazz);
		} catch (Exception e) {
			handle("Failed get value of class " + clazz + " from nodeInfo: " + nodeInfo, e);
		}
		return (T) res;
	}

	protected void handle(Exception e) {
		handle(null, e);
	}

	protected void handle(String message, Exception e) {
		LangHelper.throwRuntime(message, e);
	}

	protected void handleGetValue(NodeInfo nodeInfo, Class<?> cls, Exception e) {
		handle("Failed to retrieve value from " + nodeInfo + " of class " + cls, e);
	}

	protected void parseFailure(String s, Class<?> type) {
		throw new RuntimeException("Can't parse value '" + s + "' - invalid type: " + type);
	}

	@Override
	public void setContext(IContext context) {
		this.context = context;
	}

	public void setSupportedClasses(List<Class<?>> supportedClasses) {
		// Replaces the list only; the aliases map is left as the constructor built it.
		this.supportedClasses = supportedClasses;
	}
}
