package lorvario.util.lang;

/**
 * Has no members and is not a supertype of the Callable$ interfaces.
 */
public class Callable
{
    /**
     * A one-argument callback with no result that may not throw checked exceptions.
     */
    public interface CP<P>
    {
        void call(P param);
    }

    /**
     * A two-argument callback with no result that may not throw checked exceptions.
     */
    public interface CP2<P1, P2>
    {
        void call(P1 param1, P2 param2);
    }

    /**
     * Like Callable.CP, except that call may throw checked exceptions.
     */
    public interface CPE<P>
    {
        void call(P param) throws Exception;
    }

    /**
     * Supplies a result without arguments and may not throw checked exceptions.
     */
    public interface CR<R>
    {
        R call();
    }

    /**
     * Like Callable.CR, except that call may throw checked exceptions.
     */
    public interface CRE<R>
    {
        R call() throws Exception;
    }

    /**
     * Maps one argument to a result; used for finders and for the toString callback.
     */
    public interface CRP<R, P>
    {
        R call(P param);
    }

    /**
     * Like Callable.CRP, except that call may throw checked exceptions.
     */
    public interface CRPE<R, P>
    {
        R call(P param) throws Exception;
    }
}
