package lorvario.util.lang.value;

/**
 * Supplies a value on demand.
 */
public interface IValueProvider<T> {
    T getValue();
}
