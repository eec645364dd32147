package lorvario.util.lang;

/**
 * Like Callable$CRP, except that call may throw checked exceptions.
 */
public interface Callable$CRPE<R, P>
{
    R call(P param) throws Exception;
}
