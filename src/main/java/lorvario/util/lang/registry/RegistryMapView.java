/*
 * Read-only registry view that adds a key type but no methods.
 */
package lorvario.util.lang.registry;

public interface RegistryMapView<T, K> extends RegistryView<T>
{
}
