package lorvario.util.lang;

/**
 * Maps one argument to a result; used for finders and for the toString callback.
 */
public interface Callable$CRP<R, P>
{
    R call(P param);
}
