/*
 * Defines the dot separator for property paths, the get/set/is accessor prefixes, and a shared
 * static map from string keys to accessor instances; only the package and subclasses can construct
 * one.
 */
package cm.common.util.reflect;

import java.util.HashMap;
import java.util.Map;

public class PropertyAccessor {
	
	public static final char PROPERTY_SEPARATOR = '.';
	private static final String GET_PREFIX = "get";
	private static final String SET_PREFIX = "set";
	private static final String IS_PREFIX = "is";
	private static final int MAX_PREFIX_LENGHT = 3;
	
	final static Map<String, PropertyAccessor> cache = new HashMap<String, PropertyAccessor>();
	
	protected PropertyAccessor() {
	}
}
