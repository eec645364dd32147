/*
 * Builds Java object graphs from XML as a SAX handler. Each ordinary element start creates a
 * NodeInfo, pushes it on nodeInfoStack and gives it a class and a relationship to its parent node.
 * Each element end builds that node's object from converters, enum text or a constructor, then
 * attaches its child objects. Finished root objects are collected in objects. Elements and
 * attributes in the xstream namespace register aliases, converters and autobox rules, or import
 * other documents, which are parsed by this same handler and so share all of its state.
 */
package lorvario.xstream;

import java.lang.reflect.Array;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import lorvario.util.io.IOHelper;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.StringHelper;
import lorvario.util.log.Log;
import lorvario.util.log.LogFactory;
import lorvario.util.reflect.PropertyAccessor;
import lorvario.util.reflect.PropertyAccessor.ResolutionException;
import lorvario.util.reflect.ReflectHelper;
import lorvario.util.text.DefaultTextParser;
import lorvario.util.xml.ElementInfo;
import lorvario.util.xml.SaxHandler;
import lorvario.xstream.NodeInfo.Relationship;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * Simple XML to Java object deserializer, based on lorvario-util reflection and conversion helpers
 * 
 */
public class XStream extends SaxHandler {

	static final String EL_XSTREAM = "xstream";

	static final String EL_IMPORT = "import";
	
	static final String ATTR_IMPORT_RESOURCE = "resource";

	static final String EL_ALIAS = "alias";

	static final String EL_AUTOBOX = "autobox";

	static final String EL_CONVERTER = "converter";

	static final String URI_XSTREAM = "http://lorvario.eu/schema/xstream";

	static final String ATTR_ALIAS_NAME = "name";

	static final String ATTR_ALIAS_CLASS = "class";

	static final String ATTR_CONVERTER_CLASS = "class";

	static final String ATTR_CLASS = "class";

	/**
	 * When true, a plain class attribute names the node's type in resolve and is not turned into a
	 * property child in createNodeInfo.
	 */
	private boolean useClassAttributeForNodeType;

	static final char INNER_CLASS_SEPARATOR = '$';

	static final char INNER_CLASS_XML_SEPARATOR = '_';
	
	protected transient Log log  = LogFactory.getLog(getClass());

	protected DefaultNodeParser defaultNodeParser = new DefaultNodeParser();

	protected CollectionsNodeParser collectionsNodeParser = new CollectionsNodeParser();

	/**
	 * Maps a class to the parser that builds its objects; createObjectInternal also stores its
	 * lookup results here, including null when nothing matched.
	 */
	protected Map<Class<?>, NodeParser> converters = new HashMap<Class<?>, NodeParser>();

	/**
	 * Short names for classes; getClass consults these after primitive type names and before
	 * loading by reflection.
	 */
	protected Map<String, Class<?>> aliases = new HashMap<String, Class<?>>();

	/**
	 * Open elements that produced nodes; the top is the node being built and the bottom is the
	 * current root element.
	 */
	protected Stack<NodeInfo> nodeInfoStack = new Stack<NodeInfo>();

	/**
	 * One object per completed top-level element, in document order.
	 */
	protected List<Object> objects = new ArrayList<Object>();
	
	/**
	 * URLs of the imports now being parsed; the top is the base for relative imports found inside
	 * an imported document.
	 */
	protected Stack<URL> urlStack = new Stack<URL>();

	/**
	 * Depth inside a skipped subtree, where 0 means normal processing; a skipped element sets 1, a
	 * nested start makes 2, and the two matching ends bring it back to 0.
	 */
	private int skip;

	/**
	 * Rules from autobox elements, applied in registration order to every node in resolve.
	 */
	protected List<AutoboxRule> autoboxRules = new ArrayList<AutoboxRule>();
	

	/**
	 * The collections parser is registered second, so for any class both parsers list it replaces
	 * the default parser in converters.
	 */
	public XStream() {
		registerConverter(defaultNodeParser);
		registerConverter(collectionsNodeParser);
	}


