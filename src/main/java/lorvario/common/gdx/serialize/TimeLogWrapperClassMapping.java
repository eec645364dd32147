/*
 * Decorator that times each read and write of a wrapped mapping with TimeLog, keeping the same
 * clazz so SerializeHelper matches it exactly as before.
 */
package lorvario.common.gdx.serialize;

import java.io.IOException;

import lorvario.util.time.TimeLog;
import lorvario.util.time.TimeLog.Event;

class TimeLogWrapperClassMapping<T> extends ClassMapping<T> {
    private ClassMapping<T> instance;

    public TimeLogWrapperClassMapping(ClassMapping<T> instance) {
        // The wrapper gets its own new resolver whenever the wrapped mapping has one, and
        // SerializeHelper consults the wrapper's resolver rather than the wrapped one.
        super(instance.clazz, instance.instanceResolver != null);
        this.instance = instance;
    }

    @Override
    public T read(SerializeDataInput input) throws IOException {
        if (TimeLog.enabled()) {
            TimeLog.begin("ClassMapping read " + clazz.getSimpleName());
        }

        // Calling end in finally closes the timing even when the wrapped read throws.
        try {
            return instance.read(input);
        } finally {
            TimeLog.end(null);
        }
    }

    @Override
    public void write(T object, SerializeDataOutput output) throws IOException {
        final Event event = TimeLog.enabled() ? TimeLog.begin("ClassMapping write " + clazz.getSimpleName()) : null;

        try {
            instance.write(object, output);
        } finally {
            TimeLog.end(event);
        }
    }
}
