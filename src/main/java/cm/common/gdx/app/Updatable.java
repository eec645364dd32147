/*
 * ServiceRegistry.update() calls this, with no time delta, on each tracked instance.
 */
package cm.common.gdx.app;

public abstract interface Updatable {

  abstract void update ( ) ;
  
}
