/*
 * Turns a SAX event stream into Java objects. elementBegin builds a NodeInfo for each data
 * element, resolving its class and its relationship to the parent node (root, property, list or
 * collection element, value, or skip), turns its attributes into child nodes, and pushes it on
 * nodeInfoStack. elementEnd fills in the element's text, creates the object through a converter,
 * an enum constant or reflective instantiation, wires the already built children into it, and
 * appends root objects to objects. Elements in the xstream namespace carry directives that
 * register aliases and converters instead of producing objects, and the skip counter swallows
 * whole subtrees of skipped nodes.
 */
package lorvario.xstream.impl;

import lorvario.xstream.INodeRelationshipResolver;
import java.lang.reflect.Array;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import lorvario.util.lang.LangHelper;
import lorvario.util.lang.StringHelper;
import lorvario.util.lang.bean.impl.BeanHelper;
import lorvario.util.lang.event.EventHelper;
import lorvario.util.log.Log;
import lorvario.util.log.LogFactory;
import lorvario.util.reflect.PropertyAccessor;
import lorvario.util.reflect.ReflectHelper;
import lorvario.util.xml.ElementInfo;
import lorvario.util.xml.SaxHandler;

import org.xml.sax.Attributes;

public abstract class XStreamBase extends SaxHandler
{
    /**
     * The alias, node-type and converter directives all read their class from an attribute named
     * class; only the alias name uses a separate attribute.
     */
    static final String ATTR_ALIAS_CLASS = "class";

    static final String ATTR_ALIAS_NAME = "name";

    static final String ATTR_CLASS = "class";

    static final String ATTR_CONVERTER_CLASS = "class";

    static final String EL_ALIAS = "alias";

    static final String EL_CONVERTER = "converter";

    static final String EL_XSTREAM = "xstream";

    final static char INNER_CLASS_SEPARATOR = '$';

    /**
     * Element local names use this character where a nested class name has '$', which is not a
     * legal XML name character; resolveClass replaces every occurrence, so Outer_Inner is looked
     * up as Outer$Inner.
     */
    final static char INNER_CLASS_XML_SEPARATOR = '_';

    /**
     * Elements and attributes in this namespace are directives for the parser rather than data:
     * isXStreamElement tests element URIs against it, and createNodeInfo and resolve test
     * attributes against it.
     */
    static final String URI_XSTREAM = "http://lorvario.eu/schema/xstream";

    /**
     * These are instance fields, so each handler computes its own event names;
     * EVENT_OBJECT_CREATED is the class-derived prefix followed by a fixed suffix.
     */
    String EVENT_PREFIX = EventHelper.getEventPrefix(XStreamBase.class);

    String EVENT_OBJECT_CREATED = EVENT_PREFIX + "EVENT_OBJECT_CREATED";

    protected transient Log log = LogFactory.getLog(getClass());

    protected transient BeanHelper beanHelper = new BeanHelper();

    protected BasicConverter basicConverter = new BasicConverter();

    protected CollectionsConverter collectionsConverter = new CollectionsConverter();

    /**
     * Keyed by exact class; registerConverter fills it, and getConverter also stores the outcome
     * of each inexact lookup here, including null when nothing matched.
     */
    protected Map<Class<?>, AbstractConverter<?>> converters = new HashMap<Class<?>, AbstractConverter<?>>();

    /**
     * Consulted by getClass after primitive names and before reflective loading; a later
     * registration under the same alias replaces the earlier class.
     */
    protected Map<String, Class<?>> aliases = new HashMap<String, Class<?>>();

    private INodeRelationshipResolver nodeRelationshipResolver;

    /**
     * Holds one entry per open data element that was not skipped; the top is the parent for the
     * next element, and a size of 1 marks a root.
     */
    protected Stack<NodeInfo> nodeInfoStack = new Stack<NodeInfo>();

