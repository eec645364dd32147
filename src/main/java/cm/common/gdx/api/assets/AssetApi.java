package cm.common.gdx.api.assets;

import com.badlogic.gdx.a.h;

public interface AssetApi {
  com.badlogic.gdx.a.g getAssetManager();
  <T> T get(java.lang.String name, java.lang.Class<T> type);
  <T> T getWithParams(java.lang.String name, java.lang.Class<T> type, com.badlogic.gdx.a.c<T> params);
  boolean isLoaded(java.lang.String name);
  <T> void loadAsync(java.lang.String name, java.lang.Class<T> type, com.badlogic.gdx.a.c<T> params);
  AssetBundle loadBundle(AssetBundle bundle);
  void loadBundleAsync(AssetBundle bundle, LoadListener callback);
  <T> void unloadByType(java.lang.Class<T> type);
  void unload(java.lang.String name);
  void addLoadListener(LoadListener listener);
  void addListener(h listener);
  float getProgress();
  boolean isDisposed();

  /**
   * Read once when DefaultAssetApi is constructed. asyncRestore decides whether Texture gets the
   * asset manager, and resolver is the class the manager is built with.
   */
  public static class Settings {
    public boolean asyncRestore = false;
    public java.lang.Class<com.badlogic.gdx.a.a.a.a> resolver = com.badlogic.gdx.a.a.a.a.class;
  }
}
