/*
 * Gives each thread one reusable StringBuilder wrapper through obtain(), cleared on every fetch,
 * with append and concat helpers. The same instance comes back on each call from a thread, so a
 * second obtain() wipes text from the first; turn a result into a String before obtaining again.
 */
package cm.common.util.lang;

import cm.common.util.BiCallback;

public final class TextBuilder {
    private static final ThreadLocal<TextBuilder> LOCAL = new ThreadLocal<TextBuilder>() {
        @Override
        public final TextBuilder get() {
            TextBuilder x = super.get();
            StringBuilder b = x.builder;
            // Above capacity 2000 the buffer is cut to 2000 characters and trimmed, so one large
            // message does not keep a large array alive for the thread.
            if (b.capacity() > 2000) {
                b.setLength(2000);
                b.trimToSize();
            }
            // Clearing here makes each obtain() start from empty text.
            b.setLength(0);
            return x;
        }

        @Override
        protected final TextBuilder initialValue() {
            return new TextBuilder();
        }
    };

    public final StringBuilder builder = new StringBuilder(512);

    public static final TextBuilder obtain() {
        return LOCAL.get();
    }

    public final TextBuilder append(Object text) {
        builder.append(text);
        return this;
    }

    public final void appendLines(Object... objects) {
        if (objects != null) {
            for (Object object : objects) {
                builder.append(object);
                builder.append('\n');
            }
        } else {
            builder.append("null");
        }
    }

    @Override
    public final String toString() {
        if (builder.length() == 0) return "";
        return builder.toString();
    }

    public final String concat(Object x, Object y) {
        // Each concat resets the buffer first, discarding anything appended earlier.
        builder.setLength(0);
        builder.append(x);
        builder.append(y);
        return builder.toString();
    }

    public final String concat(Object x, Object y, Object z) {
        builder.setLength(0);
        builder.append(x);
        builder.append(y);
        builder.append(z);
        return builder.toString();
    }

    public final String concat(Object... arguments) {
        builder.setLength(0);
        for (Object argument : arguments)
            append(argument);
        return builder.toString();
    }

    /**
     * Appends the value wrapped in double quotes, so 5 becomes "5".
     */
    public static final BiCallback<TextBuilder, Object> QUOTED = new BiCallback<TextBuilder, Object>() {
        public final void call(TextBuilder builder, Object value) {
            builder.append("\"").append(value).append("\"");
        }
    };
}
