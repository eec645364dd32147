package lorvario.util.lang.registry;

/**
 * Indexed set of objects.
 */
public interface RegistryView<E> extends Iterable
{
}
