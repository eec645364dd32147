package cm.common.gdx.api.assets;

import java.util.Arrays;

public final class AssetBundle {
  /**
   * internal!
   * set once the bundle has been handed to the asset manager
   */
  boolean loaded;

  /**
   * Loading asserts that loaded is false, so each bundle can be handed over only once.
   */
  public AssetDescriptor[] assets;
  
  public final boolean isLoaded() {
    return loaded;
  }

  @Override
  public final String toString() {
    return "AssetBundle [loaded=" + loaded + ", bundle=" + Arrays.toString(assets) + "]";
  }

}
