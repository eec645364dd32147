package lorvario.util.lang;

/**
 * Like Callable$CP, except that call may throw checked exceptions.
 */
public interface Callable$CPE<P>
{
    void call(P param) throws Exception;
}
