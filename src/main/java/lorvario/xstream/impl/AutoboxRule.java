/*
 * Rule that decides how an XML element hangs off its parent: as a named property, a list element,
 * or a given relationship. A rule matches by element local names (`parent`/`child`) or by classes
 * (`parentClass`/`childClass`). `apply(NodeInfo, XStreamBase)` tries the combinations in a fixed
 * order and stops at the first match, setting the node's object class, relationship, property name
 * and accessor. The two property-only forms instead register the rule on the node with
 * `setAutoboxBeforeCreateObject`; `applyBeforeCreateObject` later turns the element's text content
 * into a child property node through the `XStreamBase`. `toString` renders the rule as XML
 * attributes.
 */
package lorvario.xstream.impl;

import java.util.List;
import java.util.Locale;

import lorvario.util.lang.XmlStringBuilder;
import lorvario.util.lang.XmlStringViewAdapter;
import lorvario.util.reflect.PropertyAccessor;
import lorvario.util.xml.ElementInfo;
import lorvario.xstream.impl.NodeInfo.Relationship;

/**
 * Sample:
 * <pre>
 *   &lt;autobox parent="body"
 *     child="bodyY" property="y" /&gt;
 *   &lt;autobox parent="body"
 *     child="CV" property="CV" /&gt;
 *   &lt;autobox parentClass="BodyDef" childClass="lorvario.DoubleVect" property="y" /&gt;
 * </pre>
 */
public class AutoboxRule extends XmlStringViewAdapter {
    /**
     * Each field left null disables every match case that needs it; the case taken depends on
     * which of these are set.
     */
    String child;
    Class<?> childClass;
    String id;
    String parent;
    Class<?> parentClass;
    String property;
    String relationship;

