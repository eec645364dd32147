package cm.common.gdx.app;

/**
 * Lifecycle base with empty callbacks; services override only the ones they need.
 */
public class AppLifecycle implements Lifecycle {
  @Override
  public void create() {
  }

  @Override
  public void resize(int width, int height) {
  }

  @Override
  public void resume() {
  }

  @Override
  public void pause() {
  }

  @Override
  public void dispose() {
  }
}
