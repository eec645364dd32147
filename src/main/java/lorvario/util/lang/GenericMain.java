/*
 * Base for command-line programs. exec stores the raw arguments, parses them into properties, then
 * runs the subclass's _exec. The static out helpers print to standard output.
 */
package lorvario.util.lang;

import java.io.File;
import java.util.Properties;

import lorvario.util.io.IOHelper;
import lorvario.util.log.Log;
import lorvario.util.log.LogFactory;

public abstract class GenericMain {
    public static transient Log log = LogFactory.getLog(GenericMain.class);
    protected String[] args;
    protected Properties properties;

    protected static File getFile(File root, String filename) {
        return new File(root, filename);
    }

    protected static File getFile(String filepath) {
        // A null path gives null instead of a file.
        return filepath == null ? null : IOHelper.getFile(filepath);
    }

    public static void main(String[] args) throws Exception {
    }

    public static void out(Object o) {
        // A null object prints as the text null.
        String text = o == null ? "null" : o.toString();
        System.out.println(text);
    }

    public static void out(String text) {
        System.out.println(text);
    }

    public static void out(String text, Object... args) {
        // text is a String.format pattern, e.g. out("%d files", 3) prints "3 files".
        text = String.format(text, args);
        System.out.println(text);
    }

    protected abstract void _exec() throws Exception;

    public final void exec(String[] args) throws Exception {
        this.args = args;
        // Filled before _exec runs, so subclasses can read properties there.
        properties = StringHelper.parseCommandLineArgs(args);
        _exec();
    }
}
