/*
 * Declares a callback that receives one value of type T.
 */
package lorvario.util.lang.value;

public interface IValueConsumer<T> {
    void consume(T value);
}
