/*
 * Declares the asset service: blocking and queued loading of single assets and bundles, unloading,
 * progress, and listeners for load completion and asset unloads; DefaultAssetApi implements it.
 */
package cm.common.gdx.api.assets;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManagerEx;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;

public interface AssetApi {
  AssetManagerEx getAssetManager();
  <T> T get(java.lang.String name, java.lang.Class<T> type);
  <T> T getWithParams(java.lang.String name, java.lang.Class<T> type, AssetLoaderParameters<T> params);
  boolean isLoaded(java.lang.String name);
  <T> void loadAsync(java.lang.String name, java.lang.Class<T> type, AssetLoaderParameters<T> params);
  AssetBundle loadBundle(AssetBundle bundle);
  void loadBundleAsync(AssetBundle bundle, LoadListener callback);
  <T> void unloadByType(java.lang.Class<T> type);
  void unload(java.lang.String name);
  void addLoadListener(LoadListener listener);
  void addListener(AssetManagerEx.AssetApiListener listener);
  float getProgress();
  boolean isDisposed();

  /**
   * DefaultAssetApi fills these from system properties before it creates its asset manager.
   */
  public static class Settings {
    public boolean asyncRestore = false;
    /**
     * Instantiated reflectively to resolve file names for that manager.
     */
    public java.lang.Class<InternalFileHandleResolver> resolver = InternalFileHandleResolver.class;
  }
}
