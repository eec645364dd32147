/*
 * Builds an IContext by parsing a fixed preprocessing XML resource and then the caller's context
 * XML with the project's XStream parser. The first parsed object is taken as the ContextDef and
 * wrapped in a new Context, which is optionally initialised. During parsing this factory is also
 * the node relationship resolver.
 */
package lorvario.context.impl;

import java.io.InputStream;

import lorvario.context.IContext;
import lorvario.context.impl.def.ContextDef;
import lorvario.context.impl.def.ValueDef;
import lorvario.util.io.IOHelper;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.bean.impl.GenericBeanFactory;
import lorvario.util.reflect.PropertyAccessor;
import lorvario.xstream.INodeRelationshipResolver;
import lorvario.xstream.impl.NodeInfo;
import lorvario.xstream.impl.NodeInfo.Relationship;
import lorvario.xstream.impl.XStream;

/**
 * Default context implementation that is created from static context xml in
 * XStream format
 * 
 */
public class XStreamContextFactory extends GenericBeanFactory implements INodeRelationshipResolver {

    static final String XSTREAM_PREPROCESSING_RESOURCE = "classpath:lorvario/context/xstream_context.xml";

    /**
     * 
     * @param source
     *            Should be path to context xml
     */
    @Override
    public Object createBeanInternal(Object source) {
        // Only string resource paths are accepted, and they always go through the initialising
        // overload.
        if (source instanceof String) {
            return createContext((String) source);
        }
        throw new RuntimeException("Invalid source: " + source);
    }

    /**
     * With init false the context holds its definition but its init method is not called.
     */
    public IContext createContext(String resource, boolean init) {
        Context context = null;
        InputStream is = null;
        try {
            if (log.isDebugEnabled()) {
                log.debug("Creating context from resource: " + resource);
            }
            Long startTime = System.currentTimeMillis();
            XStream xs = new XStream();
            xs.setNodeRelationshipResolver(this);
            // The preprocessing resource is parsed before the caller's resource in the same
            // XStream instance.
            xs.parse(XSTREAM_PREPROCESSING_RESOURCE);
            xs.parse(resource);
            // Assumes the first object collected across both parses is the ContextDef.
            ContextDef contextDef = (ContextDef) xs.getObjects().get(0);
            context = new Context();
            context.setContextDef(contextDef);
            if (init) {
                context.init();
            }
            if (log.isDebugEnabled()) {
                log.debug("Created context in " + (System.currentTimeMillis() - startTime) + " ms");
            }
        } catch (Exception e) {
            // If LangHelper.handleRuntime returns, the method returns the context as far as it was
            // built, which can still be null.
            log.error("Failed to create context from resource: " + resource);
            LangHelper.handleRuntime(e);
        } finally {
            IOHelper.safeClose(is);
        }
        return context;
    }

    /**
     * <p>
     * Creates context from resource and creates and initializes all beans.
     * </p>
     * 
     * @param resource
     *            Context (bean factory) definitions resource
     * @return Initialized context
     */
    public IContext createContext(String resource) {
        return createContext(resource, true);
    }

    @Override
    public void resolve(NodeInfo nodeInfo) {
        NodeInfo parent = nodeInfo.getParent();
        if (parent!=null) {
            if (ValueDef.class.isAssignableFrom(parent.getObjectClass())) {
                nodeInfo.setPropertyAccessor(PropertyAccessor.$(ValueDef.class, "object"));
                nodeInfo.setRelationship(Relationship.PROPERTY);
            }
        }
        
    }

}
