package lorvario.util.io;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.Writer;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Stream, file and resource helpers. A resource location is a class path resource, a file path or a
 * URL, looked up in that order.
 */
public final class IOHelper {

    public static final String UTF8 = "UTF-8";

    private static final int BUFFER_SIZE = 8192;

    private IOHelper() {
    }

    /**
     * A DataOutputStream writing into memory; toByteArray returns what was written so far.
     */
    public static class ByteArrayDataOutputStream extends DataOutputStream {
        public ByteArrayDataOutputStream() {
            super(new ByteArrayOutputStream());
        }

        public byte[] toByteArray() {
            try {
                flush();
            } catch (IOException e) {
                // a memory stream does not fail
            }
            return ((ByteArrayOutputStream) out).toByteArray();
        }
    }

    public static ByteArrayDataOutputStream getByteArrayDataOutputStream() {
        return new ByteArrayDataOutputStream();
    }

    /**
     * Closes quietly; null is ignored.
     */
    public static void safeClose(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // ignored
            }
        }
    }

    public static File getFile(String path) {
        return new File(path);
    }

    public static File getUserDir() {
        return new File(System.getProperty("user.dir"));
    }

    public static File getTempFolder() {
        return new File(System.getProperty("java.io.tmpdir"));
    }

    public static void mkdirsOrFail(File dir) throws IOException {
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Failed to create directory " + dir);
        }
    }

    /**
     * The file name without its extension, e.g. "a/b/c.xml" gives "c".
     */
    public static String getFileTitle(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    /**
     * The path of file relative to dir with '/' separators, e.g. "/a" and "/a/b/c" give "b/c"; a
     * file outside dir gives its absolute path.
     */
    public static String getRelativePath(File dir, File file) {
        String base = dir.getAbsolutePath();
        String path = file.getAbsolutePath();
        if (path.equals(base)) {
            return "";
        }
        if (path.startsWith(base + File.separator)) {
            path = path.substring(base.length() + 1);
        }
        return path.replace(File.separatorChar, '/');
    }

    public static BufferedInputStream buffered(InputStream in) {
        return in instanceof BufferedInputStream ? (BufferedInputStream) in : new BufferedInputStream(in, BUFFER_SIZE);
    }

    public static BufferedInputStream bufferedInput(File file) throws FileNotFoundException {
        return new BufferedInputStream(new FileInputStream(file), BUFFER_SIZE);
    }

    /**
     * Like bufferedInput, but a missing file throws an unchecked exception.
     */
    public static BufferedInputStream bufferedInputQuiet(File file) {
        try {
            return bufferedInput(file);
        } catch (FileNotFoundException e) {
            throw new RuntimeException("File not found: " + file, e);
        }
    }

    public static BufferedOutputStream bufferedOutput(File file) throws FileNotFoundException {
        return new BufferedOutputStream(new FileOutputStream(file), BUFFER_SIZE);
    }

    public static BufferedWriter bufferedWriter(File file) throws IOException {
        return new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), UTF8));
    }

    /**
     * Writes the text to the file in UTF-8, replacing its content.
     */
    public static void copy(String text, File file) throws IOException {
        Writer w = bufferedWriter(file);
        try {
            w.write(text);
            w.close();
        } finally {
            safeClose(w);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    /**
     * Reads the stream to its end; the stream is not closed.
     */
    public static byte[] readFully(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        copy(in, out);
        return out.toByteArray();
    }

    /**
     * Reads the whole file.
     */
    public static byte[] readFully(File file) throws IOException {
        InputStream in = bufferedInput(file);
        try {
            return readFully(in);
        } finally {
            safeClose(in);
        }
    }

    public static String readAsString(File file) throws IOException {
        InputStream in = bufferedInput(file);
        try {
            return new String(readFully(in), UTF8);
        } finally {
            safeClose(in);
        }
    }

    /**
     * The lines of the reader, without line terminators; the reader is closed.
     */
    public static List<String> readLines(Reader reader) throws IOException {
        List<String> lines = new ArrayList<String>();
        BufferedReader br = reader instanceof BufferedReader ? (BufferedReader) reader : new BufferedReader(reader);
        try {
            String line;
            while ((line = br.readLine()) != null) {
                lines.add(line);
            }
        } finally {
            safeClose(br);
        }
        return lines;
    }

    public static Properties loadProperties(Reader reader) throws IOException {
        Properties p = new Properties();
        p.load(reader);
        return p;
    }

    /**
     * Parses properties text ("key=value" lines).
     */
    public static Properties loadProperties(String text) {
        try {
            return loadProperties(new StringReader(text));
        } catch (IOException e) {
            throw new RuntimeException("Failed to parse properties: " + text, e);
        }
    }

    public static void setSystemProperties(Properties properties) {
        for (Map.Entry<Object, Object> e : properties.entrySet()) {
            System.setProperty(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
        }
    }

    /**
     * The class path resource named after the class, e.g. (a.b.C, ".layout.xml") gives
     * "a/b/C.layout.xml".
     */
    public static String getClasspathResource(Class<?> type, String suffix) {
        return type.getName().replace('.', '/') + suffix;
    }

    /**
     * The extension of the resource name, e.g. "ctx.xml" gives "xml"; without one, the default.
     */
    public static String getFormat(String resource, String defaultFormat) {
        int dot = resource.lastIndexOf('.');
        int slash = Math.max(resource.lastIndexOf('/'), resource.lastIndexOf('\\'));
        return dot > slash ? resource.substring(dot + 1) : defaultFormat;
    }

    /**
     * The resource name with the default extension added when it has none.
     */
    public static String getResource(String resource, String defaultFormat) {
        int dot = resource.lastIndexOf('.');
        int slash = Math.max(resource.lastIndexOf('/'), resource.lastIndexOf('\\'));
        return dot > slash ? resource : resource + "." + defaultFormat;
    }

    public static URI resolveUri(String location, URI base) {
        return base.resolve(location);
    }

    /**
     * The URL of a class path resource, an existing file or a URL; null when none is found.
     */
    public static URL getResourceURL(String location) throws IOException {
        // "classpath:name" (the callers' form, e.g. App's "classpath:system.properties") is the resource name
        String path = location.startsWith("classpath:") ? location.substring("classpath:".length()) : location;
        path = path.startsWith("/") ? path.substring(1) : path;
        URL url = Thread.currentThread().getContextClassLoader() != null
                ? Thread.currentThread().getContextClassLoader().getResource(path) : null;
        if (url == null) {
            url = IOHelper.class.getClassLoader().getResource(path);
        }
        if (url == null) {
            File file = new File(location);
            if (file.exists()) {
                url = file.toURI().toURL();
            }
        }
        if (url == null && location.indexOf(':') > 1) {
            url = new URL(location);
        }
        return url;
    }

    public static InputStream getResourceStream(String location) throws IOException {
        URL url = getResourceURL(location);
        if (url == null) {
            throw new FileNotFoundException("Resource not found: " + location);
        }
        return url.openStream();
    }

    /**
     * Opens a File, a URL or a resource location given as a string.
     */
    public static InputStream getResourceInputStream(Object resource) throws IOException {
        if (resource instanceof File) {
            return new FileInputStream((File) resource);
        }
        if (resource instanceof URL) {
            return ((URL) resource).openStream();
        }
        return getResourceStream(String.valueOf(resource));
    }

    /**
     * Like getResourceStream, but failures throw an unchecked exception.
     */
    public static InputStream getResourceStreamQuiet(String location) {
        try {
            return getResourceStream(location);
        } catch (IOException e) {
            throw new RuntimeException("Failed to open resource " + location, e);
        }
    }

    public static Reader getResourceReader(String location) throws IOException {
        return new BufferedReader(new InputStreamReader(getResourceStream(location), UTF8));
    }

    public static byte[] getResourceBytes(String location) throws IOException {
        InputStream in = getResourceStream(location);
        try {
            return readFully(in);
        } finally {
            safeClose(in);
        }
    }

    public static String getResourceString(String location) throws IOException {
        return new String(getResourceBytes(location), UTF8);
    }

    /**
     * Downloads the URL's content into memory and returns it as a stream.
     */
    public static InputStream getUrlStream(String url) throws IOException {
        InputStream in = new URL(url).openStream();
        try {
            return new ByteArrayInputStream(readFully(in));
        } finally {
            safeClose(in);
        }
    }

    public static List<ZipEntry> listZipEntries(File zip) throws IOException {
        ZipFile file = new ZipFile(zip);
        try {
            return new ArrayList<ZipEntry>(Collections.list(file.entries()));
        } finally {
            safeClose(file);
        }
    }
}
