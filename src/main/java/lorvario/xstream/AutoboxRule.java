/*
 * Rules that decide how a parsed XML node binds to its parent object. matchAndApply tries a fixed
 * sequence of cases that compare element names and object classes of the node and its parent. The
 * first case that matches sets the node's relationship, property name, accessor or object class,
 * or defers work by storing the rule on the node. A deferred rule is later run through
 * applyBeforeCreateObject, which turns the element's text content into a child property node via
 * XStream.createChildElementNodeAndObject.
 */
package lorvario.xstream;

import java.util.List;
import java.util.Locale;

import lorvario.util.lang.AbstractEntity;
import lorvario.util.reflect.PropertyAccessor;
import lorvario.util.xml.ElementInfo;
import lorvario.xstream.NodeInfo.Relationship;

/**
 * I insert new nodes into tree according this rules
 */
public class AutoboxRule extends AbstractEntity {

	private static final long serialVersionUID = 7724004870278031476L;

	/**
	 * Local element name compared with the node's own local name.
	 */
	String child;

	/**
	 * Compared with isAssignableFrom, so subclasses of this class also match.
	 */
	Class<?> childClass;

	String id;

	/**
	 * Local element name compared with the parent's element, or in the deferred cases with the
	 * node's own element.
	 */
	String parent;

	Class<?> parentClass;

	/**
	 * Name of the parent property the node is bound to, or the property to create in the deferred
	 * cases.
	 */
	String property;

	/**
	 * Name of a Relationship constant, upper-cased in the English locale before valueOf, so
	 * "listelement" becomes LISTELEMENT; an unknown name makes valueOf throw.
	 */
	String relationship;

	/**
	 * @return if it matched and applied
	 */
	protected final boolean matchAndApply(NodeInfo nodeInfo) throws Exception {
		String parentPath = null;
		boolean modified = false;
		String childPath = nodeInfo.getElementInfo().getLocalName();
		NodeInfo parent1 = nodeInfo.getParent();
		Class<?> parentClass1 = parent1 == null ? null : parent1.getObjectClass();

		ElementInfo parentElement = parent1 == null ? null : parent1.getElementInfo();
		if (parentElement != null) {
			parentPath = parentElement.getLocalName();
		}
		Class<?> childClass1 = nodeInfo.getObjectClass();

		// Only nodes not yet bound as a property are rebound here; the two deferred cases below
		// are tested either way.
		if (!nodeInfo.isProperty()) {
			// Matches by parent and child element names and needs the parent's object class,
			// because apply resolves the property against it.
			if (this.parent != null && child != null && property != null && this.parent.equals(parentPath)
					&& this.child.equals(childPath) && parentClass1 != null) {
				apply(nodeInfo, parent1, childClass1);
				modified = true;
			}
			/**
			 * .../parent[]/@property/child[]
			 */
			if (!modified && parentClass != null && child != null && property != null && parentClass1 != null
					&& parentClass.isAssignableFrom(parentClass1) && childClass1 != null && child.equals(childPath)) {
				apply(nodeInfo, parent1, childClass1);
				modified = true;
			}

			/**
			 * .../parent[]/@property/child[]
			 */
			if (!modified && parentClass != null && childClass != null && property != null && parentClass1 != null
					&& parentClass.isAssignableFrom(parentClass1) && childClass1 != null
					&& childClass.isAssignableFrom(childClass1)) {

				// The node keeps its own class and the property type is resolved on the rule's
				// parentClass; if that type cannot take childClass, a List property makes the node
				// a list element and any other type is an error.
				nodeInfo.setObjectClass(childClass1);
				nodeInfo.setRelationship(Relationship.PROPERTY);
				nodeInfo.setPropertyName(property);
				PropertyAccessor accessor = PropertyAccessor.$(parentClass, property);
				Class<?> propertyClass1 = accessor.getPropertyClass(parentClass);
				if (!propertyClass1.isAssignableFrom(childClass)) {
					if (List.class.isAssignableFrom(propertyClass1)) {
						nodeInfo.setRelationship(Relationship.LISTELEMENT);
					} else {
						throw new RuntimeException("Property named '" + property + "' of type '" + propertyClass1
								+ "' is not assignable from '" + childClass + "', parent node: " + this.parent);
					}
				}
				nodeInfo.setPropertyAccessor(accessor);
				modified = true;
			}

			// Without a property, a class match only sets the relationship.
			if (!modified && parentClass != null && childClass != null && relationship != null && parentClass1 != null
					&& parentClass.isAssignableFrom(parentClass1) && childClass1 != null
					&& childClass.isAssignableFrom(childClass1)) {
				nodeInfo.setRelationship(Relationship.valueOf(relationship.toUpperCase(Locale.ENGLISH)));
				modified = true;
			}

			/**
			 * .../parent/child
			 */
			if (!modified && parent != null && child != null && relationship != null && parent.equals(parentPath)
					&& child.equals(childPath)) {
				nodeInfo.setRelationship(Relationship.valueOf(relationship.toUpperCase(Locale.ENGLISH)));
				modified = true;
			}

			/**
			 * .../parent/childClass[]
			 */
			if (!modified && parent != null && childClass != null
					&& relationship != null && parent.equals(parentPath) && childClass1 != null) {
				if (childClass.isAssignableFrom(childClass1)) {
					nodeInfo.setRelationship(Relationship.valueOf(relationship.toUpperCase(Locale.ENGLISH)));
					modified = true;
				}
			}
		}

		/**
		 * .../parent/property[/value()]
		 */
		if (!modified && childClass == null && child == null && parent != null
				&& property != null && parent.equals(childPath)) {
			// The node itself is the parent of the property to create, so the rule's parent name
			// is compared with the node's own name and the rule is stored for later.
			nodeInfo.setAutoboxBeforeCreateObject(this);
			modified = true;
		}

		/**
		 * .../parentClass[]/property[/value()]
		 */
		if (!modified && childClass == null && child == null && parentClass != null
				&& property != null && (nodeInfo.getObjectClass() != null || childClass1 != null)
				&& parentClass.isAssignableFrom(childClass1)) {
			nodeInfo.setAutoboxBeforeCreateObject(this);
			modified = true;
		}
		return modified;
	}

