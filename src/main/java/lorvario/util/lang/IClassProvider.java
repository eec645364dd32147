/*
 * Exposes the Class object for its type parameter through one getter.
 */
package lorvario.util.lang;

public interface IClassProvider<T> {

    Class<T> getClazz();
}
