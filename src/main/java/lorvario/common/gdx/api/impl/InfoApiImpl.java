/*
 * Loads configuration beans by class, caches one per class, and exports objects as XML. init reads
 * settings that map entity classes to custom data readers, and alias classes to a property of
 * another bean. getInfo checks the cache first. On a miss, loadInfo either resolves an alias or
 * builds a resource name from the class, and loadInfoInternal reads that resource with the mapped
 * reader, XStream or Kryo, depending on format. xmlExport writes through a configured serializer
 * class or a reflection-based XML view.
 */
package lorvario.common.gdx.api.impl;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import lorvario.common.gdx.api.InfoApi;
import lorvario.context.impl.annotations.Autowired;
import lorvario.util.io.AbstractDataIO;
import lorvario.util.io.IOHelper;
import lorvario.util.io.KryoBeanFactory;
import lorvario.util.io.ObjectSerializer;
import lorvario.util.lang.EntityList;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.ReflectionXmlStringView;
import lorvario.util.lang.StringHelper;
import lorvario.util.reflect.PropertyAccessor;
import lorvario.util.reflect.ReflectHelper;
import lorvario.util.system.GenericSettings;
import lorvario.util.system.SystemHelper;
import lorvario.util.time.TimeLog;
import lorvario.xstream.impl.XStreamBeanFactory;

public class InfoApiImpl extends AbstractApi implements InfoApi {

    /**
     * Loaded from system settings when the instance is created. dataIO maps entity class names to
     * reader class names, and format is the default file format, which starts as the platform's
     * preferred one.
     */
    public static class Settings extends GenericSettings {
        public String aliases;
        public Properties dataIO;

        public String xmlObjectSerializerClassName;

        public String format = SystemHelper.platformPreferredFormat();

    }

    /**
     * Only the class name is stored. The serializer is instantiated lazily on first export, so
     * changing the name after that has no effect.
     */
    public void setObjectSerializer(String xmlObjectSerializerClassName) {
        settings.xmlObjectSerializerClassName = xmlObjectSerializerClassName;
    }

    @Autowired
    public KryoBeanFactory<Object, String> kryoBeanFactory;

    private ObjectSerializer serializer;

    @Autowired
    public XStreamBeanFactory<Object, String> xstreamBeanFactory;

    Settings settings = Settings.loadSystemSettings(Settings.class);

    /**
     * Keyed by the class requested in getInfo, or by the runtime class of a value passed to
     * setInfo.
     */
    private Map<Class<?>, Object> cache = new HashMap<Class<?>, Object>();

    /**
     * Stays null unless the aliases setting is non-empty; loadInfo skips the alias lookup while it
     * is null.
     */
    Map<Class<?>, Alias> aliasMap = null;

    String resourceLocationPrefix = "classpath:info/";

	Map<Class<?>, AbstractDataIO> dataIOMap = new HashMap<Class<?>, AbstractDataIO>();