    /**
     * Root objects in document order; elementEnd appends to it and nothing in this class clears
     * it, so repeated parses accumulate here.
     */
    protected List<Object> objects = new ArrayList<Object>();

    /**
     * Depth of open elements inside a skipped subtree, 0 when processing normally. For a skipped a
     * containing b: begin a sets 1, begin b makes 2, end b makes 1, end a makes 0, and nothing
     * under a reaches the stack.
     */
    private int skip;
    /**
     * When true, an unqualified class attribute names the node's type and is not turned into a
     * child property node.
     */
    private boolean useClassAttributeForNodeType;

    /**
     * Built-in converters are registered first so their classes and aliases resolve before any
     * document is parsed; converter directives in a document can later replace them class by
     * class.
     */
    public XStreamBase()
    {
        registerConverter(basicConverter);
        registerConverter(collectionsConverter);
    }

    public List<Object> getObjects()
    {
        return objects;
    }

    public INodeRelationshipResolver getNodeRelationshipResolver()
    {
        return nodeRelationshipResolver;
    }

    public void setNodeRelationshipResolver(INodeRelationshipResolver nodeRelationshipResolver)
    {
        this.nodeRelationshipResolver = nodeRelationshipResolver;
    }

    public boolean isUseClassAttributeForNodeType() {
        return useClassAttributeForNodeType;
    }

    public void setUseClassAttributeForNodeType(boolean useClassAttributeForNodeType) {
        this.useClassAttributeForNodeType = useClassAttributeForNodeType;
    }

    @Override
    public final void elementBegin(ElementInfo elementInfo)
    {
        try
        {
            // Inside a skipped subtree only the depth is tracked; the matching elementEnd calls
            // undo it.
            if (skip > 0)
            {
                skip++;
                return;
            }

            // Directive elements get no node here; they are acted on in elementEnd.
            if (isXStreamElement(elementInfo)) return;

            // Null for a root element, in which case createNodeInfo links no parent.
            NodeInfo parentNodeInfo = getCurrentNodeInfo();
            try
            {
                NodeInfo nodeInfo = createNodeInfo(parentNodeInfo, elementInfo);

                // A SKIP node is removed from its parent's children so processChildren and
                // createObjectInternal never see it, and skip = 1 counts this element itself so
                // its own end event is swallowed along with its descendants.
                if (nodeInfo.isRsSkip())
                {
                    // for these cases we have to currently skip node completely
                    // and don't keep it on the stack
                    parentNodeInfo.getChildren().remove(nodeInfo);
                    skip = 1;
                }
                else
                {
                    nodeInfoStack.push(nodeInfo);
                }
            }
            catch (Exception e)
            {
                // Node creation failures are passed to handle with both the parent node and the
                // element in the message.
                handle("Failed to create node info ("
                        + parentNodeInfo + ") from element ("
                        + elementInfo + ")", e);
            }
        }
        catch (Exception e)
        {
            handle(e);
        }
    }

    @Override
    public final void elementEnd(ElementInfo elementInfo)
    {
        try
        {
            // Each end inside a skipped subtree lowers the depth, and the end of the skipped
            // element itself brings it back to 0.
            if (skip > 0)
            {
                skip--;
                return;
            }

            // Directives take effect at their end tag, so an alias or converter declared here
            // applies to data elements that begin afterwards; an unknown name in the namespace is
            // an error.
            if (isXStreamElement(elementInfo))
            {
                if (processXStreamElement(elementInfo))
                {
                }
                else
                {
                    throw new RuntimeException("Unexpected XStream element: "
                            + elementInfo);
                }
            }
            else
            {
                NodeInfo currInfo = getCurrentNodeInfo();
                if (currInfo != null)
                {
                    // collect character data
                    currInfo.setText(elementInfo.getContent());

                    // Every child element has already ended, so the child objects exist and
                    // createObject can wire them in.
                    createObject(currInfo);

                    // A size of 1 means no enclosing data node, so this object is a result; nested
                    // objects reach the caller only through their parents.
                    if (nodeInfoStack.size() == 1)
                    {
                        objects.add(currInfo.getObject());
                    }
                    nodeInfoStack.pop();
                }
            }

        }
        catch (Exception e)
        {
            handle(e);
        }
    }

