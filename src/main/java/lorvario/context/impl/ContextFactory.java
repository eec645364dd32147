/*
 * Loads a context definition from a resource and wraps it in a Context, initialized unless the
 * caller asks otherwise. The format is taken from the resource via IOHelper, with the platform's
 * preferred format as default. xml is parsed with XStream, kryo is read with a lazily created
 * KryoBeanIO, and other formats are rejected. The factory also acts as the XStream node resolver,
 * binding children of ValueDef nodes to the value's object property.
 */
package lorvario.context.impl;

import java.io.BufferedInputStream;
import java.io.IOException;

import lorvario.common.api.io.impl.KryoBeanIO;
import lorvario.context.IContext;
import lorvario.context.impl.def.ContextDef;
import lorvario.context.impl.def.ValueDef;
import lorvario.util.io.IOHelper;
import lorvario.util.lang.LangHelper;
import lorvario.util.reflect.PropertyAccessor;
import lorvario.util.system.SystemHelper;
import lorvario.util.time.TimeLog;
import lorvario.util.time.TimeLog;
import lorvario.xstream.INodeRelationshipResolver;
import lorvario.xstream.NodeInfo;
import lorvario.xstream.NodeInfo;
import lorvario.xstream.XStream;
import lorvario.xstream.XStreamBeanFactory;

public class ContextFactory extends XStreamBeanFactory<IContext, Object> implements
		INodeRelationshipResolver {

	static final String XSTREAM_PREPROCESSING_RESOURCE = "classpath:xstream/xstream_context.xml";

	private static final String DEFAULT_FORMAT = SystemHelper.platformPreferredFormat();

	private KryoBeanIO kryoBeanIO = null;

	/**
	 * A null resource yields an empty definition with id "null". The finally block ends the timing
	 * event on every exit, including the early returns and the format exception.
	 */
	private ContextDef createContextDef(String resource) throws Exception {
		TimeLog.Event logEvent = null;
		if (TimeLog.enabled()) {
			logEvent = TimeLog.begin("ContextFactory.createContext(" + resource + ")");
		}

		ContextDef contextDef;
		try {
			if (resource == null) {
				contextDef = new ContextDef();
				contextDef.setId("null");
			} else {
				String format = IOHelper.getFormat(resource, DEFAULT_FORMAT);
				resource = IOHelper.getResource(resource, DEFAULT_FORMAT);
				if (log.isDebugEnabled()) {
					log.debug("About to load context from resource: " + resource);
				}
				if ("xml".equals(format)) {
					return createContextDefXStream(resource);
				} else if ("kryo".equals(format)) {
					return createContextDefKryo(resource);
				} else {
					throw new IllegalArgumentException("Unexpected context resource format: " + resource);
				}
			}

		} finally {
			if (logEvent != null) {
				TimeLog.end(logEvent);
			}
		}
		return contextDef;
	}

	private ContextDef createContextDefKryo(String resource) {
		// Created on first use and reused for later kryo loads by this factory.
		if (kryoBeanIO == null) {
			kryoBeanIO = new KryoBeanIO();
		}

		ContextDef contextDef;
		try {
			BufferedInputStream inputStream = new BufferedInputStream(IOHelper.getResourceStream(resource));
			contextDef = kryoBeanIO.readAndClose(ContextDef.class, inputStream);
		} catch (IOException e) {
			contextDef = null;
			LangHelper.wrap(e, this, resource);
		}
		return contextDef;
	}

	/**
	 * Each call uses a fresh XStream with this factory as node resolver; the preprocessing
	 * resource is parsed first, then the context resource into a ContextDef.
	 */
	private ContextDef createContextDefXStream(String resource) throws Exception {
		XStream xStream = new XStream();
		// resolves children of value definitions as properties
		xStream.setNodeRelationshipResolver(this);

		// preprocessing resource
		xStream.parse(XSTREAM_PREPROCESSING_RESOURCE);

		// for context def creation
		return xStream.parse(ContextDef.class, resource);
	}

	public IContext createContext(String resource) {
		return createContext(resource, true);
	}

	/**
	 * With init false the returned context is left for the caller to initialize.
	 */
	public IContext createContext(String resource, boolean init) {
		if (log.isDebugEnabled()) {
			log.debug("Creating context from resource: " + resource);
		}

		Long start = System.currentTimeMillis();

		Context context = null;
		try {
			final ContextDef contextDef = createContextDef(resource);
			context = new Context();
			context.setContextDef(contextDef);
			if (init) {
				context.init();
			}

			if (log.isDebugEnabled()) {
				log.debug("Created context in " + (System.currentTimeMillis() - start) + " ms");
			}
		} catch (Exception e) {
			log.error("Failed to create context from resource: " + resource);
			LangHelper.handleRuntime(e);
		}

		return context;
	}

	@Override
	public void resolve(NodeInfo node) {
		NodeInfo parentNode = node.getParent();
		if (parentNode != null) {
			Class<?> parentClass = parentNode.getObjectClass();
			// Children of any ValueDef node are bound as that ValueDef's object property.
			if (ValueDef.class.isAssignableFrom(parentClass)) {
				node.setPropertyAccessor(PropertyAccessor.$(ValueDef.class, "object"));
				node.setRelationship(NodeInfo.Relationship.PROPERTY);
			}
		}
	}
}
