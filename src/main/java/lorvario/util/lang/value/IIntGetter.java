package lorvario.util.lang.value;

/**
 * Read access to an int value.
 */
public interface IIntGetter {
    int getValue();
}
