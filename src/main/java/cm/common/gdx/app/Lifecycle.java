/*
 * ServiceRegistry forwards each of these callbacks to every tracked Lifecycle, in the order they
 * were tracked.
 */
package cm.common.gdx.app;

/**
 * Resume, pause, dispose lifecycle interface.
 * 
 */
public abstract interface Lifecycle
{
  public abstract void dispose();
  
  public abstract void resume();
  
  public abstract void pause();
  
  public abstract void create();
  
  public abstract void resize(int width, int height);
}