	@Override
	public final void elementBegin(ElementInfo elementInfo) {
		try {
			// Inside a skipped subtree only the depth is counted, so the matching end events can
			// be balanced without building nodes.
			if (skip > 0) {
				skip++;
			} else {
				// Namespace elements push no node; they act at their end event.
				if (!isXStreamElement(elementInfo)) {
					NodeInfo parentNodeInfo = this.getCurrentNodeInfo();
					try {
						NodeInfo nodeInfo = createNodeInfo(parentNodeInfo, elementInfo);
						// A skipped node is detached from its parent so that processChildren never
						// sees it, and its whole subtree is ignored.
						if (nodeInfo.isRsSkip()) {
							parentNodeInfo.getChildren().remove(nodeInfo);
							skip = 1;
						} else {
							this.nodeInfoStack.push(nodeInfo);
						}
					} catch (Exception ex) {
						LangHelper.throwRuntime("Failed to create node info (" + parentNodeInfo + ") from element (" + elementInfo
								+ ")", ex);
					}
				}
			}
		} catch (Exception e) {
			LangHelper.handleRuntime(e);
		}

	}
	

	@Override
	public final void elementEnd(ElementInfo elementInfo) {
		try {
			if (skip > 0) {
				// Mirrors elementBegin: ends inside a skipped subtree only unwind the depth, and
				// the end of the skipped element itself brings it to 0.
				skip--;
			} else {
				if (isXStreamElement(elementInfo)) {
					// The enclosing xstream element returns true with no action; any other unknown
					// local name in the namespace is rejected.
					if (!processXStreamElement(elementInfo))  {
						throw new RuntimeException("Unexpected XStream element: " + elementInfo);
					}
				} else {
					NodeInfo nodeInfo = getCurrentNodeInfo();
					if (nodeInfo != null) {
						// The text is set again from the content reported at the end event,
						// replacing what createNodeInfo stored at the start.
						nodeInfo.setText(elementInfo.getContent());
						createObject(nodeInfo);
						// A stack of size 1 means this node is a root, so its object is collected
						// before the pop.
						if (nodeInfoStack.size() == 1) {
							objects.add(nodeInfo.getObject());
						}
						nodeInfoStack.pop();
					}
				}
			}
		} catch (Exception e) {
			LangHelper.handleRuntime(e);
		}
	}


	/**
	 * Returns null for a root element, which then gets no parent.
	 */
	private NodeInfo getCurrentNodeInfo() {
		return this.nodeInfoStack.isEmpty() ? null : this.nodeInfoStack.peek();
	}

	private static boolean isXStreamElement(ElementInfo elementInfo) {
		return URI_XSTREAM.equals(elementInfo.getUri());
	}

	/**
	 * Checks in order: null or "abstract" give null; then primitive names; then aliases; then
	 * "class" as Class.class; then lookup by reflection. With the flag set, an unknown name
	 * returns null instead of throwing.
	 */
	private Class<?> getClass(String name, boolean ignoreClassNotFoundException) {
		Class<?> result = null;
		if (name != null && !"abstract".equals(name)) {
			result = DefaultTextParser.getPrimitiveClass(name);
			if (result == null) {
				result = this.aliases.get(name);
			}
			if (result == null) {
				if ("class".equals(name)) {
					result = Class.class;
				} else {
					try {
						result = ReflectHelper.getClass(name);
					} catch (Exception cnf) {
						if (!ignoreClassNotFoundException) {
							LangHelper.throwRuntime("Class not found: " + name, cnf);
						}
					}
				}
			}
		}
		return result;
	}

	private void registerAlias(String name, Class<?> clazz) {
		this.aliases.put(name, clazz);
	}

	/**
	 * Every supported class is mapped to this converter, replacing earlier entries, and every
	 * alias the converter declares is registered for the class it reports.
	 */
	private void registerConverter(NodeParser converter) {
		for (Iterator iterator = converter.getSupportedClasses().iterator(); iterator.hasNext();) {
			Class<?> supportedClass = (Class<?>) iterator.next();
			this.converters.put(supportedClass, converter);
		}
		for (Iterator iterator = converter.getAliases().iterator(); iterator.hasNext();) {
			String alias = (String) iterator.next();
			registerAlias(alias, converter.getAliasClass(alias));
		}
	}

