package lorvario.util.lang;

/**
 * Supplies a result without arguments and may not throw checked exceptions.
 */
public interface Callable$CR<R>
{
    R call();
}
