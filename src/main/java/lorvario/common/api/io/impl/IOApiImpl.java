/*
 * Keeps a registry of BeanIO implementations keyed by format name and reads beans from resource
 * locations with them. init resolves where streams come from, then registers BeanIOs and sets the
 * default format. The registered BeanIOs are the two built-in ones, the classes named in Settings,
 * and the list kept in a system property. readBean picks a BeanIO by format, opens the location
 * through the resource stream factory or IOHelper, reads the bean and closes the stream. The
 * registry and the resource stream factory are filled in by init, so readBean depends on init
 * having run.
 */
package lorvario.common.api.io.impl;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lorvario.common.api.AbstractApi;
import lorvario.common.api.io.BeanIO;
import lorvario.common.api.io.IOApi;
import lorvario.util.io.IOHelper;
import lorvario.util.lang.Callable;
import lorvario.util.lang.Holder;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.StringHelper;
import lorvario.util.reflect.ReflectHelper;
import lorvario.util.system.GenericSettings;
import lorvario.util.system.SystemHelper;

public class IOApiImpl extends AbstractApi implements IOApi {

	/**
	 * Key of a system-wide BeanIO list that registerSystemBeanIO fills and init reads; entries
	 * added after an instance's init are not seen by that instance.
	 */
	public static final String BEANIO_LIST_KEY = IOApiImpl.class.getSimpleName() + ".beanIOList";

	/**
	 * Key init checks in the JVM system properties for a ready factory object, before falling back
	 * to Settings.resourceStreamFactoryType.
	 */
	public static final String RESOURCE_STREAM_FACTORY_KEY = IOApiImpl.class.getSimpleName() + ".resourceStreamFactory";

	public static class Settings extends GenericSettings {

		private static final long serialVersionUID = -5446852914731857717L;

		/**
		 * Class names split by StringHelper.tokens in init; each is instantiated and registered,
		 * replacing a built-in BeanIO with the same format.
		 */
		public String beanIOTypes;

		public String resourceStreamFactoryType;

		public String defaultFormat = XStreamBeanIO.FORMAT;

	}

	/**
	 * When null, getInputStream falls back to IOHelper.getResourceStream.
	 */
	Callable.CRP<InputStream, String> resourceStreamFactory;

	Settings settings = Settings.loadSystemSettings(Settings.class);

	Map<String, BeanIO> beanIOMap = new HashMap<String, BeanIO>();

	Holder<String> defaultFormat = new Holder.Impl<String>();

	/**
	 * Example: location "conf/app" with default format "xml" gives "conf/app.xml"; the holder is
	 * read on every call, so a runtime change affects later reads.
	 */
	private String getDefaultFormattedLocation(String location) {
		return location + "." + defaultFormat.get();
	}

	public static void registerSystemBeanIO(BeanIO beanIO) {
		@SuppressWarnings("unchecked")
		List<BeanIO> list = (List<BeanIO>) SystemHelper.getProperty(BEANIO_LIST_KEY);
		if (list == null) {
			list = new ArrayList<BeanIO>();
			SystemHelper.setProperty(BEANIO_LIST_KEY, list);
		}
		list.add(beanIO);
	}

	public static void setDefaultFormat(String defaultFormat) {
		System.setProperty(IOApiImpl.class.getSimpleName() + ".Settings.defaultFormat", defaultFormat);
	}

	public Holder<String> defaultFormat() {
		return defaultFormat;
	}

	/**
	 * An unknown format, including null, raises a NullPointerException naming the format instead
	 * of returning null.
	 */
	public BeanIO getBeanIO(String format) {
		BeanIO beanIO = beanIOMap.get(format);
		if (beanIO == null) {
			throw new NullPointerException(String.format("No BeanIO for format '%s'", format));
		}
		return beanIO;
	}

	public InputStream getInputStream(String location) {
		InputStream in = null;
		try {
			in = resourceStreamFactory == null ? IOHelper.getResourceStream(location) : resourceStreamFactory.call(location);
		}
		catch (IOException e) {
			LangHelper.wrap(e, this, location);
		}

		return in;
	}

	@SuppressWarnings("unchecked")
	public void init() {
		super.init();

		// try to resolve resource stream factory
		resourceStreamFactory = (Callable.CRP<InputStream, String>) LangHelper.cast(System.getProperties().get(RESOURCE_STREAM_FACTORY_KEY));
		if (resourceStreamFactory == null && settings.resourceStreamFactoryType != null) {
			resourceStreamFactory = (Callable.CRP<InputStream, String>) ReflectHelper.newInstance(settings.resourceStreamFactoryType);
		}

		// Order decides which BeanIO wins a format, because registerBeanIO replaces the map entry:
		// built-ins first, then Settings.beanIOTypes, then the system-wide list.
		registerBeanIO(new JavaSerializeBeanIO());
		registerBeanIO(new XStreamBeanIO());

		{
			String[] types = StringHelper.tokens(settings.beanIOTypes);
			for (String type : types) {
				BeanIO beanIO = (BeanIO) ReflectHelper.newInstance(ReflectHelper.getClass(type));
				registerBeanIO(beanIO);
			}
		}

		{
			List<BeanIO> list = (List<BeanIO>) SystemHelper.getProperty(BEANIO_LIST_KEY);
			if (list != null) {
				for (BeanIO beanIO : list) {
					registerBeanIO(beanIO);
				}
			}
		}

		defaultFormat.set(settings.defaultFormat);
	}

	public <T> T readBean(Class<T> cls, String location) {
		return readBean(cls, getDefaultFormattedLocation(location), null);
	}

	/**
	 * A null format falls back to the current default. The stream is closed here, which is why
	 * beanIO.read is called rather than readAndClose. Any failure, including an unknown format,
	 * goes to LangHelper.wrap with the class, location and format.
	 */
	public <T> T readBean(Class<T> cls, String location, String format) {
		T r = null;
		InputStream in = null;
		try {
			if (format == null) {
				format = defaultFormat.get();
			}
			BeanIO beanIO = getBeanIO(format);
			in = new BufferedInputStream(getInputStream(location));
			try {
				r = beanIO.read(cls, in);
			}
			finally {
				IOHelper.safeClose(in);
			}
		}
		catch (Exception e) {
			LangHelper.wrap(e, this, cls, location, format);
		}

		return r;
	}

	/**
	 * Keyed by getFormat(); a later BeanIO with the same format replaces the earlier one.
	 */
	public void registerBeanIO(BeanIO beanIO) {
		beanIOMap.put(beanIO.getFormat(), beanIO);
	}
}