	/**
	 * Each attribute names a settable property of obj, and its text is converted to that
	 * property's type; for example, count="3" for an int setter sets 3. An unknown or read-only
	 * property throws.
	 */
	private void injectBasicProperties(Object obj, ElementInfo ei) {
		Attributes attrs = ei.getAttrs();
		if (attrs != null) {
			for (int i = 0, n = attrs.getLength(); i < n; i++) {
				String propertyName = ei.getAttrs().getLocalName(i);
				String propertyTextValue = ei.getAttrs().getValue(i);
				PropertyAccessor propertyAccessor = PropertyAccessor.$(obj.getClass(), propertyName);
				if (!propertyAccessor.canSetProperty()) {
					throw new RuntimeException("Cannot resolve setter for property '" + propertyName + "' on target " + obj);
				} else {
					Class<?> propertyClass = propertyAccessor.getPropertyClass(obj.getClass());
					Object propertyValue = defaultNodeParser.parser.getValue(propertyTextValue, propertyClass);
					propertyAccessor.setProperty(obj, propertyValue);
				}
			}
		}
	}

	private boolean processXStreamElement(ElementInfo ei) throws Exception {
		// Only unknown local names yield false; the xstream element itself needs no action.
		boolean processed = true;
		if (!EL_XSTREAM.equals(ei.getLocalName())) {
			if (EL_ALIAS.equals(ei.getLocalName())) {
				String aliasName = ei.getAttr(ATTR_ALIAS_NAME);
				String aliasClassName = ei.getAttr(ATTR_ALIAS_CLASS);
				registerAlias(aliasName, this.getClass(aliasClassName, false));

			} else if (EL_CONVERTER.equals(ei.getLocalName())) {
				String converterClassName = ei.getAttr(ATTR_CONVERTER_CLASS);
				Class<?> converterClass = getClass(converterClassName, false);
				if (converterClass == null) {
					LangHelper.throwRuntime("Converter class not found: " + converterClassName);
				}
				// The converter class is created through its no-argument constructor.
				NodeParser converter = (NodeParser) converterClass.newInstance();
				registerConverter(converter);
			} else if (EL_AUTOBOX.equals(ei.getLocalName())) {
				AutoboxRule rule = new AutoboxRule();
				injectBasicProperties(rule, ei);
				autoboxRules.add(rule);
			} else if (EL_IMPORT.equals(ei.getLocalName())) {
				String resource = ei.getAttr(ATTR_IMPORT_RESOURCE);
				// The imported document is parsed right away, at this element's end, while the
				// enclosing elements are still on the stack.
				processImport(resource);
			} else {
				processed = false;
			}
		}
		return processed;
	}


