package lorvario.util.lang;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.CodeSource;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Pattern;

/**
 * Utility class that provides ways of scoping class and code resources based
 * upon {@link ClassLoader ClassLoaders}.
 */
public class ClassScope implements Runnable {

    /**
     * Returned when the loader's vector is null, so callers never receive null.
     */
    private static final Class<?>[] EMPTY_CLASS_ARRAY = new Class<?>[0];

    private static final Field CLASSES_VECTOR_FIELD;
    private static final Throwable CVF_FAILURE;
    private static final CallerResolver CALLER_RESOLVER;
    private static final Throwable CR_FAILURE;

    static {

        // Initialize the CLASSES_VECTOR_FIELD field
        Field cvField = null;
        Throwable cvfFailure;
        try {
            // Any failure here (missing field, wrong type, refused access) is stored in
            // CVF_FAILURE instead of failing class initialisation. getLoadedClasses rethrows it as
            // the cause.
            cvField = ClassLoader.class.getDeclaredField("classes");
            // Only a Vector is accepted because getLoadedClasses locks on it and copies it with
            // toArray.
            if (cvField.getType() != Vector.class) {
                throw new RuntimeException("not of type java.util.Vector: "
                        + cvField.getType().getName());
            }
            cvField.setAccessible(true);
            cvfFailure = null;
        } catch (final Throwable t) {
            cvfFailure = t;
        }
        CLASSES_VECTOR_FIELD = cvField;
        CVF_FAILURE = cvfFailure;

        // Initialize the CALLER_RESOLVER variable
        CallerResolver callerResolver = null;
        Throwable crFailure;
        try {
            // Creating a SecurityManager subclass can be refused. The failure is kept and reported
            // by getCallerClassLoaderTree.
            callerResolver = new CallerResolver();
            crFailure = null;
        } catch (final Throwable t) {
            crFailure = t;
        }
        CALLER_RESOLVER = callerResolver;
        CR_FAILURE = crFailure;
    }

    /**
     * Gets the classes loaded by the given ClassLoader.
     * <p>
     * This procedure effectively traverses that ClassLoaders internal
     * "classes" Vector and returns all Class objects which are listed
     * therein.
     * <p>
     * Notes:
     * 
     * <ul>
     * <li>This procedure can only be used if the JRE used to run this program
     * supports Reflection on ClassLoader's internal "classes" Vector.
     * <li>If this program uses a non-system security manager, the Security
     * Manager must permit this program to do Reflection on "private" class
     * members and fields for this procedure to be called.
     * </ul>
     * 
     * @param loader
     *            the classloader to get the loaded classes of.
     * @return the loaded classes.
     */
    public static Class<?>[] getLoadedClasses(ClassLoader loader) {
        if (loader == null) {
            throw new IllegalArgumentException("null input: loader");
        }
        if (CLASSES_VECTOR_FIELD == null) {
            throw new RuntimeException("ClassScope::getLoadedClasses() cannot "
                    + "be used in this JRE", CVF_FAILURE);
        }

        Class<?>[] classes = EMPTY_CLASS_ARRAY;
        try {
            Vector<?> v = (Vector<?>) CLASSES_VECTOR_FIELD.get(loader);
            if (v != null) {
                // Vector methods synchronize on the vector itself. Holding its lock keeps size()
                // and toArray() consistent against concurrent additions.
                synchronized (v) {
                    classes = new Class[v.size()];
                    v.toArray(classes);
                }
            }
        } catch (final IllegalAccessException ex) {
            // We should not be here, just in case let's print an error message
            ex.printStackTrace(System.out);
        }
        return classes;
    }

    /**
     * Gets the classes loaded by the given ClassLoaders.
     * <p>
     * For more information @see {@link #getLoadedClasses(ClassLoader)
     * getLoadedClasses(ClassLoader)}
     * 
     * @param loaders
     *            the ClassLoaders to get loaded classes of.
     * @return the classes loaded by the given ClassLoaders.
     */
    public static Class<?>[] getLoadedClasses(ClassLoader loaders[]) {
        // Null entries are skipped. Results of different loaders are concatenated without removing
        // duplicates.
        if (loaders == null) {
            throw new IllegalArgumentException("null input: loaders");
        }
        final int nbLoaders = loaders.length;
        final List<Class<?>> classes = new LinkedList<Class<?>>();
        for (int i = 0; i < nbLoaders; i++) {
            if (loaders[i] != null) {
                classes.addAll(Arrays.asList(getLoadedClasses(loaders[i])));
            }
        }
        Class<?> classArray[] = new Class[classes.size()];
        classes.toArray(classArray);
        return classArray;
    }

