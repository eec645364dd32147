package lorvario.util.lang;

/**
 * A two-argument callback with no result that may not throw checked exceptions.
 */
public interface Callable$CP2<P1, P2>
{
    void call(P1 param1, P2 param2);
}