	private NodeInfo createNodeInfo(NodeInfo parentNodeInfo, ElementInfo elementInfo) throws Exception {
		NodeInfo nodeInfo = new NodeInfo();
		// The node is linked to its parent before resolve, because resolve reads the parent's
		// class to choose the relationship.
		nodeInfo.setElementInfo(elementInfo);
		
		if (parentNodeInfo != null) {
			parentNodeInfo.addChild(nodeInfo);
		}
		nodeInfo.setText(StringHelper.isEmpty(elementInfo.getContent()) ? null : elementInfo.getContent());
		boolean resolved = resolve(nodeInfo);
		// a resolved node must have its class
		if (resolved && nodeInfo.getObjectClass() == null) {
			throw new RuntimeException("Object class not resolved for node: " + nodeInfo);
		}
		// a resolved child node must have its relationship
		if (resolved && nodeInfo.getParent() != null && (nodeInfo.isRsNone() || nodeInfo.getRelationship() == null)) {
			throw new RuntimeException("Relationship not resolved for node: " + nodeInfo);
		}
		// Attributes are visited last to first, and each is built into a full child node at once.
		// A namespaced attribute is passed on as an xstream element with its value as content; a
		// namespaced class attribute matches no element name there, so that returned false is
		// ignored.
		Attributes attrs = elementInfo.getAttrs();
		if ( attrs != null && attrs.getLength() > 0) {
			for (int i = attrs.getLength() - 1; i >= 0; i--) {
				String localName = attrs.getLocalName(i);
				if (URI_XSTREAM.equals(attrs.getURI(i))) {
					ElementInfo childElementInfo = createElementInfo(null, localName, attrs.getQName(i), EMPTY_ATTRS,
							attrs.getValue(i));
					processXStreamElement(childElementInfo);

				} else if (!useClassAttributeForNodeType || !ATTR_CLASS.equals(localName)) {
					createChildElementNodeAndObject(nodeInfo, localName,  attrs.getValue(i)); 
				}
			}
		}
		// A child node must end with a real relationship to its parent, or the element is reported
		// as unexpected.
		if (parentNodeInfo != null && (nodeInfo.getRelationship() == null || nodeInfo.isRsNone()) && (nodeInfo.getRelationship() == null || nodeInfo.isRsNone())) {
			throw new RuntimeException(String.format("Unexpected node <%s>,\r\nparent: <%s>", nodeInfo.getElementInfo().getElementName(), nodeInfo.getParent().getElementInfo().getElementName()));
		}
		return nodeInfo;
	}

	/**
	 * Construct element info from name/content, and create child node and its object.
	 * 
	 * @param parentNode
	 * @param name
	 * @param content
	 * @return the created child node
	 * @throws Exception 
	 */
	protected final NodeInfo createChildElementNodeAndObject(NodeInfo parentNode, String name, String content) throws Exception {
		// Attribute children get no end event of their own, so their object is created now; the
		// parent picks it up in processChildren when its element ends.
		NodeInfo attrNodeInfo;
		ElementInfo childElementInfo = createElementInfo(name, content);
		attrNodeInfo = createNodeInfo(parentNode, childElementInfo);
		createObject(attrNodeInfo);
		return attrNodeInfo;

	}


