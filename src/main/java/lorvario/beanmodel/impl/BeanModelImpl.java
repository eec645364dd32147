/*
 * Represents one node in a tree of bean models. Each node holds an object value, its declared
 * type, a descriptor marking it simple, compound or collection, a parent link and an ordered child
 * list. The node only stores state filled in through its setters. Operations that change the tree
 * or the value are handed to the shared BeanModelManagerImpl with this node as the argument; these
 * include adding or removing elements, creating or replacing values, text conversion and sorting.
 * The node also writes itself out as XML attributes and nested content.
 */
package lorvario.beanmodel.impl;

import java.util.ArrayList;
import java.util.List;

import lorvario.beanmodel.BeanDescriptor;
import lorvario.beanmodel.BeanModel;
import lorvario.beanmodel.BeanModelInfo;
import lorvario.beanmodel.BeanPropertyInfo;
import lorvario.util.lang.XmlStringBuilder;
import lorvario.util.lang.XmlStringViewAdapter;
import lorvario.util.reflect.PropertyAccessor;

public class BeanModelImpl extends XmlStringViewAdapter implements BeanModel {

    private static final long serialVersionUID = -9102422642029654004L;

    Class<?> type;

    boolean detached;

    BeanDescriptor descriptor;

    List<Class<?>> elementInstanceTypes;

    List<BeanModel> children;

    Class<?> elementType;

    String name;

    BeanModelInfo info;

    PropertyAccessor propertyAccessor;

    BeanPropertyInfo propertyInfo;

    List<Class<?>> instanceTypes;

    String description;

    BeanModelImpl parent;

    Object value;

    List<Object> valueList;

    /**
     * Shared manager that every delegating method calls; it must be set through setManager before
     * those methods run, or they throw NullPointerException.
     */
    BeanModelManagerImpl manager;

    public BeanModelImpl() {
    }


    public BeanModel addElement() {
        return manager.addElement(this);
    }

    public BeanModel addElement(Class<?> instanceType) {
        return manager.addElement(this, instanceType);
    }

    public BeanModel addElement(Class<?> instanceType, int index) {
        return manager.addElement(this, instanceType, index);
    }

    public void addElement(BeanModel element, int index) {
        // The element is cast to BeanModelImpl, so passing any other BeanModel implementation
        // fails with ClassCastException.
        manager.addElement(this, (BeanModelImpl) element, index);
    }

    public boolean containsChild(BeanModel element) {
        // A null child list counts as having no children, so this returns false instead of
        // throwing.
        return children != null && children.contains(element);
    }

    public Object createValue() {
        return manager.createValue(this);
    }

    public Object createValue(Class<?> type) {
        return manager.createValue(this, type);
    }

    public BeanModel getChild(int index) {
        // There is no null guard here. A node whose children list is null throws
        // NullPointerException, and an index outside 0 to getSize() - 1 throws
        // IndexOutOfBoundsException.
        return children.get(index);
    }

    public BeanModel getChildByName(String name) {
        // Linear scan that returns the first child whose name matches, so with duplicate names the
        // earlier child wins. A null children list or a null name argument throws
        // NullPointerException.
        for (BeanModel child : children) {
            if (name.equals(child.getName())) {
                return child;
            }
        }
        return null;
    }

    public BeanModel getChildByType(Class<?> type) {
        for (BeanModel child : children) {
            // Matches subtypes too: asking for List returns the first child, in list order, whose
            // type is ArrayList or any other List implementation.
            if (type.isAssignableFrom(child.getType())) {
                return child;
            }
        }
        return null;
    }

    public List<BeanModel> getChildren() {
        return children;
    }

    public List<BeanModel> getChildren(BeanDescriptor descriptor) {
        // Always returns a new list, empty when there are no children, so callers can change it
        // without touching this node's children.
        List<BeanModel> result = new ArrayList<BeanModel>();
        if (children != null) {
            for (BeanModel child : children) {
                if (descriptor.equals(child.getDescriptor())) {
                    result.add(child);
                }
            }
        }
        return result;
    }

    public String getDescription() {
        return description;
    }

    public BeanDescriptor getDescriptor() {
        return descriptor;
    }

    public String getDisplayName() {
        return manager.getDisplayName(this);
    }

    public List<Class<?>> getElementInstanceTypes() {
        return elementInstanceTypes;
    }

    public Class<?> getElementType() {
        return elementType;
    }

    public BeanModelInfo getInfo() {
        return info;
    }

    public List<Class<?>> getInstanceTypes() {
        return instanceTypes;
    }

    public BeanModelManagerImpl getManager() {
        return manager;
    }

