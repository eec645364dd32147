/*
 * Extends XStreamBase with two more configuration elements, autobox and import. An import is
 * resolved against the URL being parsed at that moment and pushed on urlStack while it is parsed
 * recursively. Afterwards it is popped and url is restored, so nested imports resolve against
 * their own file. Collected autobox rules run on every node in resolvePostprocess, after a root
 * node gets its class resolved.
 */
package lorvario.xstream.impl;

import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import lorvario.util.io.IOHelper;
import lorvario.util.lang.event.EventHelper;
import lorvario.util.xml.ElementInfo;

public class XStream extends XStreamBase {

    final static String EVENT_PREFIX = EventHelper.getEventPrefix(XStream.class);

    static final String EL_AUTOBOX = "autobox";
    static final String EL_IMPORT = "import";
    static final String ATTR_IMPORT_RESOURCE = "resource";

    /**
     * Top is the import now being parsed; when empty, getCurrentURL falls back to url.
     */
    protected Stack<URL> urlStack = new Stack<URL>();

    protected List<AutoboxRule> autoboxRules = new ArrayList<AutoboxRule>();

    @Override
    protected boolean processXStreamElement(ElementInfo elementInfo) throws IllegalAccessException, InstantiationException {
    	boolean res = true;
        // The base class gets the first chance; res ends false only when neither it nor these
        // branches recognise the element.
        if (!super.processXStreamElement(elementInfo)) {
        	if (EL_AUTOBOX.equals(elementInfo.getLocalName())) {
            	AutoboxRule b = new AutoboxRule();
            	// Rules are kept in declaration order, which is the order resolvePostprocess
            	// applies them.
            	injectBasicProperties(b, elementInfo);
            	autoboxRules.add(b);
        	} else if (EL_IMPORT.equals(elementInfo.getLocalName())) {
        		processImport(elementInfo.getAttr(ATTR_IMPORT_RESOURCE));
        	} else {
        		res = false;
        	}
        }
        return res;
    }

    public void processImport(String location) {
        try {
        	URL r;
        	URI uri = new URI(location);
        	// An absolute location is looked up directly, while a relative one is resolved against
        	// the current URL, so an import inside an imported file is resolved relative to that
        	// file.
        	if (uri.isAbsolute()) {
        		r = IOHelper.getResourceURL(location);
        	} else {
        		r = IOHelper.resolveUri(location, getCurrentURL().toURI()).toURL();
        	}
        	
        	// Saved so the finally block can put url back after the nested parse.
        	URL origin = url;
        	
        	try {
        		// sets current url
        		urlStack.push(r);
        		
                if (log.isDebugEnabled()) {
                    log.debug("Parsing import url: " + r);
                }
        		
        		parse(r);
        	} finally {
        		// Popping in finally keeps the stack balanced even when the nested parse throws.
        		urlStack.pop();
        		
        		// restore the url that was current before the import
        		url = origin;
        	}
        	
        } catch (Exception e) {
        	// Bad URI syntax, resolution and parse failures are all passed to handle along with
        	// the location, instead of leaving this method directly.
        	handle("Failed to import resource from '" + location + "'", e);
        } finally {
            IOHelper.safeClose(null);
        }		
    }
    
    public URL getCurrentURL() {
    	return urlStack.isEmpty() ? url : urlStack.peek();
    }

    @Override
    protected void resolvePostprocess(NodeInfo ni) {
        // Root nodes are forced to NONE and get their class resolved before any rule sees them.
        if (ni.getParent() == null) {
            ni.setRelationship(NodeInfo.Relationship.NONE);
            resolveClass(ni);
        }
        // Every rule is tried on every node; a failing rule is reported through handle and the
        // remaining rules still run.
        for (AutoboxRule ar : autoboxRules) {
            try {
                ar.apply(ni, this);
            } catch (Exception e) {
                handle("Failed to apply rule to a node\n" + ar + ni, e);
            }
        }
    }

    /**
     * Clears accumulated objects.
     */
    public void clearObjects() {
        objects.clear();
    }

    /**
     * resultClass only types the unchecked cast and is not checked here, so a mismatch surfaces at
     * the caller.
     */
    public <T> T parse(Class<T> resultClass, String xmlString) {
    	parse(xmlString);
        //noinspection unchecked
        return (T) getObjects().get(0);
    }

	/**
	 * The string goes to parse(Class, String) on a new instance, so no rules or objects carry over
	 * between calls.
	 */
	public static <T> T load(Class<T> type, String file) {
		return new XStream().parse(type, file);
	}

	/**
	 * Rules registered here share the list with those from autobox elements and run in the order
	 * they were added.
	 */
	public void registerAutoboxRule(AutoboxRule autoboxRule) {
		autoboxRules.add(autoboxRule);
	}
	
}