	@Override
	public void init() {
		super.init();

		Class<?> dataIOClass = null;
		if (settings.dataIO != null) {
			for (Map.Entry<Object, Object> entry : settings.dataIO.entrySet()) {
				String entityClassName = (String) entry.getKey();
				Class<?> entityClass = ReflectHelper.getClass(entityClassName);
				String dataIOClassName = (String) entry.getValue();
				// A bad entry is only warned about and skipped, so that entity falls back to the
				// default format-based loading.
				try {
					dataIOClass = ReflectHelper.getClass(dataIOClassName);
					AbstractDataIO dataIO = (AbstractDataIO) ReflectHelper
							.newInstance(dataIOClass);
					dataIOMap.put(entityClass, dataIO);
				} catch (Exception e) {
					// data io class is not found, just never mind
					if (e.getCause() instanceof ClassNotFoundException) {
						// just warn
						log.warn("Data IO class " + dataIOClassName
								+ " specified for " + entityClassName
								+ ", but was not found");
					} else {
						log.warn("Data IO class " + dataIOClassName
								+ " specified for " + entityClassName
								+ ", but could not be created: " + e);
					}
				}
			}
		}

        if (!StringHelper.isEmpty(settings.aliases)) {
            aliasMap = new HashMap<Class<?>, Alias>();

            // each alias has the form: aliasClass=containerClass:property
            String[] aliasList = StringHelper.tokens(settings.aliases);
            for (String s : aliasList) {
                String[] a = StringHelper.tokens(s, true, "=");
                Class<?> aliasClass = ReflectHelper.getClass(a[0]);
                Alias alias = new Alias(this);
                String[] containerProperty = StringHelper.tokens(a[1], true, ":");
                alias.containerType = ReflectHelper.getClass(containerProperty[0]);
                alias.propertyAccessor = PropertyAccessor.$(alias.containerType, containerProperty[1]);
                aliasMap.put(aliasClass, alias);
            }
        }
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> T getInfo(Class<T> type) {
        // A cached null cannot be told apart from a miss, so a type whose load returns null is
        // loaded again on every call.
        T infoBean = (T) cache.get(type);
        if (infoBean == null) {
            infoBean = loadInfo(type);
            cache.put(type, infoBean);
        }
        return infoBean;
	}

    @Override
    public <T> void setInfo(T value) {
        Object infoBean = value;
        // Keyed by the value's runtime class, so a subclass instance does not replace the entry
        // for its declared type.
        Class<?> infoBeanClassAlias = infoBean.getClass();
        cache.put(infoBeanClassAlias, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T loadInfo(Class<T> type) {
        if (aliasMap != null) {
            InfoApiImpl.Alias alias = aliasMap.get(type);
            if (alias != null) {
                // Goes through getInfo, so the container bean is loaded once and cached; the
                // calling getInfo then caches the aliased value under the alias class.
                Object a = getInfo(alias.containerType);
                return (T) alias.propertyAccessor.getProperty(a);
            }
        }

        return loadInfoInternal(type, getResource(type));
    }

	@Override
	public <T> T loadInfo(Class<T> type, String resource) {
		// Uses the prefix plus the given name directly, with no alias lookup, no system-property
		// override and no caching.
		return loadInfoInternal(type, getResource(resource));
	}

	@Override
	public <T> EntityList<T> loadEntityList(Class<T> elementClass,
			String resName) {
		// Any reader used is the one mapped to EntityList, not to the element class; elementClass
		// itself is not used.
		return (EntityList<T>) loadInfo(EntityList.class, resName);
	}


	@SuppressWarnings("unchecked")
	<T> T loadInfoInternal(Class<T> type, String resource) {
        // IOHelper picks the format from the resource and the configured default.
        String format = IOHelper.getFormat(resource, settings.format);
		T e = null;
		try {
			if (TimeLog.enabled()) {
				TimeLog.begin("InfoApi.loadInfo(" + resource + ")");
			}
			if (isDebugEnabled())
				debug("Loading data from " + resource);
			// if resource is a file then this is not the best way to load
			AbstractDataIO dataIO = dataIOMap.get(type);

			if (dataIO != null) {
				// A registered reader gets the resource name with ".dataio" appended, whatever the
				// format.
				e = (T) dataIO.read(resource + ".dataio");
			} else {
				String resName;
                // check if the resource name already has the format extension
                if (resource.endsWith(format)) {
                    resName = resource;
                } else {
                    resName = resource + "." + format;
                }

                if ("xml".equals(format)) {
                    e = (T) loadXStream(resName);
                } else if ("kryo".equals(format)) {
                    e = loadKryo(resName, type);
                }
                else {
                    // Any other format fails here. Like every failure in this try, it is passed to
                    // LangHelper.throwRuntime with the resource named in the message.
                    throw new IllegalArgumentException("Unexpected format: " + format);
                }
			}
		} catch (Throwable p) {
			LangHelper.throwRuntime("Failed to load data from " + resource, p);
		} finally {
			// Closes the TimeLog section opened above, even when loading fails.
			if (TimeLog.enabled()) {
				TimeLog.end();
			}
		}
		return e;
	}


    @SuppressWarnings("unchecked")
    protected <T> T loadKryo(String resName, Class<T> infoBeanClass) {
        return (T) kryoBeanFactory.readObject((Class<Object>)infoBeanClass, resName);
    }

    private Object loadXStream(String resName) {
        return xstreamBeanFactory.createBean(resName);
    }

    protected String getResource(Class<?> type) {
        // A JVM system property named after the fully qualified class name overrides the location.
        // Otherwise, with the default prefix, a class named Levels maps to
        // "classpath:info/Levels".
        String resource = System.getProperty(type.getName());
        if (resource == null) { // if JVM property wasn't set
            resource = resourceLocationPrefix + type.getSimpleName();
        }
        return resource;
    }

    private String getResource(String resource) {
        return resourceLocationPrefix + resource;
    }

    public void setObjectSerializer(ObjectSerializer serializer) {
        this.serializer = serializer;
    }

    @Override
    public void xmlExport(Object o, OutputStream stream)  {
        // When a serializer class name is set, that serializer is used. Otherwise the output is
        // ReflectionXmlStringView text encoded as UTF-8, and a serializer given through
        // setObjectSerializer(ObjectSerializer) is not consulted.
        if (settings.xmlObjectSerializerClassName != null) {
            if (serializer == null) {
                serializer = ReflectHelper.newInstance(ObjectSerializer.class, settings.xmlObjectSerializerClassName);
            }
            try {
                serializer.serializeObject(o, stream);
            } catch (IOException e) {
                // IOExceptions are handed to LangHelper.handleRuntime instead of being declared.
                LangHelper.handleRuntime(e);
            }
        }
        else {
            String xml = ReflectionXmlStringView.toString(o);
            try {
                stream.write(xml.getBytes("UTF-8"));
            } catch (IOException e) {
                LangHelper.handleRuntime(e);
            }
        }
    }

    @Override
    public void xmlExport(Object o, String fileName) {
        xmlExport(o, IOHelper.getFile(fileName));
    }

    @Override
    public void xmlExport(Object o, File file) {
        BufferedOutputStream out = null;
        try {
            out = IOHelper.bufferedOutput(file);
            xmlExport(o, out);
            // Flushing pushes the buffered bytes out before the finally block closes the stream;
            // that close runs even when export fails.
            out.flush();
        } catch (IOException e) {
            LangHelper.handleRuntime(e);
        }
        finally {
            IOHelper.safeClose(out);
        }
    }

    @Override
    public <T> T xmlImport(Class<T> aClass, File file) {
        // The class argument only sets the result's static type. The cast is unchecked, so a
        // mismatch surfaces later at the caller.
        return (T)loadXStream(file.getAbsolutePath());
    }

    /**
     * Points an alias class at one property of a container bean, which is read through the
     * accessor.
     */
    static class Alias {

        Class<?> containerType;

        PropertyAccessor propertyAccessor;

        final InfoApiImpl owner;

        Alias(InfoApiImpl owner) {
            this.owner = owner;
        }
    }

    public void setResourceLocationPrefix(String resourceLocationPrefix) {
        this.resourceLocationPrefix = resourceLocationPrefix;
    }

}