	/**
	 * The class name comes first from the xstream:class attribute; the steps below may then
	 * replace the relationship set here based on the parent.
	 */
	private boolean resolve(NodeInfo nodeInfo) throws ClassNotFoundException {
		Attributes attrs = nodeInfo.getElementInfo().getAttrs();
		String className;
		if (attrs == null) {
			className = null;
		} else {
			className = attrs.getValue(URI_XSTREAM, ATTR_CLASS);
		}
		if (this.useClassAttributeForNodeType && className == null) {
			className = nodeInfo.getElementInfo().getAttr(ATTR_CLASS);
			if (className != null) {
				nodeInfo.setRelationship(Relationship.SKIP);
			}
		} else if (attrs != null && className == null) {
			// Without the flag, a plain class attribute only counts when it is "string", which
			// maps to String.
			String classAttr = attrs.getValue(ATTR_CLASS);
			if ("string".equals(classAttr)) {
				className = String.class.getCanonicalName();
			}
		} else if (attrs == null) {
			// A child node built from a class attribute has no attributes and the qName "class";
			// it is marked SKIP so it is not set as a property unless a later step replaces that.
			if (ATTR_CLASS.equals(nodeInfo.getElementInfo().getqName())) {
				nodeInfo.setRelationship(Relationship.SKIP);
			}
		}
		if (className != null) {
			nodeInfo.setObjectClass(getClass(className, false));
		}
		// A root node has no relationship and takes its class from its element name.
		if (nodeInfo.getParent() == null) {
			nodeInfo.setRelationship(Relationship.NONE);
			resolveClass(nodeInfo);

		} else {

			NodeInfo parent = nodeInfo.getParent();
			// A child of a List, Map or array is an element of the parent and takes its class from
			// its own element name, not from a property.
			boolean processedAsList = parent.getObjectClass() != null
					&& (List.class.isAssignableFrom(parent.getObjectClass()) || Map.class.isAssignableFrom(parent.getObjectClass()) || parent
							.getObjectClass().isArray());
			if (processedAsList) {
				nodeInfo.setRelationship(Relationship.ELEMENT);
				resolveClass(nodeInfo);
			} else {
				try {
					NodeInfo parentNode = nodeInfo.getParent();
					PropertyAccessor accessor;
					if (parentNode != null && parentNode.getObjectClass() != null) {
						// The property name is the node's own, if set, or else the element's local
						// name, and the accessor is kept only when it can set the property.
						String propertyName = nodeInfo.getPropertyName();
						if (propertyName == null) {
							if (nodeInfo.getElementInfo() != null) {
								propertyName = nodeInfo.getElementInfo().getLocalName();
							} else  {
								propertyName = null;
							}
						}
						accessor = PropertyAccessor.$(parentNode.getObjectClass(), propertyName);
						if (!accessor.canSetProperty()) {
							accessor = null;
						}
					} else {
						accessor = null;
					}
					if (accessor != null) {
						nodeInfo.setPropertyAccessor(accessor);
						nodeInfo.setPropertyName(accessor.getPath());
						nodeInfo.setRelationship(Relationship.PROPERTY);
						// The property's declared type is used only when no class attribute gave
						// one.
						if (nodeInfo.getObjectClass() == null) {
							Class<?> parentClass = nodeInfo.getParent().getObjectClass();
							Class<?> objectClass = accessor.getPropertyClass(parentClass);
							nodeInfo.setObjectClass(objectClass);

						}
					}
				} catch (ResolutionException e) {
					// A name that resolves to no property makes this node a value source:
					// createObjectInternal uses its object as the parent's object.
					nodeInfo.setRelationship(Relationship.VALUE);
				}
			}
		}

		// Falls back to resolving the class from the element name.
		if (nodeInfo.getObjectClass() == null) {
			resolveClass(nodeInfo);
		}

		if (nodeInfo.getParent() == null) {
			nodeInfo.setRelationship(Relationship.NONE);
			resolveClass(nodeInfo);
		}

		// Rules run after class and relationship are known, so they can read and change both; a
		// failing rule is reported with the rule and the node.
		for (AutoboxRule rule : autoboxRules) {
			try {
				rule.matchAndApply(nodeInfo);
			} catch (Exception e) {
				LangHelper.throwRuntime("Failed to apply rule to a node\n" + rule + nodeInfo, e);
			}
		}

		// A node counts as resolved only with a known class and a relationship that NodeInfo
		// treats as resolved.
		return nodeInfo.getObjectClass() != null && nodeInfo.isRsResolved();
	}

	
	/**
	 * Only an unset class is resolved. The element name with '_' changed to '$' is tried first, so
	 * Outer_Inner looks up Outer$Inner; then the parent's property of that element name gives a
	 * type hint.
	 */
	private Class<?> resolveClass(NodeInfo nodeInfo) {
		Class<?> result = null;
		if (nodeInfo.getObjectClass() == null && nodeInfo.getElementInfo() != null) {
			String className = nodeInfo.getElementInfo().getLocalName();
			if (className.indexOf(INNER_CLASS_XML_SEPARATOR) != -1) {
				className = className.replace(INNER_CLASS_XML_SEPARATOR, INNER_CLASS_SEPARATOR);
			}
			result = getClass(className, true);
			// if can't resolve class only by name may use property class as hint
			if (result == null && nodeInfo.getParent() != null && nodeInfo.getParent().getObjectClass() != null) {
				result = PropertyAccessor.$(nodeInfo.getParent().getObjectClass(), nodeInfo.getElementInfo().getLocalName())
						.getPropertyClass();
			}
			if (result != null) {
				nodeInfo.setObjectClass(result);
			}
		}
		return result;
	}
	