    public String getProperty() {
        return property;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProperty(String property) {
        this.property = property;
    }

    public Class<?> getParentClass() {
        return parentClass;
    }

    public void setParentClass(Class<?> parentClass) {
        this.parentClass = parentClass;
    }

    public Class<?> getChildClass() {
        return childClass;
    }

    public void setChildClass(Class<?> childClass) {
        this.childClass = childClass;
    }

    public String getParent() {
        return parent;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public String getChild() {
        return child;
    }

    public void setChild(String child) {
        this.child = child;
    }

    public String getRelationship() {
        return relationship;
    }

    public void setRelationship(String relationship) {
        this.relationship = relationship;
    }

    /**
     * Relies on `xmlAttrs` below; since `xmlContent` writes nothing, the rule prints as attributes
     * only.
     */
    public String toString() {
        return new XmlStringBuilder(this).toString();
    }

    @Override
    public void xmlAttrs(XmlStringBuilder sb) {
        sb.attr("id", id);
        sb.attr("property", this.property);
        sb.attr("parent", parent);
        sb.attr("parentClass", parentClass);
        sb.attr("child", child);
        sb.attr("childClass", childClass);
        sb.attr("relationship", relationship);
    }

    /**
     * @param nodeInfo
     * @param xstream
     * @return true if applied
     */
    protected boolean apply(NodeInfo nodeInfo, XStreamBase xstream) {
        // Once set, `result` skips every later case, so the earlier case in source order wins when
        // a rule fits several.
        boolean result = false;
        String nodeName = nodeInfo.getElementInfo().getLocalName();

        // The parent is null for a root node; its class and name then stay null. Name comparisons
        // with `equals(null)` fail, so name-based cases cannot match a root.
        NodeInfo parentNodeInfo = nodeInfo.getParent();
        Class<?> parentClass = parentNodeInfo == null ? null : parentNodeInfo.getObjectClass();
        ElementInfo parentElementInfo = parentNodeInfo == null ? null : parentNodeInfo.getElementInfo();
        String parentNodeName = parentElementInfo == null ? null : parentElementInfo.getLocalName();
        Class<?> childClass = nodeInfo.getObjectClass();

        // The five cases below match a child against its parent and are skipped for a node already
        // marked as a property; the two property-only cases after this block run either way.
        if (!nodeInfo.isProperty()) {

            /**
             * parent && child
             */
            if (!result && this.parent != null && this.child != null && property != null) {
                if (this.parent.equals(parentNodeName) && this.child.equals(nodeName) && parentClass != null) {
                    apply(nodeInfo, parentNodeInfo, childClass);
                    result = true;
                }
            }

            /**
             * parentClass & child
             */
            if (!result && this.parentClass != null && this.child != null && property != null) {
                if (parentClass != null && this.parentClass.isAssignableFrom(parentClass) && childClass != null
                    && this.child.equals(nodeName)) {
                    apply(nodeInfo, parentNodeInfo, childClass);
                    result = true;
                }
            }

            /**
             * parentClass & childClass
             */
            if (!result && this.parentClass != null && this.childClass != null && property != null) {
                if (parentClass != null && this.parentClass.isAssignableFrom(parentClass) && childClass != null
                    && this.childClass.isAssignableFrom(childClass)) {
                    nodeInfo.setObjectClass(childClass);
                    nodeInfo.setRelationship(Relationship.PROPERTY);
                    nodeInfo.setPropertyName(property);
                    PropertyAccessor propertyAccessor = PropertyAccessor.$(this.parentClass, this.property);
                    Class<?> propertyClass = propertyAccessor.getPropertyClass(this.parentClass);
                    if (!propertyClass.isAssignableFrom(this.childClass)) {
                        if (List.class.isAssignableFrom(propertyClass)) {
                            nodeInfo.setRelationship(Relationship.LISTELEMENT);
                        } else {
                            throw new RuntimeException("Property named '" + this.property + "' of type '"
                                + propertyClass + "' is not assignable from '" + this.childClass + "', parent node: "
                                + this.parent);
                        }
                    }
                    nodeInfo.setPropertyAccessor(propertyAccessor);
                    result = true;
                }
            }

            /**
             * parentClass & childClass & relationship
             */
            if (!result && this.parentClass != null && this.childClass != null && this.relationship != null) {
                if (parentClass != null && this.parentClass.isAssignableFrom(parentClass) && childClass != null
                    && this.childClass.isAssignableFrom(childClass)) {
                    nodeInfo.setRelationship(Relationship.valueOf(this.relationship.toUpperCase(Locale.ENGLISH)));
                    result = true;
                }
            }

            /**
             * parent & child & relationship
             */
            if (!result && this.parent != null && this.child != null && this.relationship != null) {
                if (this.parent.equals(parentNodeName) && this.child.equals(nodeName)) {
                    nodeInfo.setRelationship(Relationship.valueOf(this.relationship.toUpperCase(Locale.ENGLISH)));
                    result = true;
                }
            }
        }

        /**
         * parent & property
         */
        if (!result && this.childClass == null && this.child == null && this.parent != null && this.property != null) {
            if (this.parent.equals(nodeName)) {
                nodeInfo.setAutoboxBeforeCreateObject(this);
                result = true;
            }
        }

        /**
         * parentClass & property
         */
        if (!result && this.childClass == null && this.child == null && this.parentClass != null
            && this.property != null) {
            if (nodeInfo.getObjectClass() != null || childClass != null) {
                if (this.parentClass.isAssignableFrom(childClass)) {
                    nodeInfo.setAutoboxBeforeCreateObject(this);
                    result = true;
                }
            }
        }

        return result;
    }

    /**
     * Resolves the accessor on the parent's actual class and throws if the property type cannot be
     * found. A null child class falls back to the property type. When the property type accepts
     * the child class, the node becomes a `PROPERTY` of the child class. Otherwise a `List`
     * property makes it a `LISTELEMENT` of the child class, and anything else a `PROPERTY` of the
     * property type. For example, a `List` property with child `Double` gives `LISTELEMENT`; a
     * `double` property with child `String` gives `PROPERTY` with class `double`.
     */
    private void apply(NodeInfo nodeInfo, NodeInfo parentNodeInfo, Class<?> childClass) {
        /**
         * apply rule
         */
        nodeInfo.setPropertyName(property);
        PropertyAccessor propertyAccessor = PropertyAccessor.$(parentNodeInfo.getObjectClass(), property);
        Class<?> propertyClass = propertyAccessor.getPropertyClass(parentNodeInfo.getObjectClass());
        if (propertyClass == null) {
            throw new RuntimeException("Property '" + property + "' was not resolved for " +
                parentNodeInfo.getObjectClass() + " (required by " + this + " in context of " + parentNodeInfo);
        }
        nodeInfo.setPropertyAccessor(propertyAccessor);
        if (childClass == null) {
            childClass = propertyClass;
        }
        /**
         * handle property/list case
         */
        if (!propertyClass.isAssignableFrom(childClass)) {
            if (List.class.isAssignableFrom(propertyClass)) {
                nodeInfo.setRelationship(Relationship.LISTELEMENT);
                nodeInfo.setObjectClass(childClass);
            } else {
                nodeInfo.setObjectClass(propertyClass);
                nodeInfo.setRelationship(Relationship.PROPERTY);
            }
        } else {
            nodeInfo.setObjectClass(childClass);
            nodeInfo.setRelationship(Relationship.PROPERTY);
        }
    }

    /**
     * Repeats the checks of the two property-only cases in `apply`, so only rules stored by those
     * cases do anything here. Both branches end in `createPropertyNode`.
     */
    protected void applyBeforeCreateObject(NodeInfo nodeInfo, XStreamBase xstream) throws IllegalAccessException,
        InstantiationException {
        /**
         * parent + property
         */
        if (this.parent != null && this.property != null && this.childClass == null && this.child == null
            && this.parent.equals(nodeInfo.getElementInfo().getLocalName())) {
            createPropertyNode(nodeInfo, xstream);
        }

        /**
         * parentClass && property 
         */
        else if (this.parentClass != null && this.property != null && this.childClass == null && this.child == null) {
            Class<?> childClass = nodeInfo.getObjectClass();
            if (childClass != null) {
                if (this.parentClass.isAssignableFrom(childClass)) {
                    createPropertyNode(nodeInfo, xstream);
                }
            }
        }
    }

    /**
     * Creates the child only when the node has no child for this property yet and the element has
     * text content; otherwise it returns null. For example, `<body>5</body>` under a rule with
     * `parent="body"` and `property="y"` asks the `XStreamBase` for a child named "y" with content
     * "5". Callers here ignore the returned node.
     */
    private NodeInfo createPropertyNode(NodeInfo nodeInfo, XStreamBase xstream) throws IllegalAccessException,
        InstantiationException {
        /**
         * create property node and set content
         */
        NodeInfo propertyNodeInfo = nodeInfo.getPropertyNodeInfo(this.property);
        String content = nodeInfo.getElementInfo().getContent();
        NodeInfo result = null;
        if (propertyNodeInfo == null && content != null) {
            result = xstream.createChildElementNodeAndObject(nodeInfo, this.property, content);
        }
        return result;
    }

    /**
     * Left empty so the rule is written as a single element with attributes and no body.
     */
    @Override
    public void xmlContent(XmlStringBuilder sb) {
    }
}
