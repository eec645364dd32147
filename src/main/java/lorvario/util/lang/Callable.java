package lorvario.util.lang;

/**
 * Has no members and is not a supertype of the Callable$ interfaces.
 */
public class Callable
{
}