	/**
	 * Child objects already exist at this point, because their end events came earlier or they
	 * were built from attributes at once.
	 */
	@SuppressWarnings("unchecked")
	private void createObject(NodeInfo nodeInfo) throws Exception {
		// apply autobox before object resolution
		if (nodeInfo.getAutoboxBeforeCreateObject() != null) {
			nodeInfo.getAutoboxBeforeCreateObject().applyBeforeCreateObject(nodeInfo, this);
		}
		
		createObjectInternal(nodeInfo);
		
		// fill array elements or set children on the object
		if (!LangHelper.isEmpty(nodeInfo.getChildren())) {
			// The array was sized to the child count, and each child is stored in order, so three
			// children fill indexes 0 to 2. Any child that is not an element is rejected.
			if (nodeInfo.getObjectClass().isArray()) {
				Object object = nodeInfo.getObject();
				int i = 0;
				for (NodeInfo info : nodeInfo.getChildren()) {
					if (info.getRelationship() != Relationship.ELEMENT) {
						throw new RuntimeException("Invalid array node relationship: " + info);
					}
					Array.set(object, i, info.getObject());
					i++;
				}
			} else {
				processChildren(nodeInfo);
			}
		}
	}


	/**
	 * List elements are appended to the parent's list property. If that list is null, it is
	 * created from the declared type when that type is concrete, or as an ArrayList otherwise.
	 * Properties are set with the accessor stored at resolve time. Elements and values were
	 * already used when the object was created, and skipped nodes are ignored.
	 */
	private static void processChildren(NodeInfo nodeInfo) throws InstantiationException, IllegalAccessException {
		for (NodeInfo child : nodeInfo.getChildren()) {
			switch (child.getRelationship()) {
			case LISTELEMENT:
				@SuppressWarnings("rawtypes")
				PropertyAccessor propertyAccessor = PropertyAccessor.$(nodeInfo.getObjectClass(), child.getPropertyName());
				List<Object> list = (List<Object>) propertyAccessor.getProperty(nodeInfo.getObject());
				if (list == null) {
					Class listClass = propertyAccessor.getPropertyClass(nodeInfo.getObjectClass());
					// instantiate the declared list class if it is concrete
					if (listClass != null && !listClass.isInterface() && !Modifier.isAbstract(listClass.getModifiers())) {
						list = (List<Object>) listClass.newInstance();
					}
					if (list == null) {
						list = new ArrayList<Object>();
					}
					propertyAccessor.setProperty(nodeInfo.getObject(), list);
				}
				list.add(child.getObject());
				break;
			case PROPERTY:
				assert child.getPropertyAccessor() != null : "getProperyAccessor() is null";
				assert child.getPropertyAccessor().canSetProperty() : "canSetProperty() failed";
				child.getPropertyAccessor().setProperty(nodeInfo.getObject(), child.getObject());
				break;

			case ELEMENT:
			case VALUE:
			case SKIP:
				break;
			default:
				throw new RuntimeException("Invalid node relationship: " + nodeInfo);
			}
		}
	}