    /**
     * Gets an array of ClassLoaders that contains the classloaders of all the
     * classes in the current stack-trace.
     * <p>
     * Notes:
     * 
     * <ul>
     * <li>This procedure relies on a {@link SecurityManager} subclass exposing
     * the protected <code>getClassContext()</code> method.
     * </ul>
     * 
     * @return the ClassLoaders of the classes in the current stack-trace.
     * @see {@link SecurityManager#getClassContext() getClassContext()}.
     */
    public static ClassLoader[] getCallerClassLoaderTree() {
        if (CALLER_RESOLVER == null) {
            throw new RuntimeException("Class<?>Scope::getCallerClassLoaderTree() "
                    + "cannot be used in this JRE", CR_FAILURE);
        }
        final Class<?>[] callerStack = CALLER_RESOLVER.getClassContext();
        // A set, so a loader shared by several stack classes or parents appears once. The order of
        // the result is unspecified.
        final Set<ClassLoader> classLoaders = new HashSet<ClassLoader>();
        // Entries 0 and 1 are skipped; they belong to the resolver and this class, so only
        // callers' loaders are collected.
        for (int i = 2; i < callerStack.length; i++) {
            getClassLoaderTree(callerStack[i], classLoaders);
        }
        ClassLoader classLoaderArray[] = new ClassLoader[classLoaders.size()];
        classLoaders.toArray(classLoaderArray);
        return classLoaderArray;
    }

    /**
     * Gets the location in the classpath of the passed-in {@link Class}. This
     * is done by searching for the appropriate resource for the passe-in Class'
     * classloader.
     * 
     * @param cls
     *            The class to get the location of.
     * @return The location of the class in the classpath.
     */
    public static URL getClassLocation(Class<?> cls) {
        if (cls == null) {
            throw new IllegalArgumentException("null input: cls");
        }
        URL result = null;
        // e.g. class a.b.Foo becomes a/b/Foo.class.
        final String clsAsResource = cls.getName().replace('.', '/')
                .concat(".class");
        final ProtectionDomain pd = cls.getProtectionDomain();
        // defend against a possibly null protection domain
        if (pd != null) {
            final CodeSource cs = pd.getCodeSource();
            // 'cs' can be null depending on the classloader behavior.
            if (cs != null) {
                result = cs.getLocation();
            }
            // build a URL pointing at the class file itself
            if (result != null && "file".equals(result.getProtocol())) {
                // check for a jar reference
                try {
                    // A .jar or .zip code source becomes jar:file:.../x.jar!/a/b/Foo.class. A
                    // directory gets the resource path resolved against it. Any other file URL
                    // stays the code source itself.
                    if (result.toExternalForm().endsWith(".jar")
                            || result.toExternalForm().endsWith(".zip")) {
                        result = new URL("jar:".concat(
                                result.toExternalForm()).concat("!/").concat(
                                clsAsResource));
                    } else if (new File(result.getFile()).isDirectory()) {
                        result = new URL(result, clsAsResource);
                    }
                } catch (MalformedURLException ignore) {
                }
            }
        }
        // Reached without a protection domain or code source. Classes with a null (bootstrap)
        // loader are looked up through the system resource lookup.
        if (result == null) {
            // fall back to finding the class file as a resource
            final ClassLoader clsLoader = cls.getClassLoader();
            result = clsLoader != null ? clsLoader.getResource(clsAsResource)
                    : ClassLoader.getSystemResource(clsAsResource);
        }
        return result;
    }

    /**
     * Adds the tree of classloaders for the given class cls to the given set.
     * 
     * @param cls
     *            the class to get a classloader tree for.
     * @param classLoaders
     *            The set of classloaders that is to be filled by this
     *            procedure.
     */
    private static void getClassLoaderTree(final Class<?> cls,
            final Set<ClassLoader> classLoaders) {
        // Walks from the class's loader up through getParent. The bootstrap loader appears as null
        // and ends the walk, so it is never added.
        if (cls == null || classLoaders == null) {
            return;
        }
        ClassLoader curLoader = cls.getClassLoader();
        while (curLoader != null) {
            classLoaders.add(curLoader);
            curLoader = curLoader.getParent();
        }
    }

