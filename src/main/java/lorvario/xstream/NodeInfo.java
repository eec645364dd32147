/*
 * Tree node that pairs a parsed XML element with the object built from it and with how that object
 * attaches to its parent. Children are linked through addChild, which sets each child's parent
 * once. Autobox rules then fill in the relationship, property name, accessor and object class, and
 * the node parsers read them. A node counts as a property only when it has a parent, a property
 * name and an accessor that can read or write.
 */
package lorvario.xstream;

import java.util.ArrayList;
import java.util.List;

import lorvario.util.lang.AbstractEntity;
import lorvario.util.reflect.PropertyAccessor;
import lorvario.util.xml.ElementInfo;

public class NodeInfo extends AbstractEntity {

	/**
	 * How a node attaches to its parent; NONE is the unresolved default.
	 */
	public static enum Relationship {
		NONE, PROPERTY, VALUE, LISTELEMENT, ELEMENT, SKIP
	}

	private static final long serialVersionUID = -4175225667039957884L;

	/**
	 * Rule stored by AutoboxRule.matchAndApply, to be run later through applyBeforeCreateObject.
	 */
	private AutoboxRule autoboxBeforeCreateObject;

	private List<NodeInfo> children;

	private ElementInfo elementInfo;

	private Object object;

	private Class<?> objectClass;

	/**
	 * Not serialized, so after deserialization every node has no parent: it counts as resolved and
	 * never as a property.
	 */
	private transient NodeInfo parent;

	private PropertyAccessor propertyAccessor;

	private String propertyName;

	private String text;

	private Relationship relationship = Relationship.NONE;

	public final ElementInfo getElementInfo() {
		return elementInfo;
	}

	public final void setElementInfo(ElementInfo elementInfo) {
		this.elementInfo = elementInfo;
	}

	public final Class<?> getObjectClass() {
		return objectClass;
	}

	public final void setObjectClass(Class<?> objectClass) {
		this.objectClass = objectClass;
	}

	public final NodeInfo getParent() {
		return parent;
	}

	public final Relationship getRelationship() {
		return relationship;
	}

	public final void setRelationship(Relationship relationship) {
		this.relationship = relationship;
	}

	public final String getPropertyName() {
		return propertyName;
	}

	public final void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	public final PropertyAccessor getPropertyAccessor() {
		return propertyAccessor;
	}

	public final void setPropertyAccessor(PropertyAccessor accessor) {
		this.propertyAccessor = accessor;
	}

	public final List<NodeInfo> getChildren() {
		return children;
	}

	public final String getText() {
		return text;
	}

	public final void setText(String text) {
		this.text = text;
	}

	public final Object getObject() {
		return object;
	}

	public final void setObject(Object obj) {
		this.object = obj;
	}

	public final AutoboxRule getAutoboxBeforeCreateObject() {
		return autoboxBeforeCreateObject;
	}

	public final void setAutoboxBeforeCreateObject(AutoboxRule autoboxedBeforeCreateObject) {
		this.autoboxBeforeCreateObject = autoboxedBeforeCreateObject;
	}

	/**
	 * Zero when no child was added, since the list is created on the first addChild.
	 */
	public final int getChildrenCount() {
		return children == null ? 0 : children.size();
	}

	/**
	 * Callers check getChildrenCount first: with no children the list is null.
	 */
	public final NodeInfo getChild(int n) {
		return children.get(n);
	}

	public final boolean isProperty() {
		return parent != null && propertyName != null && propertyAccessor != null
				&& (propertyAccessor.canSetProperty() || propertyAccessor.canGetProperty());
	}

	/**
	 * Rejects a child equal to one already present or attached elsewhere, so each node has at most
	 * one parent.
	 */
	public final void addChild(NodeInfo child) {
		if (children == null) {
			children = new ArrayList<NodeInfo>();
		}
		if (children.contains(child)) {
			throw new RuntimeException("Duplicate child: " + child);
		}
		if (child.parent != null) {
			throw new RuntimeException("Child's parent already set: " + child);
		}
		child.parent = this;
		children.add(child);
	}

	public final boolean isRsNone() {
		return Relationship.NONE.equals(relationship);
	}

	public final boolean isRsValue() {
		return Relationship.VALUE.equals(relationship);
	}

	public final boolean isRsProperty() {
		return Relationship.PROPERTY.equals(relationship);
	}

	public final boolean isRsSkip() {
		return Relationship.SKIP.equals(relationship);
	}

	/**
	 * @return finds property node by it's name, or returns null
	 */
	public final NodeInfo getPropertyNodeInfo(String property) {
		boolean result = false;
		NodeInfo res = null;
		// Returns the first child that is a property with the given name, or null when there is
		// none or no children.
		result = children != null && children.size() > 0;
		if (result) {
			for (NodeInfo nodeInfo : children) {
				if (nodeInfo.isProperty() && property.equals(nodeInfo.propertyName)) {
					res = nodeInfo;
					break;
				}
			}
		}
		return res;
	}

	public final boolean isRsResolved() {
		// A root node is always resolved; any other node is resolved once its relationship is
		// non-null and not NONE.
		return parent == null || parent != null && relationship != null && !relationship.equals(Relationship.NONE);
	}
}