	/**
	 * Try to create object.
	 * 
	 * @param nodeInfo
	 * @return true if the object was created
	 */
	private boolean createObjectInternal(NodeInfo nodeInfo) {
		// Tries in order: the object of the last value child; a registered converter; an enum
		// constant from the text; an array sized to the child count; the no-argument constructor.
		boolean result = false;
		// take the object from the last value child node, if any
		for (int i = nodeInfo.getChildrenCount() - 1; i >= 0; i--) {
			NodeInfo childNode = nodeInfo.getChild(i);
			if (childNode.isRsValue()) {
				nodeInfo.setObject(childNode.getObject());
				result = true;
				break;
			}
		}

		if (!result && nodeInfo.getObject() == null && nodeInfo.getObjectClass() != null) {
			Class objectClass = nodeInfo.getObjectClass();
			if (objectClass == null) {
				throw new NullPointerException("objectClass is null");
			}
			// After the exact match, a converter registered for a subtype is used, the first one
			// met in HashMap order, so an interface can use a converter for one of its
			// implementations. List and Map converters come last, and the outcome is stored under
			// objectClass.
			NodeParser parser = this.converters.get(objectClass);
			if (parser == null) {
				// look for a converter registered for a subclass
				for (Iterator i = this.converters.keySet().iterator(); i.hasNext();) {
					Class c = (Class) i.next();
					if (objectClass.isAssignableFrom(c) && this.converters.get(c) != null) {
						parser = this.converters.get(c);
						converters.put(objectClass, parser);
						break;
					}
				}
				
				if (parser == null && List.class.isAssignableFrom(objectClass)) {
					parser = this.converters.get(List.class);
				}
				if (parser == null && Map.class.isAssignableFrom(objectClass)) {
					parser = this.converters.get(Map.class);
				}
				this.converters.put(objectClass, parser);
				
			}
			if (parser != null) {
				nodeInfo.setObject(parser.getValue(nodeInfo, nodeInfo.getObjectClass()));
				result = true;
			}
		}
		if (!result) {
			if (nodeInfo.getObjectClass() == null) {
				if (nodeInfo.isRsProperty()) {
					throw new RuntimeException("Property named '" + nodeInfo.getPropertyName() + "' not resolved for " + nodeInfo.getParent().getObjectClass() + ", node: " + nodeInfo + ", parent node: " + nodeInfo.getParent());
				}
				throw new RuntimeException("objectClass not resolved for " + nodeInfo);
			}
			Class<?> type = nodeInfo.getObjectClass();
			// The text must be the exact constant name, or Enum.valueOf throws
			// IllegalArgumentException.
			if (type.isEnum() && nodeInfo.getText() != null) {
				nodeInfo.setObject(Enum.valueOf((Class<Enum>) type, nodeInfo.getText()));
				result = true;
			} else {
				try {
					Class<?> c = nodeInfo.getObjectClass();
					if (c.isArray()) {
						nodeInfo.setObject(Array.newInstance(c.getComponentType(), nodeInfo.getChildrenCount()));
					} else 
					if (!c.isPrimitive()) {
						nodeInfo.setObject(nodeInfo.getObjectClass().newInstance());
					}
					result = true;
				} catch (Exception e) {
					LangHelper.throwRuntime("Failed to create instance of class: " + nodeInfo.getObjectClass(), e);
				}
			}
		}
		return result;
	}
	
	/**
	 * Absolute URIs, such as classpath: ones, are loaded through IOHelper. Relative ones are
	 * resolved against the innermost import's URL, or the current document's url. URI.resolve
	 * returns its argument unchanged for an opaque base such as a jar: URL, so the URL constructor
	 * is tried as well.
	 */
	private void processImport(String resource) {
		try {
			URL importUrl;
			if (new URI(resource).isAbsolute()) {
				importUrl = IOHelper.getResourceURL(resource);
			} else {
				URI uri =  (urlStack.isEmpty() ? url : urlStack.peek()).toURI();
				URI resolvedUri = new URI(resource);
				if (!resolvedUri.isAbsolute()) {
					if (uri != null) {
						resolvedUri = uri.resolve(resolvedUri);
					}
					if (!resolvedUri.isAbsolute() && uri != null && uri.isOpaque())  {
						resolvedUri = new URL(uri.toURL(), resource).toURI();
					}
				}
				importUrl = resolvedUri.toURL();
			}
			
			// The outer document's url is restored in finally, whatever the nested parse leaves in
			// it, and urlStack is popped so relative imports later on use the right base.
			URL saveUrl = this.url;
			try {
				this.urlStack.push(importUrl);
				if (log.isDebugEnabled()) {
					log.debug("Parsing import url: " + importUrl);
				}
				// The nested parse shares the node stack, so inside an open element the imported
				// top-level elements become its children; at top level they are added to objects.
				this.parse(importUrl);
			} finally {
				this.urlStack.pop();
				this.url = saveUrl;
			}
		} catch (Exception ex) {
			LangHelper.throwRuntime("Failed to import resource from '" + resource + "'", ex);
		} finally {
			IOHelper.safeClose(null);
			
		}
	}
	
	@Override
	public void processingInstruction(String target, String data) throws SAXException {
		// The target is ignored: data starting with classpath: is used as given, and otherwise
		// common becomes classpath:xstream/xstream_common.xml.
		processImport(data.startsWith("classpath:") ?  data : "classpath:xstream/xstream_" + data + ".xml");
	}
}