    protected void handle(Exception e)
    {
        LangHelper.handleRuntime(e);
    }

    protected void handle(String message, Exception e)
    {
        LangHelper.throwRuntime(message, e);
    }

    protected void fireEvent(String eventName, Object... args)
    {
        beanHelper.fireEvent(eventName, args);
    }

    /**
     * Null when no data element is open, that is before the root or between roots.
     */
    protected NodeInfo getCurrentNodeInfo()
    {
        return nodeInfoStack.isEmpty() ? null : nodeInfoStack.peek();
    }

    protected boolean isXStreamElement(ElementInfo elementInfo)
    {
        return URI_XSTREAM.equals(elementInfo.getUri());
    }

    /**
     * Resolution order is primitive names known to BasicConverter, then aliases, then reflective
     * loading, so an alias cannot shadow a primitive name. A null name gives null; a failed load
     * gives null when silent and otherwise goes to handle with the name.
     */
    protected Class<?> getClass(String name, boolean silent)
    {
        Class<?> result = null;
        if (name != null)
        {
            result = BasicConverter.getPrimitiveClass(name);

            if (result == null)
            {
                result = aliases.get(name);
            }
            if (result == null)
            {
                try
                {
                    result = ReflectHelper.getClass(name);
                }
                catch (Exception e)
                {
                    if (!silent)
                    {
                        handle("Class not found: " + name, e);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Children of a node whose class is a List, a Map or an array become ELEMENT nodes in resolve;
     * other collection types such as Set take the ordinary property path.
     */
    protected boolean isCollection(NodeInfo nodeInfo)
    {
        return (nodeInfo.getObjectClass() != null)
                &&
                (List.class.isAssignableFrom(nodeInfo.getObjectClass())
                        ||
                        Map.class.isAssignableFrom(nodeInfo.getObjectClass())
                        ||
                        nodeInfo.getObjectClass().isArray());
    }

    /**
     * The class is resolved at registration time and not silently, so an unknown class name is
     * reported through handle.
     */
    public void registerAlias(String alias, String className)
    {
        registerAlias(alias, getClass(className, false));
    }

    public void registerAlias(String alias, Class<?> clazz)
    {
        aliases.put(alias, clazz);
    }

    /**
     * Each supported class is mapped to this converter, replacing any earlier converter for that
     * class, and the converter's own aliases are registered too; the last registration for a class
     * wins.
     */
    protected void registerConverter(AbstractConverter<?> converter)
    {
        for (Class<?> clazz : converter.getSupportedClasses())
        {
            converters.put(clazz, converter);
        }
        for (String alias : converter.getAliases())
        {
            registerAlias(alias, converter.getAliasClass(alias));
        }
    }

    /**
     * Lookup falls back in order: exact class, then any registered class that is a subtype of
     * objectClass, then the List or Map converter for List or Map implementations. For example a
     * request for LinkedList with only List registered passes the first two steps and gets the
     * List converter.
     */
    protected AbstractConverter<?> getConverter(Class<?> objectClass)
    {
        if (objectClass == null) throw new NullPointerException("objectClass is null");
        AbstractConverter<?> result = converters.get(objectClass);
        if (result == null)
        {
            // try to find a registered subtype
            for (Class<?> clazz : converters.keySet())
            {
                // The null check passes over cached misses; which matching subtype wins when
                // several match depends on HashMap iteration order.
                if (objectClass.isAssignableFrom(clazz) && converters.get(clazz) != null)
                {
                    result = converters.get(clazz);
                    // Returning straight after the put keeps the map from changing while its key
                    // set is still being iterated.
                    converters.put(objectClass, result);
                    return result;
                }
            }

            // try collection implementation again
            if (result == null)
            {
                if (List.class.isAssignableFrom(objectClass))
                {
                    result = converters.get(List.class);
                }
            }

            if (result == null)
            {
                if (Map.class.isAssignableFrom(objectClass))
                {
                    result = converters.get(Map.class);
                }
            }

            // A null result is cached too; since get returns null either way, later lookups for
            // this class repeat the search.
            converters.put(objectClass, result);
            return result;
        }
        return result;
    }

    /**
     * Same lookup as getConverter, but a missing converter is an error instead of null.
     */
    protected AbstractConverter<?> getValidConverter(Class<?> clazz)
    {
        AbstractConverter<?> converter = getConverter(clazz);
        if (converter == null)
        {
            throw new RuntimeException("No converter registered for " + clazz);
        }
        return converter;
    }

    /**
     * The property is named after the node (its property name, else its local name) and looked up
     * on the parent's class; null means no parent class or no setter. resolve catches
     * PropertyAccessor.ResolutionException around this call and treats the node as a VALUE.
     */
    private PropertyAccessor getWritePropertyAccessor(NodeInfo info)
    {
        NodeInfo parent = info.getParent();
        if (parent != null && parent.getObjectClass() != null)
        {
            String pname = getPropertyName(info);
            PropertyAccessor pa = PropertyAccessor.$(parent.getObjectClass(), pname);
            if (pa.canSetProperty())
            {
                return pa;
            }
        }
        return null;
    }

    /**
     * Each attribute, by local name, must match a settable property of the object's class; its
     * string value is converted by basicConverter to the property's type, and an attribute without
     * a setter is an error. A null or empty attribute set changes nothing.
     */
    protected void injectBasicProperties(Object object, ElementInfo elementInfo)
    {
        Attributes attrs = elementInfo.getAttrs();
        if (attrs != null)
        {
            int len = attrs.getLength();
            for (int i = 0; i < len; i++)
            {
                String name = elementInfo.getAttrs().getLocalName(i);
                String value = elementInfo.getAttrs().getValue(i);
                PropertyAccessor pa = PropertyAccessor.$(object.getClass(), name);
                if (pa.canSetProperty())
                {
                    Class<?> propClass = pa.getPropertyClass(object.getClass());
                    pa.setProperty(object, this.basicConverter.getValue(value, propClass));
                }
                else
                {
                    throw new RuntimeException("Cannot resolve setter for property '" + name
                            + "' on target "
                            + object);
                }
            }
        }
    }

    /**
     * An explicit property name wins; otherwise defaultName is returned, and the local name is
     * used only when defaultName is null and the node has an element. With no property name,
     * defaultName "x" gives "x" and null gives the local name.
     */
    protected String getPropertyName(NodeInfo nodeInfo, String defaultName)
    {
        String result = nodeInfo.getPropertyName();
        if (result == null)
        {
            return defaultName == null && nodeInfo.getElementInfo() != null ? nodeInfo.getElementInfo()
                    .getLocalName() : defaultName;
        }
        return result;
    }

    protected String getPropertyName(NodeInfo nodeInfo)
    {
        return getPropertyName(nodeInfo, null);
    }

    /**
     * Returns true for a known directive. The wrapper element has no effect, an alias element
     * registers its name and class attributes, and a converter element is instantiated through its
     * no-arg constructor and must be an AbstractConverter. createNodeInfo also routes namespaced
     * attributes here and ignores the result.
     */
    protected boolean processXStreamElement(ElementInfo elementInfo)
            throws IllegalAccessException, InstantiationException
    {
        if (XStreamBase.EL_XSTREAM.equals(elementInfo.getLocalName()))
        {
            return true;
        }
        else if (XStreamBase.EL_ALIAS.equals(elementInfo.getLocalName()))
        {
            registerAlias(elementInfo.getAttr(XStreamBase.ATTR_ALIAS_NAME),
                    elementInfo.getAttr(XStreamBase.ATTR_ALIAS_CLASS));
            return true;
        }
        else if (XStreamBase.EL_CONVERTER.equals(elementInfo.getLocalName()))
        {
            String converterClassName = elementInfo.getAttr(XStreamBase.ATTR_CONVERTER_CLASS);
            Class<?> converterClass = getClass(converterClassName, false);
            if (converterClass == null)
            {
                LangHelper.throwRuntime("Converter class not found: " + converterClassName);
            }
            registerConverter((AbstractConverter<?>) converterClass.newInstance());
            return true;
        }
        return false;
    }

    /**
     * Steps run in a fixed order: the node is linked to its parent first so resolve can see the
     * parent's class, then resolve sets class and relationship, then attributes become child nodes
     * whose objects are built at once, and last an unresolved relationship goes to
     * nodeRelationshipResolver. When resolve returns true the node must have a class and, unless
     * it is a root, a relationship other than NONE.
     */
    protected final NodeInfo createNodeInfo(NodeInfo parent,
                                            ElementInfo elementInfo) throws IllegalAccessException,
            InstantiationException
    {
        NodeInfo nodeInfo = new NodeInfo();
        nodeInfo.setElementInfo(elementInfo);
        if (parent != null)
        {
            parent.addChild(nodeInfo);
        }
        // Empty content is stored as null, so later null checks on the text, such as the enum case
        // in createObjectInternal, treat it as absent.
        nodeInfo.setText(StringHelper.isEmpty(elementInfo.getContent()) ? null : elementInfo.getContent());

        boolean resolve;

        resolve = resolve(nodeInfo);

        if (resolve && nodeInfo.getObjectClass() == null)
        {
            throw new RuntimeException("Object class not resolved for node: " + nodeInfo);
        }
        if (resolve && nodeInfo.getParent() != null)
        {
            if (nodeInfo.isRsNone() || nodeInfo.getRelationship() == null)
                throw new RuntimeException(
                        "Relationship not resolved for node: " + nodeInfo);
        }

        // process attributes as child nodes

        Attributes attrs = elementInfo.getAttrs();
        if (attrs != null && attrs.getLength() > 0)
        {
            // Attributes are walked last to first, so their child nodes are appended in reverse
            // attribute order, ahead of any child elements, which attach later as they begin.
            for (int i = attrs.getLength() - 1; i >= 0; i--)
            {
                String attrName = attrs.getLocalName(i);

                // A namespaced attribute is treated as a directive element with the attribute
                // value as its content.
                if (URI_XSTREAM.equals(attrs.getURI(i)))
                {
                    processXStreamElement(createElementInfo(
                            null,
                            attrName, attrs.getQName(i), EMPTY_ATTRS, attrs.getValue(i)));
                }
                else
                {
                    // if we use class attribute approach, we don't want to
                    // process this
                    if (!useClassAttributeForNodeType || !"class".equals(attrName))
                        createChildElementNodeAndObject(
                            nodeInfo,
                            attrName, attrs.getValue(i)
                    );
                }
            }
        }

        // resolve relationship with parent if still unresolved
        if (parent != null)
        {
            // The resolver is consulted only when resolve left no usable relationship; if one is
            // still missing afterwards the node is rejected.
            if (nodeInfo.getRelationship() == null || nodeInfo.isRsNone())
            {
                if (nodeRelationshipResolver != null)
                {
                    nodeRelationshipResolver.resolve(nodeInfo);
                }
                if (nodeInfo.getRelationship() == null || nodeInfo.isRsNone())
                {
                    throw new RuntimeException(
                            "Relationship with parent not resolved for " + nodeInfo);
                }
            }
        }

        return nodeInfo;
    }

    /**
     * An attribute has no end event, so its node and object are built immediately from an element
     * info synthesised from its name and value.
     */
    protected NodeInfo createChildElementNodeAndObject(NodeInfo parent,
                                                       String qname,
                                                       String content)
            throws IllegalAccessException, InstantiationException
    {
        NodeInfo childNodeInfo = createNodeInfo(
                parent,
                createElementInfo(qname, content)
        );
        createObject(childNodeInfo);
        return childNodeInfo;
    }

    /**
     * The type comes from the namespaced class attribute first. In class-attribute mode a plain
     * class attribute is used instead and marks the node SKIP; otherwise a plain class of "string"
     * means String, and an element with no attribute set whose qualified name is class is marked
     * SKIP. Then the parent decides: none gives NONE, a List, Map or array parent gives ELEMENT, a
     * settable parent property gives PROPERTY with the declared type as default class, and a
     * missing property gives VALUE.
     */
    protected final boolean resolve(NodeInfo nodeInfo)
    {
        Attributes attrs = nodeInfo.getElementInfo().getAttrs();
        String className = attrs == null ? null : attrs.getValue(URI_XSTREAM, "class");

        if (useClassAttributeForNodeType && className == null) {
            className = nodeInfo.getElementInfo().getAttr("class");
            if (className != null) {
                // This SKIP is replaced below when the node is a root, a collection element, a
                // settable property of its parent, or names a property the parent lacks.
                nodeInfo.setRelationship(NodeInfo.Relationship.SKIP);
            }
        }
        else
            if (attrs != null && className == null) {
                // check basic object type
                if ("string".equals(attrs.getValue("class")))
                {
                    className = String.class.getCanonicalName();
                }

            }
            else if (attrs == null) {
                // check "class" element
                if ("class".equals(nodeInfo.getElementInfo().getqName())) {
                    nodeInfo.setRelationship(NodeInfo.Relationship.SKIP);
                }
            }

        if (className != null)
        {
            nodeInfo.setObjectClass(getClass(className, false));
        }
        if (nodeInfo.getParent() == null)
        {
            // does not have parent
            nodeInfo.setRelationship(NodeInfo.Relationship.NONE);
            resolveClass(nodeInfo);
        }
        else if (isCollection(nodeInfo.getParent()))
        {
            nodeInfo.setRelationship(NodeInfo.Relationship.ELEMENT);
            resolveClass(nodeInfo);
        }
        else
        {
            try
            {
                PropertyAccessor pa = getWritePropertyAccessor(nodeInfo);
                if (pa != null)
                {
                    nodeInfo.setPropertyAccessor(pa);
                    nodeInfo.setPropertyName(pa.getPath());
                    nodeInfo.setRelationship(NodeInfo.Relationship.PROPERTY);
                    // An explicit class from an attribute wins over the declared property type,
                    // for example a concrete class for a property declared as an interface.
                    if (nodeInfo.getObjectClass() == null)
                    {
                        nodeInfo.setObjectClass(
                                pa.getPropertyClass(nodeInfo.getParent().getObjectClass())
                        );
                    }
                }
            }
            catch (PropertyAccessor.ResolutionException e1)
            {
                // parent is not a collection and has no such property,
                // indicate probable value node
                nodeInfo.setRelationship(NodeInfo.Relationship.VALUE);
            }
        }
        // Last resort: look the class up by the element's own name.
        if (nodeInfo.getObjectClass() == null)
        {
            resolveClass(nodeInfo, true);
        }

        resolvePostprocess(nodeInfo);

        // True only when a class is known and isRsResolved accepts the relationship.
        return nodeInfo.getObjectClass() != null && nodeInfo.isRsResolved();
    }

    /**
     * Hook run after class and relationship are set, before resolve computes its result; it does
     * nothing here.
     */
    protected void resolvePostprocess(NodeInfo nodeInfo)
    {
    }

    /**
     * The local name, with '_' replaced by '$', is looked up silently as a class; failing that,
     * the parent's property of that name supplies its type. The result is stored on the node only
     * when silent is true.
     */
    protected Class<?> resolveClass(NodeInfo nodeInfo, boolean silent)
    {
        Class<?> result = null;
        if (nodeInfo.getObjectClass() == null && nodeInfo.getElementInfo() != null)
        {
            String name = nodeInfo.getElementInfo().getLocalName();
            if (name.indexOf(INNER_CLASS_XML_SEPARATOR) != -1)
            {
                // replace nested classes '_' with '$'
                name = name.replace(INNER_CLASS_XML_SEPARATOR, INNER_CLASS_SEPARATOR);
            }

            result = getClass(name, true);

            if (result == null)
            {
                // try get from parent
                if (nodeInfo.getParent() != null && nodeInfo.getParent().getObjectClass() != null)
                {
                    // The property lookup uses the unreplaced local name: for element my_field the
                    // class lookup tries my$field while the property lookup uses my_field.
                    String pname = nodeInfo.getElementInfo().getLocalName();
                    result = PropertyAccessor.$(nodeInfo.getParent().getObjectClass(), pname)
                            .getPropertyClass();
                }
            }

            if (result != null)
            {
                if (silent)
                {
                    nodeInfo.setObjectClass(result);
                }
            }
        }
        return result;
    }

    protected Class<?> resolveClass(NodeInfo nodeInfo)
    {
        return resolveClass(nodeInfo, true);
    }

    /**
     * The autobox hook runs before creation; afterwards children are wired in by position for
     * arrays and by relationship otherwise. A node without children is finished once its object
     * exists.
     */
    protected final void createObject(NodeInfo nodeInfo) throws IllegalAccessException,
            InstantiationException
    {
        if (nodeInfo.getAutoboxBeforeCreateObject() != null)
        {
            nodeInfo.getAutoboxBeforeCreateObject().applyBeforeCreateObject(nodeInfo, this);
        }

        createObjectInternal(nodeInfo);

        if (!LangHelper.isEmpty(nodeInfo.getChildren()))
        {
            if (nodeInfo.getObjectClass().isArray())
            {
                processArrayElements(nodeInfo);
            }
            else
            {
                processChildren(nodeInfo);
            }
        }
    }

    /**
     * PROPERTY children call the setter, so a repeated element leaves the last value; LISTELEMENT
     * children are appended to the parent's list property; VALUE, ELEMENT and SKIP children are
     * left alone here, and any other relationship is an error. The assertions run only when the
     * JVM enables them.
     */
    private void processChildren(NodeInfo nodeInfo) throws IllegalAccessException, InstantiationException
    {
        for (NodeInfo child : nodeInfo.getChildren())
        {
            switch (child.getRelationship())
            {
                case VALUE:
                    // do nothing
                    break;

                case PROPERTY:
                    assert child.getPropertyAccessor() != null : "getProperyAccessor() is null";
                    assert child.getPropertyAccessor().canSetProperty() : "canSetProperty() failed";
                    // replace current value for property
                    child.getPropertyAccessor().setProperty
                            (nodeInfo.getObject(), child.getObject());
                    break;

                case LISTELEMENT: {
                    // resolve List
                    PropertyAccessor pa = PropertyAccessor.$(nodeInfo.getObjectClass(), child.getPropertyName());
                    List list = (List) pa.getProperty(nodeInfo.getObject());
                    // A missing list is created once and stored: a concrete declared type is
                    // instantiated, while an interface or abstract type such as List falls back to
                    // ArrayList.
                    if (list == null) {
                        // list implementation
                        Class listClass = pa.getPropertyClass(nodeInfo.getObjectClass());
                        if (listClass != null && !listClass.isInterface() && !Modifier.isAbstract(listClass.getModifiers()))
                        {
                            list = (List) listClass.newInstance();
                        }

                        if (list == null)
                        {
                            // default implementation
                            list = new ArrayList();
                        }

                        pa.setProperty(nodeInfo.getObject(), list);
                    }

                    list.add(child.getObject());
                    break;
                }

                case ELEMENT:
                    // collection elements are handled by the collection converter
                    break;

                case SKIP:
                    // do nothing
                    break;

                default:
                    throw new RuntimeException("Invalid node relationship: "
                            + nodeInfo);

            }

        }
    }

    /**
     * When createObjectInternal created the array it sized it to the child count, so children fill
     * slots 0, 1, 2 and on in order; a child that is not an ELEMENT is an error.
     */
    private void processArrayElements(NodeInfo nodeInfo)
    {
        // arrays
        Object arr = nodeInfo.getObject();
        int idx = 0;
        for (NodeInfo child : nodeInfo.getChildren())
        {
            if (child.getRelationship() == NodeInfo.Relationship.ELEMENT)
            {
                Array.set(arr, idx, child.getObject());
            }
            else
            {
                throw new RuntimeException("Invalid array node relationship: "
                        + child);
            }
            idx++;
        }
    }

    /**
     * Sources are tried in order: the object of the last VALUE child, a converter for the class
     * when no object is set yet, an enum constant named by the text, a new array sized to the
     * child count, and a no-arg instance; primitive classes get no instance. Returns false after a
     * failed instantiation has gone to handle.
     */
    protected boolean createObjectInternal(NodeInfo nodeInfo)
    {
        boolean result = true;
        boolean valueResolved = false;

        // check child value nodes
        for (int i = nodeInfo.getChildrenCount() - 1; i >= 0; i--)
        {
            NodeInfo child = nodeInfo.getChild(i);
            if (child.isRsValue())
            {
                nodeInfo.setObject(child.getObject());
                valueResolved = true;
                break;
            }
        }

        if (!valueResolved)
        {
            if (nodeInfo.getObject() == null && nodeInfo.getObjectClass() != null)
            {
                AbstractConverter<?> converter = getConverter(nodeInfo.getObjectClass());
                if (converter != null)
                {
                    nodeInfo.setObject(converter.getValue(nodeInfo, nodeInfo.getObjectClass()));
                    valueResolved = true;
                }
            }
        }

        if (!valueResolved)
        {
            if (nodeInfo.getObjectClass() != null)
            {
                Class<?> clazz = nodeInfo.getObjectClass();
                // Enum.valueOf needs the exact constant name, so text RED gives Color.RED, and an
                // unknown name throws IllegalArgumentException.
                if (clazz.isEnum() && nodeInfo.getText() != null)
                {
                    nodeInfo.setObject(Enum.valueOf((Class<Enum>) clazz, nodeInfo.getText()));
                    return result;
                }
                else
                {
                    try
                    {
                        Class<?> objClass = nodeInfo.getObjectClass();

                        if (objClass.isArray())
                        {
                            // create proper array
                            nodeInfo.setObject(Array.newInstance(objClass
                                    .getComponentType(), nodeInfo.getChildrenCount()));
                        }
                        else
                        {
                            if (!objClass.isPrimitive())
                            {
                                // don't try instantiate primitives
                                nodeInfo.setObject(nodeInfo.getObjectClass().newInstance());
                            }
                        }
                        return result;
                    }
                    catch (Exception e)
                    {
                        result = false;
                        handle("Failed to create instance of class: " +
                                nodeInfo.getObjectClass(), e);
                    }
                }
            }
            else
            {
                result = false;
                // A property node gets a message naming the property and the parent's class, since
                // its type should have come from that property.
                if (nodeInfo.isRsProperty())
                {
                    throw new RuntimeException("Property named '"
                            + nodeInfo.getPropertyName()
                            + "' not resolved for "
                            + nodeInfo.getParent().getObjectClass()
                            + ", node: "
                            + nodeInfo
                            + ", parent node: "
                            + nodeInfo.getParent());
                }
                else
                {
                    throw new RuntimeException(
                            "objectClass not resolved for "
                                    + nodeInfo);
                }
            }
        }

        result = valueResolved;

        return result;
    }

}
