/*
 * Builds arrays, lists, maps, two-element map entries and `ByteBuffer`s from a node's
 * already-converted child nodes; byte buffers come from base64 text content instead.
 * `getValue(NodeInfo, Class)` picks a builder by the target type, and in every case clears the
 * node's children afterwards. Maps are assembled from entry children, each an `Object[]` pair
 * produced by the entry case. Conversion from plain text is refused.
 */
package lorvario.xstream.impl;

import java.io.IOException;
import java.lang.reflect.Modifier;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lorvario.util.io.Base64;
import lorvario.util.lang.LangHelper;

public class CollectionsConverter extends AbstractConverter<Object> {
    static String ARRAY_ALIAS = "array";

    static Class<?> ARRAY_CLASS = Object[].class;

    static String LIST_ALIAS = "list";

    static Class<?> LIST_CLASS = List.class;

    static String MAP_ALIAS = "map";

    static Class<?> MAP_CLASS = Map.class;

    static Class<?> BYTE_BUFFER_CLASS = ByteBuffer.class;

    static String ENTRY_ALIAS = "entry";

    /**
     * Same class as `ARRAY_CLASS`, so an entry is told apart from an array by the property name
     * "entry", not by its type.
     */
    static Class<?> ENTRY_CLASS = Object[].class;

    static String ATTR_CLASS = "class";

    static Class<?>[] SUPPORTED_CLASSES = { ARRAY_CLASS, ENTRY_CLASS, LIST_CLASS, MAP_CLASS, BYTE_BUFFER_CLASS };

    Base64 base64 = new Base64();

    /**
     * Does not use the base alias scheme; aliases are set by hand, and `ByteBuffer` is supported
     * but has no alias.
     */
    public CollectionsConverter() {
        this.supportedClasses.addAll(Arrays.asList(SUPPORTED_CLASSES));

        this.aliases.put(ENTRY_ALIAS, ENTRY_CLASS);
        this.aliases.put(ARRAY_ALIAS, ARRAY_CLASS);
        this.aliases.put(LIST_ALIAS, LIST_CLASS);
        this.aliases.put(MAP_ALIAS, MAP_CLASS);

    }

    @SuppressWarnings("unchecked")
    @Override
    public Object getValue(NodeInfo nodeInfo, Class<?> type) {
        Object result = null;
        try {
            // The entry case needs both the "entry" property name and exactly `Object[]` as the
            // type. It requires exactly two children, read as key then value, and throws for any
            // other count.
            if (ENTRY_ALIAS.equals(nodeInfo.getPropertyName()) && ENTRY_CLASS.equals(type)) {
                if (nodeInfo.getChildrenCount() != 2) {
                    LangHelper.throwRuntime("Expected 2 nodes for '" + ENTRY_ALIAS + "', got: "
                        + nodeInfo.getChildrenCount());
                }
                result = new Object[] {
                    nodeInfo.getChild(0).getObject(),
                    nodeInfo.getChild(1).getObject()
                };
            } else if (Map.class.isAssignableFrom(type)) {
                result = createMap(nodeInfo);
            } else if (List.class.isAssignableFrom(type)) {
                result = createList(nodeInfo);
            } else if (Object[].class.isAssignableFrom(type)) {
                result = createArray(nodeInfo);
            } else if (BYTE_BUFFER_CLASS.isAssignableFrom(type)) {
                result = createByteBuffer(nodeInfo);
            } else {
                throw new RuntimeException("Failed to resolve value of type "
                    + type + " for node " + nodeInfo);
            }
        } catch (Exception ex) {
            handleGetValue(nodeInfo, type, ex);
        } finally {
            // Runs whether or not building succeeded, detaching the converted children from this
            // node once their objects have been collected.
            if (nodeInfo.getChildren() != null) {
                nodeInfo.getChildren().clear();
            }
        }
        return result;
    }

    /**
     * Null content gives null. Otherwise the content is base64-decoded and the buffer wraps the
     * decoded bytes directly.
     */
    private ByteBuffer createByteBuffer(NodeInfo nodeInfo) {
        ByteBuffer result = null;
        String content = nodeInfo.getElementInfo().getContent();
        if (content != null) {
            try {
                result = ByteBuffer.wrap(base64.decode(content));
            } catch (IOException e) {
                LangHelper.throwRuntime("Failed to decode as base64: " + content, e);
            }
        }
        return result;
    }

    /**
     * Keeps child order; a node with no children yields an empty array.
     */
    private Object[] createArray(NodeInfo nodeInfo) {
        int cnt = nodeInfo.getChildrenCount();
        Object result[] = new Object[cnt];
        for (int i = 0; i < cnt; i++) {
            result[i] = nodeInfo.getChild(i).getObject();
        }
        return result;
    }

    /**
     * A concrete map class on the node is created through its no-arg constructor; an interface,
     * abstract or missing class falls back to a `HashMap` with capacity three times the child
     * count, e.g. 12 for 4 entries. Each child must hold a key/value `Object[]`, and a repeated
     * key keeps the later value.
     */
    private Map<?, ?> createMap(NodeInfo nodeInfo) throws IllegalAccessException, InstantiationException {
        int cnt = nodeInfo.getChildrenCount();
        Map<Object, Object> result = null;
        if (nodeInfo.getObjectClass() != null && !nodeInfo.getObjectClass().isInterface()
            && !Modifier.isAbstract(nodeInfo.getObjectClass().getModifiers())) {
            if (log.isDebugEnabled()) {
                log.debug("Creating new Map instance of type " + nodeInfo.getObjectClass());
            }
            result = (Map<Object, Object>) nodeInfo.getObjectClass().newInstance();
        }
        if (result == null) {
            result = new HashMap<Object, Object>(cnt * 3);
        }
        for (int i = 0; i < cnt; i++) {
            Object[] keyValuePair = (Object[]) nodeInfo.getChild(i).getObject();
            result.put(keyValuePair[0], keyValuePair[1]);
        }
        return result;
    }

    /**
     * Same class choice as `createMap`, falling back to an `ArrayList` sized to the child count;
     * child order is kept.
     */
    private List<?> createList(NodeInfo nodeInfo) throws IllegalAccessException, InstantiationException {
        int cnt = nodeInfo.getChildrenCount();
        List<Object> result = null;
        if (nodeInfo.getObjectClass() != null && !nodeInfo.getObjectClass().isInterface()
            && !Modifier.isAbstract(nodeInfo.getObjectClass().getModifiers())) {
            result = (List<Object>) nodeInfo.getObjectClass().newInstance();
        }
        if (result == null) {
            result = new ArrayList<Object>(cnt);
        }
        for (int i = 0; i < cnt; i++) {
            result.add(nodeInfo.getChild(i).getObject());
        }
        return result;
    }

    /**
     * Collections are built only from child nodes, so text conversion is rejected through
     * `LangHelper.throwNotAllowed`.
     */
    public <T> T getValue(String text, Class<T> type) {
        LangHelper.throwNotAllowed();
        return null;
    }
}
