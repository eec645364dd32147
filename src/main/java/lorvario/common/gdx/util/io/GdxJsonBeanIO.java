/*
 * Reads and writes beans in the "json" format through GdxJsonShallow, so cyclic or deeply nested
 * beans are written with marker strings instead of recursing further.
 */
package lorvario.common.gdx.util.io;

import com.badlogic.gdx.utils.Json;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import lorvario.common.api.io.impl.AbstractBeanIO;

public class GdxJsonBeanIO extends AbstractBeanIO {

	public static final String FORMAT = "json";

	@Override
	public String getFormat() {
		return FORMAT;
	}

	@Override
	public <T> T read(Class<T> type, InputStream in) throws IOException {
		Json gdxJson = new GdxJsonShallow();
		return gdxJson.fromJson(type, in);
	}

	@Override
	public <T> void write(T o, OutputStream os) throws IOException {
		// A fresh instance per call keeps the recursion guard from being shared between calls.
		Json gdxJson = new GdxJsonShallow();
		Writer writer = new OutputStreamWriter(os, "UTF-8");
		gdxJson.toJson(o, writer);
		// Flushes the UTF-8 encoder's buffered bytes into os but leaves os open for the caller.
		writer.flush();
	}

}
