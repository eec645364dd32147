package lorvario.util.lang;

/**
 * A one-argument callback with no result that may not throw checked exceptions.
 */
public interface Callable$CP<P>
{
    void call(P param);
}
