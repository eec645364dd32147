/*
 * Lifecycle base whose callbacks do nothing until overridden, plus a debug print prefixed with the
 * runtime class's simple name.
 */
package cm.common.gdx.app;

import cm.common.gdx.notice.NoticeListener;

/**
 * Lifecycle base with empty callbacks and a debug print helper.
 *
 */
public class DebugApp
  extends NoticeListener implements Lifecycle
{
  @Override
  public void create() {
  }

  @Override
  public void resize(int width, int height) {
  }

  @Override
  public void resume() {
  }

  protected final void debug(String message) {
    String name = getClass().getSimpleName();
    System.out.println(name + " - " + message);
  }

  @Override
  public void pause() {
  }

  @Override
  public void dispose() {
    // Disposal calls removeNoticeConsumers from NoticeListener; an override that skips super skips
    // that call.
    removeNoticeConsumers();
  }
}
