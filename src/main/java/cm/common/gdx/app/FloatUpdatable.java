/*
 * ServiceRegistry calls update each frame with the libGDX delta time in seconds.
 */
package cm.common.gdx.app;

public abstract interface FloatUpdatable {

  abstract void update ( float delta ) ;
  
}
