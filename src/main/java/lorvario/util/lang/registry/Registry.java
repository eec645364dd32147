package lorvario.util.lang.registry;

/**
 * Declares no members of its own; everything comes from RegistryView.
 */
public interface Registry<E>  extends RegistryView<E>
{
}
