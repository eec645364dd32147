package lorvario.util.lang;

/**
 * Like Callable$CR, except that call may throw checked exceptions.
 */
public interface Callable$CRE<R>
{
    R call() throws Exception;
}