    public String getName() {
        return name;
    }

    public BeanModel getParent() {
        return parent;
    }

    public PropertyAccessor getPropertyAccessor() {
        return propertyAccessor;
    }

    public BeanPropertyInfo getPropertyInfo() {
        return propertyInfo;
    }

    public int getSize() {
        // A null child list is reported as size 0, consistent with containsChild and indexOf.
        return children == null ? 0 : children.size();
    }

    public Class<?> getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }

    public String getValueAsText() {
        return manager.getValueAsText(this);
    }

    public List<Object> getValueList() {
        return valueList;
    }

    public int indexOf() {
        // Position of this node in its parent's child list; -1 for a node without a parent or one
        // that is missing from the parent's list.
        return parent == null ? -1 : parent.indexOf(this);
    }

    public int indexOf(BeanModel element) {
        return children == null ? -1 : children.indexOf(element);
    }

    public boolean isCollection() {
        // The constant is the receiver, so a node with a null descriptor is simply not a
        // collection rather than an error.
        return BeanDescriptor.COLLECTION.equals(descriptor);
    }

    public boolean isCompound() {
        return BeanDescriptor.COMPOUND.equals(descriptor);
    }

    public boolean isDetached() {
        return detached;
    }

    public boolean isSimple() {
        return BeanDescriptor.SIMPLE.equals(descriptor);
    }

    public boolean isValueNull() {
        return value == null;
    }

    public void rebuild() {
        // Re-reads this node's value from the parent's current value through the property
        // accessor, so it needs both a parent and an accessor. Calling it on a root node throws
        // NullPointerException.
        value = propertyAccessor.getProperty(parent.getValue());
        // A fresh model is built for the new value, but only its children are kept, so this node
        // object stays in place in the tree and references to it remain valid.
        children = manager.buildBeanModel(value, parent, 0).children;
        // Listeners are notified only after both the value and the children have been replaced.
        manager.fireBeanModelChanged(this);
    }

    public int removeElement(BeanModel element) {
        // Same cast as addElement(BeanModel, int): the element must be a BeanModelImpl.
        return manager.removeElement((BeanModelImpl) element);
    }

    public Object removeValue() {
        return manager.removeValue(this);
    }

    public Object replaceValue(Object newValue) {
        return manager.replaceValue(this, newValue);
    }

    public Object replaceValueFromText(String newValue) {
        return manager.replaceValueFromText(this, newValue);
    }

    public void setChildren(List<BeanModel> children) {
        this.children = children;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptor(BeanDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public void setDetached(boolean detached) {
        this.detached = detached;
    }

    public void setElementInstanceTypes(List<Class<?>> elementInstanceTypes) {
        this.elementInstanceTypes = elementInstanceTypes;
    }

    public void setElementType(Class<?> elementType) {
        this.elementType = elementType;
    }

    public void setInfo(BeanModelInfo info) {
        this.info = info;
    }

    public void setInstanceTypes(List<Class<?>> instanceTypes) {
        this.instanceTypes = instanceTypes;
    }

    public void setManager(BeanModelManagerImpl manager) {
        this.manager = manager;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent(BeanModelImpl parent) {
        this.parent = parent;
    }

    public void setPropertyAccessor(PropertyAccessor propertyAccessor) {
        this.propertyAccessor = propertyAccessor;
    }

    public void setPropertyInfo(BeanPropertyInfo propertyInfo) {
        this.propertyInfo = propertyInfo;
    }

    public void setType(Class<?> type) {
        this.type = type;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void setValueList(List<Object> valueList) {
        this.valueList = valueList;
    }

    public void sortChildren() {
        manager.sortCollectionChildren(this);
    }

    public void sortChildren(List<BeanModel> children) {
        manager.sortCollectionChildren(this, children);
    }


    @Override
    public void xmlAttrs(XmlStringBuilder xb) {
        // Inherited attributes are written first, then this node's own fields.
        super.xmlAttrs(xb);
        xb.attr("name", name);
        xb.attr("type", type);
        xb.attr("descriptor", descriptor);
        xb.attr("elementType", elementType);
        xb.attr("detached", detached);
        xb.attr("info", info);
        xb.attr("description", description);
    }


    @Override
    public void xmlContent(XmlStringBuilder xb) {
        super.xmlContent(xb);
        // Content is written in a fixed order: accessor, value, children, then element instance
        // types. Reordering these lines changes the XML text produced.
        xb.element(propertyAccessor, "propertyAccessor");
        xb.element(value, "value");
        xb.elements(children, "children");
        xb.elements(elementInstanceTypes, "elementInstanceTypes");
    }
}