    /**
     * Simple extension of {@link SecurityManager} to allow access to the
     * protected <code>getClassContext()</code> method.
     */
    static final class CallerResolver extends SecurityManager {
        /**
         * Overridden to make the method callable from ClassScope. Returns the classes of the
         * methods currently on the stack.
         */
        @Override
        protected final Class<?>[] getClassContext() {
            return super.getClassContext();
        }
    }

    /**
     * Options for the listing that run() writes; all are optional.
     */
    public boolean listClassesOnShutdown;
    public String listToFile;
    public boolean listAsAntInclude;
    public String listPrefix;
    public String listSuffix;
    /**
     * Each class name must match as a whole (matches(), not find()); matching names are dropped.
     */
    public String listExcludeRegex;
    public boolean listAnonymousClasses = true;
    /**
     * Appended to slash-separated names in Ant include mode.
     */
    public String includeNameSuffix = ".class";

    private Pattern listExcludePattern;

    @Override
    public void run() {
        try {
            // When the system loader and this class's loader are the same, its classes arrive
            // twice; the duplicate check below drops them.
            Class<?>[] classes = getLoadedClasses(new ClassLoader[] {
                    ClassLoader.getSystemClassLoader(),
                    this.getClass().getClassLoader() });
            int size = classes.length;
            List<String> list = new ArrayList<String>(size);
            for (int i = 0; i < size; i++) {
                Class<?> cls = classes[i];
                // skip duplicate items
                if (list.contains(cls.getName())) {
                    continue;
                }
                // skip anonymous classes
                if (!listAnonymousClasses && cls.isAnonymousClass()) {
                    continue;
                }
                list.add(cls.getName());
            }
            // Sorted so the output order does not depend on load order.
            Collections.sort(list);
            writeList(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void writeList(List<String> name) throws FileNotFoundException {
        // Standard output by default. A file named by listToFile replaces it and is closed at the
        // end, while System.out is only flushed.
        PrintWriter out = new PrintWriter(System.out);
        if (listToFile != null) {
            out = new PrintWriter(listToFile);
        }
        if (listPrefix != null) {
            out.print(listPrefix);
        }
        if (listExcludeRegex != null) {
            // Compiled on each call. When listExcludeRegex is null, a pattern compiled by an
            // earlier call stays in effect.
            listExcludePattern = Pattern.compile(listExcludeRegex);
        }

        for (String name1 : name) {
            // skip names matching exclude pattern
            if (listExcludePattern != null && listExcludePattern.matcher(name1).matches()) {
                continue;
            }

            if (listAsAntInclude) {
                // e.g. a.b.Foo becomes <include name="a/b/Foo.class"/> with the default suffix.
                String filename = name1.replace('.', '/') + includeNameSuffix;
                out.println("<include name=\"" + filename + "\"/>");
            } else {
                out.println(name1);
            }
        }
        if (listSuffix != null) {
            out.print(listSuffix);
        }
        out.flush();
        if (listToFile != null) {
            out.close();
        }
    }

    public void init() {
        // run() executes once at JVM shutdown and lists the classes loaded by then.
        Runtime.getRuntime().addShutdownHook(new Thread(this));
    }

    /**
     * Each argument is a class-file path whose version is printed. An exception stops processing
     * of the remaining paths.
     */
    public static void main(String[] args) {
        try {
            int i = 0;
            while (i < args.length) {
                checkClassVersion(args[i]);
                i++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void checkClassVersion(String filename) throws IOException {
        DataInputStream in =
                new DataInputStream(new FileInputStream(
                        filename));

        try {
        // A wrong magic number is only reported; the version fields are still read and printed.
        if (in.readInt() != 0xCAFEBABE) {
            System.out.println(filename + " is not a valid class!");
        }
        // Class files store the minor version first, then the major, so the output reads major .
        // minor.
        int version = in.readUnsignedShort();
        int release = in.readUnsignedShort();
        System.out.println(filename + ": " + release + " . " + version);
        } finally {
            in.close();
        }
    }

}
