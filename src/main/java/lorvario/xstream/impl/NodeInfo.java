/*
 * A tree node that pairs a parsed element's ElementInfo with the class, object, text and property
 * accessor it maps to, plus a Relationship tag saying how it hangs off its parent. addChild links
 * parent and child in both directions, while findChildren and getPropertyNodeInfo search direct
 * children only. The property predicates all need a parent, a property name and an accessor
 * together. toString renders the node and its whole subtree through XmlStringBuilder, which calls
 * back into xmlAttrs and xmlContent.
 */
package lorvario.xstream.impl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import lorvario.util.lang.XmlStringBuilder;
import lorvario.util.lang.XmlStringViewAdapter;
import lorvario.util.reflect.PropertyAccessor;
import lorvario.util.xml.ElementInfo;

public class NodeInfo extends XmlStringViewAdapter {

    /**
     * Relationship of a node to its parent.
     */
    public enum Relationship {
        /**
         * Default state; isRsResolved counts a node with a parent as unresolved while it stays
         * NONE.
         */
        NONE,
        PROPERTY,
        VALUE,
        LISTELEMENT,
        ELEMENT,
        SKIP
    }

    private ElementInfo elementInfo;
    private Class<?> objectClass;
    private NodeInfo parent;
    /**
     * Starts as NONE, so a freshly created child is unresolved until it gets another value.
     */
    private Relationship relationship = Relationship.NONE;
    private String propertyName;
    private PropertyAccessor propertyAccessor;

    /**
     * Null until the first addChild or setChildren; getChildrenCount and hasChildren treat null as
     * empty.
     */
    private List<NodeInfo> children;

    private String text;
    private Object object;
    private AutoboxRule autoboxBeforeCreateObject;
	
    public ElementInfo getElementInfo() {
        return elementInfo;
    }

    public void setElementInfo(ElementInfo elementInfo) {
        this.elementInfo = elementInfo;
    }

    public Class<?> getObjectClass() {
        return objectClass;
    }

    public void setObjectClass(Class<?> objectClass) {
        this.objectClass = objectClass;
    }

    public NodeInfo getParent() {
        return parent;
    }

    public void setParent(NodeInfo parent) {
        this.parent = parent;
    }

    public Relationship getRelationship() {
        return relationship;
    }

    public void setRelationship(Relationship relationship) {
        this.relationship = relationship;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public PropertyAccessor getPropertyAccessor() {
        return propertyAccessor;
    }

    public void setPropertyAccessor(PropertyAccessor propertyAccessor) {
        this.propertyAccessor = propertyAccessor;
    }

    public List<NodeInfo> getChildren() {
        return children;
    }

    /**
     * Unlike addChild, this does not set the children's parent fields, so isProperty and
     * isRsResolved see them as parentless.
     */
    public void setChildren(List<NodeInfo> children) {
        this.children = children;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
	
	public AutoboxRule getAutoboxBeforeCreateObject() {
		return autoboxBeforeCreateObject;
	}
	
	public void setAutoboxBeforeCreateObject(AutoboxRule autoboxBeforeCreateObject) {
		this.autoboxBeforeCreateObject = autoboxBeforeCreateObject;
	}
    
	public String toString() {
        return new XmlStringBuilder(this).toString();
    }

    public int getChildrenCount() {
        return children == null ? 0 : children.size();
    }

    public boolean hasChildren() {
        return children != null && children.size() > 0;
    }

    /**
     * There is no null guard here, unlike getChildrenCount, so a node that never had a child
     * throws NullPointerException; index must be below getChildrenCount().
     */
    public NodeInfo getChild(int index) {
        return children.get(index);
    }

    /**
     * The three property checks share the same prerequisites; this one and isReadableProperty each
     * test one accessor capability, while isProperty accepts either.
     */
    public boolean isWritableProperty() {
        return parent != null && propertyName != null && propertyAccessor != null && propertyAccessor.canSetProperty();
    }

    public boolean isReadableProperty() {
        return parent != null && propertyName != null && propertyAccessor != null && propertyAccessor.canGetProperty();
    }

    public boolean isProperty() {
        return parent != null && propertyName != null &&
                propertyAccessor != null && (
                propertyAccessor.canSetProperty() || propertyAccessor.canGetProperty()
        );
    }
	
    /**
     * Both checks run before anything changes, so a rejected child leaves this node and the child
     * untouched.
     */
    public void addChild(NodeInfo child) {
        if (children == null) {
            children = new ArrayList<NodeInfo>();
        }
        // Duplicates are found with the list's contains, that is by equals, not only by identity.
        if (children.contains(child)) {
            throw new RuntimeException("Duplicate child: " + child);
        }
        if (child.parent != null) {
            throw new RuntimeException("Child's parent already set: " + child);
        }
        // This back-link is what the property predicates and isRsResolved depend on.
        child.parent = this;
        children.add(child);
    }

    /**
     * A null name matches every child, and a non-null name matches only children whose ElementInfo
     * has that element name; a null r matches any relationship. For example, findChildren(null,
     * null) returns every child, and the result is a new list, empty when nothing matches.
     */
    public List<NodeInfo> findChildren(String name, Relationship r) {
        List<NodeInfo> res = new LinkedList<NodeInfo>();
        if (children != null) {
            for (NodeInfo child : children) {
                boolean f;
                if (name != null) {
                    f = child.elementInfo != null && name.equals(child.elementInfo.getElementName());
                } else {
                    f = true;
                }
                if (f) {
                    if (r != null) {
                        f = r.equals(child.relationship);
                    }
                }
                if (f) {
                    res.add(child);
                }
            }
        }
        return res;
    }

    @Override
    public void xmlAttrs(XmlStringBuilder xb) {
        // The hash code lets the output tell apart nodes whose other attributes are equal.
        xb.attr("hashCode", hashCode());
        xb.attr("objectClass", objectClass);
        xb.attr("relationship", relationship);
        xb.attr("propertyName", propertyName);
        xb.attr("text", text);
        xb.attr("object", object);
    }

    @Override
    public void xmlContent(XmlStringBuilder xb) {
        xb.element(elementInfo);
        xb.element(propertyAccessor);
        // Children render through the same methods, so the output covers the whole subtree.
        xb.elements(children);
    }

    public boolean isRsNone() {
        return Relationship.NONE.equals(relationship);
    }

    public boolean isRsValue() {
        return Relationship.VALUE.equals(relationship);
    }

    public boolean isRsProperty() {
        return Relationship.PROPERTY.equals(relationship);
    }

    public boolean isRsListelement() {
        return Relationship.LISTELEMENT.equals(relationship);
    }

    public boolean isRsElement() {
        return Relationship.ELEMENT.equals(relationship);
    }

    public boolean isRsSkip() {
        return Relationship.SKIP.equals(relationship);
    }

    /**
     * Returns the first matching direct child in list order, or null; propertyName is only
     * dereferenced once a child passes isProperty.
     */
    public NodeInfo getPropertyNodeInfo(String propertyName) {
        if (hasChildren()) {
            Iterator<NodeInfo> iterator = children.iterator();
            while (iterator.hasNext()) {
                NodeInfo ni = iterator.next();
                if (ni.isProperty() && propertyName.equals(ni.getPropertyName())) {
                    return ni;
                }
            }
        }
        return null;
    }

    public boolean isRsResolved() {
        // A root always counts as resolved, while a child needs a relationship other than NONE:
        // PROPERTY gives true, NONE gives false.
        return parent == null || parent != null && relationship != null && !relationship.equals(Relationship.NONE);
    }

}
