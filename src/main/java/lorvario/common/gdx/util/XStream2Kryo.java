/*
 * Converts resources described in XStream XML into Kryo binary files and runs from the command
 * line through GenericMain, which calls _exec with parsed properties. It handles two inputs in
 * order. First comes a sourceDir whose subdirectories named after each ResourceType are walked
 * recursively and mirrored under targetDir. Then come explicit xstream, kryo and type property
 * groups, optionally numbered _0, _1 and so on. Each conversion ends in writeKryo, which writes
 * the bean and reads the file back. The type decides how the bean is built: a context goes through
 * ContextFactory, a layout adds a preprocessing resource, and anything else goes straight through
 * XStreamBeanFactory.
 */
package lorvario.common.gdx.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import lorvario.common.api.io.impl.KryoBeanIO;
import lorvario.context.impl.Context;
import lorvario.context.impl.ContextFactory;
import lorvario.util.io.IOHelper;
import lorvario.util.lang.GenericMain;
import lorvario.util.lang.LangHelper;
import lorvario.util.lang.StringHelper;
import lorvario.xstream.XStreamBeanFactory;

public class XStream2Kryo extends GenericMain {

	/**
	 * The constant names are also the subdirectory names scanned under sourceDir and the values of
	 * the type property.
	 */
	public static enum ResourceType {
		info, context, layout
	};

	private static final String PARAM_TYPE = "type";
	private static final String TYPE_CONTEXT = ResourceType.context.toString();
	private static final String TYPE_LAYOUT = ResourceType.layout.toString();
	private static final String PARAM_XSTREAM = "xstream";
	private static final String PARAM_KRYO = "kryo";

	static final String USAGE = "TODO";

	public static void context2Kryo(String xstreamResource, String kryoFile) {
		ContextFactory factory = new ContextFactory();
		// The Kryo file receives the definition returned by getContextDef(), not the Context
		// object.
		Context context = (Context) factory.createContext(xstreamResource, false);
		writeKryo(context.getContextDef(), kryoFile);
	}

	private void generateInfoIO() {
	}

	private boolean isIgnorableFile(File file) {
		// Only directories are checked with this, so a dot-prefixed regular file is still
		// converted.
		return file.getName().startsWith(".");
	}

	private static void layout2Kryo(String xstreamResource, String kryoFile) {
		// Layouts are built with the gdx layout XStream preprocessing resource applied.
		xstream2Kryo(xstreamResource, kryoFile, "classpath:xstream/xstream_gdx_layout.xml");
	}

	public static void main(String[] args) throws Exception {
		new XStream2Kryo().exec(args);
	}

	public static void writeKryo(Object bean, String file) {
		KryoBeanIO io = new KryoBeanIO();
		File f = IOHelper.getFile(file);

		try {
			io.writeAndClose(bean, new FileOutputStream(f));
		} catch (Exception e) {
			LangHelper.handleRuntime(e);
		}

		try {
			FileInputStream is = new FileInputStream(f);
			// The read result is discarded. Reading back checks that the written file deserializes
			// as the bean's class.
			io.readAndClose(bean.getClass(), is);
		} catch (Exception e) {
			LangHelper.handleRuntime(e);
		}
	}

	public static void xstream2Kryo(String xstreamResource, String kryoFile) {
		xstream2Kryo(xstreamResource, kryoFile, null);
	}

	public static void xstream2Kryo(String xstreamResource, String kryoFile, String preprocess) {
		XStreamBeanFactory<?> beanFactory = new XStreamBeanFactory();
		if (preprocess != null) beanFactory.setPreprocessingResource(preprocess);
		Object bean = beanFactory.createBean(xstreamResource);
		writeKryo(bean, kryoFile);
	}

