/*
 * Lets an implementation report the Class object for its type parameter.
 */
package cm.common.util.impl;

public interface TypeProvider<T>
{

  public Class<T> getType();

}
