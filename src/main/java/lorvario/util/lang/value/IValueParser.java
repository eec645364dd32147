package lorvario.util.lang.value;

import java.util.List;

/**
 * Turns text into values of the classes it supports.
 */
public interface IValueParser {
    List<Class<?>> getSupportedClasses();

    <V> V getValue(String text, Class<V> valueClass);
}
