/*
 * Turns collection-shaped nodes into Java values: entry nodes into two-element key/value arrays,
 * maps from those entries, lists and arrays from the children's objects, and byte buffers by
 * Base64-decoding the element text. getValue picks the case from the target class, so the children
 * must already hold their objects when it runs. It clears the node's children afterwards, whatever
 * the outcome.
 */
package lorvario.xstream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lorvario.util.io.Base64;
import lorvario.util.lang.LangHelper;

public final class CollectionsNodeParser extends AbstractNodeParser {

	static String ARRAY_ALIAS = "array";

	static Class<?> ARRAY_CLASS = Object[].class;

	static String LIST_ALIAS = "list";

	static Class<?> LIST_CLASS = List.class;

	static String MAP_ALIAS = "map";

	static Class<?> MAP_CLASS = Map.class;

	static Class<?> BYTE_BUFFER_CLASS = ByteBuffer.class;

	static String ENTRY_ALIAS = "entry";

	/**
	 * Entries share Object[] with arrays; getValue tells an entry apart by the node's property
	 * name being "entry".
	 */
	static Class<?> ENTRY_CLASS = Object[].class;

	static String ATTR_CLASS = "class";

	static Class<?>[] SUPPORTED_CLASSES = new Class<?>[] { ARRAY_CLASS, ENTRY_CLASS, LIST_CLASS, MAP_CLASS,
			BYTE_BUFFER_CLASS };

	Base64 base64 = new Base64();

	/**
	 * Aliases map element names to classes; the byte buffer class is supported but has no alias.
	 */
	public CollectionsNodeParser() {
		supportedClasses.addAll(Arrays.asList(SUPPORTED_CLASSES));
		aliases.put(ENTRY_ALIAS, ENTRY_CLASS);
		aliases.put(ARRAY_ALIAS, ARRAY_CLASS);
		aliases.put(LIST_ALIAS, LIST_CLASS);
		aliases.put(MAP_ALIAS, MAP_CLASS);
	}

	@Override
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public final <T> T getValue(NodeInfo childNode, Class<T> propertyClass) {
		try {
			// An entry node needs exactly two children: the key, then the value.
			if (ENTRY_ALIAS.equals(childNode.getPropertyName())) {
				if (ENTRY_CLASS.equals(propertyClass)) {
					if (childNode.getChildrenCount() != 2) {
						LangHelper.throwRuntime("Expected 2 nodes for '%s', got: %s", ENTRY_ALIAS,
								childNode.getChildrenCount());
					}
					return (T) new Object[] { childNode.getChild(0).getObject(),
							childNode.getChild(1).getObject() };
				}
			}
			if (Map.class.isAssignableFrom(propertyClass)) {
				Map subnodes = null;
				int size = childNode.getChildrenCount();
				// A concrete node class is instantiated reflectively; otherwise a HashMap is used
				// with three times the child count as capacity, so every entry fits without a
				// resize.
				if (childNode.getObjectClass() != null && !childNode.getObjectClass().isInterface()
						&& !Modifier.isAbstract(childNode.getObjectClass().getModifiers())) {
					subnodes = (Map) childNode.getObjectClass().newInstance();
				}
				if (subnodes == null) {
					subnodes = new HashMap(size * 3);
				}
				for (int i = 0; i < size; i++) {
					NodeInfo nodeChild = childNode.getChild(i);
					// Each child must already be an entry array; for duplicate keys the later
					// value wins.
					Object[] entry = (Object[]) nodeChild.getObject();
					subnodes.put(entry[0], entry[1]);
				}
				return (T) subnodes;
			}

			else if (List.class.isAssignableFrom(propertyClass)) {
				return (T) createList(childNode);
			}

			else if (Object[].class.isAssignableFrom(propertyClass)) {
				return (T) createArray(childNode);
			}

			else if (BYTE_BUFFER_CLASS.isAssignableFrom(propertyClass)) {
				return (T) createByteBuffer(childNode);
			}

			else {
				throw new RuntimeException("Failed to resolve value of type " + propertyClass + " for node "
						+ childNode);
			}
		} catch (Exception e) {
			// The failure goes to LangHelper.wrap with the parser, node and target class; if that
			// returns, the result is null.
			LangHelper.wrap(e, this, childNode, propertyClass);
			return null;
		} finally {
			// Runs after success or failure, so the node no longer holds its child nodes once
			// conversion has been tried.
			if (childNode.getChildren() != null) {
				childNode.getChildren().clear();
			}
		}
	}

	/**
	 * Returns null when the element has no text; a decode error becomes a runtime exception that
	 * names the content.
	 */
	private ByteBuffer createByteBuffer(NodeInfo childNode) {
		ByteBuffer result = null;
		String content = childNode.getElementInfo().getContent();
		if (content != null) {
			try {
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				base64.decode(new StringReader(content), out);
				result = ByteBuffer.wrap(out.toByteArray());
			} catch (IOException e) {
				LangHelper.throwRuntime("Failed to decode as base64: " + content, e);
			}
		}
		return result;
	}

	/**
	 * Copies the children's objects in order; no children give an empty array.
	 */
	private static Object[] createArray(NodeInfo childNode) {
		int size = childNode.getChildrenCount();
		Object[] subnodes = new Object[size];
		for (int i = 0; i < size; i++) {
			NodeInfo nodeChild = childNode.getChild(i);
			subnodes[i] = nodeChild.getObject();
		}
		return subnodes;

	}

	@SuppressWarnings({ "unchecked" })
	private static List<?> createList(NodeInfo sourceNode) throws Exception {
		int size = sourceNode.getChildrenCount();
		List<Object> subnodes = null;
		if (sourceNode.getObjectClass() != null && !sourceNode.getObjectClass().isInterface()
				&& !Modifier.isAbstract(sourceNode.getObjectClass().getModifiers())) {
			subnodes = (List<Object>) sourceNode.getObjectClass().newInstance();
		}
		if (subnodes == null) {
			subnodes = new ArrayList<Object>(size);
		}
		for (int i = 0; i < size; i++) {
			NodeInfo nodeChild = sourceNode.getChild(i);
			subnodes.add(nodeChild.getObject());
		}
		return subnodes;

	}
}
