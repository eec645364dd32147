package cm.common.gdx.api.assets;

/**
 * Called from DefaultAssetApi.update once pending loading has finished.
 */
public interface LoadListener {
  /**
   * Invoked when previously requested assets were loaded
   */
  void onLoaded();
}