	@Override
	protected void _exec() throws Exception {
		out("Executing xstream2kryo with args " + properties.toString());
		String sourceDirPath = properties.getProperty("sourceDir");
		// Directory mode runs only when sourceDir is set. Each ResourceType subdirectory that
		// exists is processed.
		if (sourceDirPath != null) {
			File sourceDir = IOHelper.getFile(sourceDirPath);
			File targetDir = IOHelper.getFile(StringHelper.getProp(properties, "targetDir"));
			for (ResourceType type : ResourceType.values()) {
				File contextDir = new File(sourceDir, type.toString());
				if (contextDir.exists()) {
					processResourceDir(sourceDir, contextDir, type, targetDir);
				}
			}
		}

		// xstream to kryo
		int id = -1;
		// The key suffix starts empty at id -1 and then runs _0, _1 and so on, stopping at the
		// first numbered index with no xstream key. Example: keys xstream, xstream_0 and xstream_1
		// give three conversions. xstream_1 alone gives none, because xstream_0 is missing.
		while (true) {
			String idStr = id >= 0 ? "_" + id  : "";
			String xstream = properties.getProperty(PARAM_XSTREAM + idStr);
			String kryo = properties.getProperty(PARAM_KRYO + idStr);
			String type = properties.getProperty(PARAM_TYPE + idStr);
			if (xstream != null) {
				System.out.println("Converting '" + xstream + "' to '" + kryo + "'");
				if (TYPE_CONTEXT.equals(type)) {
					context2Kryo(xstream, kryo);
				} else if (TYPE_LAYOUT.equals(type)) {
					layout2Kryo(xstream, kryo);
				} else {
					// A missing or unrecognized type is converted as plain XStream without
					// preprocessing, the same as info.
					xstream2Kryo(xstream, kryo);
				}
				id++;
			} else if (id == -1) { // unsuffixed keys are optional, numbered keys start at _0
				id++;
			} else {
				break;
			}
		}

		generateInfoIO();
	}

	/**
	 * @param sourceDir
	 *            source root directory for relative path calc
	 */
	protected void processResourceDir(File sourceDir, File dir, ResourceType resourceType, File targetDir) throws Exception {
		out("Processing resource type " + resourceType + " on directory " + dir);
		// The relative path includes the type subdirectory, so sourceDir/context/a maps to
		// targetDir/context/a.
		String relativePath = IOHelper.getRelativePath(sourceDir, dir);
		File contextTargetDir = new File(targetDir, relativePath);
		// The target directory is created for every visited directory, including directories with
		// no files.
		if (!contextTargetDir.exists()) {
			out("Creating directory " + contextTargetDir.getAbsolutePath());
			IOHelper.mkdirsOrFail(contextTargetDir);
		}
		for (File file : dir.listFiles()) {
			if (file.isDirectory()) {
				if (!isIgnorableFile(file)) {
					processResourceDir(sourceDir, file, resourceType, targetDir);
				}
			} else {
				// The target name is the source's file title from IOHelper plus .kryo, placed in
				// the mirrored directory.
				String fileName = IOHelper.getFileTitle(file) + ".kryo";
				processResourceFile(file, new File(contextTargetDir, fileName),
						resourceType);
			}
		}

	}

	protected void processResourceFile(File sourceFile, File targetFile, ResourceType type) {
		processResourceFile(sourceFile.getAbsolutePath(), targetFile.getAbsolutePath(), type);
	}

	protected void processResourceFile(String sourceFile, String targetFile, ResourceType type) {
		switch (type) {
		case context:
			out("Converting CONTEXT resource from " + sourceFile + " to " + targetFile);
			context2Kryo(sourceFile, targetFile);
			break;
		case info:
			out("Converting INFO resource from " + sourceFile + " to " + targetFile);
			xstream2Kryo(sourceFile, targetFile);
			break;
		case layout:
			out("Converting LAYOUT resource from " + sourceFile + " to " + targetFile);
			layout2Kryo(sourceFile, targetFile);
		default:
		}
	}

	/**
	 * Builds and returns the bean from XML, with optional preprocessing, and writes nothing.
	 */
	public <T> T readXstream(String xstreamResource, String preprocess) {
		XStreamBeanFactory<T> beanFactory = new XStreamBeanFactory<T>();
		if (preprocess != null) beanFactory.setPreprocessingResource(preprocess);
		return beanFactory.createBean(xstreamResource);
	}

}
