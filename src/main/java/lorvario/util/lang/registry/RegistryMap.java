package lorvario.util.lang.registry;

import lorvario.util.lang.IdAware;

/**
 * Keeps elements also indexed by some key.
 */
public interface RegistryMap<T extends IdAware<K>, K>
    extends Registry<T>, RegistryMapView<T, K>
{
}