	/**
	 * Binds the node to the named property of its parent's class and lets the property type decide
	 * the node's class. A node without a class takes the property type; a class the property
	 * cannot take becomes a LISTELEMENT of a List property, or is replaced by the property type
	 * otherwise. Example: a List property with child class String gives LISTELEMENT and class
	 * String.
	 */
	private void apply(NodeInfo nodeInfo, NodeInfo parent1, Class<?> childClass1) {
		nodeInfo.setPropertyName(property);
		PropertyAccessor accessor = PropertyAccessor.$(parent1.getObjectClass(), property);
		Class<?> propertyClass = accessor.getPropertyClass(parent1.getObjectClass());
		// Fails with the rule and parent context when no property type was resolved.
		if (propertyClass == null) {
			throw new RuntimeException("Property '" + property + "' was not resolved for "
					+ parent1.getObjectClass() + " (required by " + this + " in context of " + parent1);
		}
		nodeInfo.setPropertyAccessor(accessor);
		if (childClass1 == null) {
			childClass1 = propertyClass;
		}
		if (!propertyClass.isAssignableFrom(childClass1)) {
			if (List.class.isAssignableFrom(propertyClass)) {
				nodeInfo.setRelationship(Relationship.LISTELEMENT);
				nodeInfo.setObjectClass(childClass1);
			} else {
				nodeInfo.setObjectClass(propertyClass);
				nodeInfo.setRelationship(Relationship.PROPERTY);
			}
		} else {
			nodeInfo.setObjectClass(childClass1);
			nodeInfo.setRelationship(Relationship.PROPERTY);
		}
	}

	/**
	 * Repeats the two deferred tests from matchAndApply and creates the property node for the
	 * first that matches.
	 */
	protected final void applyBeforeCreateObject(NodeInfo node, XStream xstream) throws Exception {
		/**
		 * .../parent/property[/value()]
		 */
		if (parent != null && property != null && childClass == null && child == null
				&& parent.equals(node.getElementInfo().getLocalName())) {
			createPropertyNode(node, xstream);
		}

		/**
		 * .../parentClass[]/property[/value()]
		 */
		else if (parentClass != null && property != null && childClass == null && child == null
				&& node.getObjectClass() != null && parentClass.isAssignableFrom(node.getObjectClass())) {
			createPropertyNode(node, xstream);
		}
	}

	/**
	 * Creates a child named by property from the element's text, unless the node already has a
	 * property child of that name or has no text; returns the new node, else null.
	 */
	private NodeInfo createPropertyNode(NodeInfo node, XStream xstream) throws Exception {
		NodeInfo result = null;
		NodeInfo propertyNode = node.getPropertyNodeInfo(property);
		String content = node.getElementInfo().getContent();
		if (propertyNode == null && content != null) {
			result = xstream.createChildElementNodeAndObject(node, property, content);
		}
		return result;
	}
}
