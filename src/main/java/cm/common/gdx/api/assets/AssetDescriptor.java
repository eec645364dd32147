/*
 * Describes one asset to load: its type, file name and loader parameters.
 */
package cm.common.gdx.api.assets;

public interface AssetDescriptor extends AssetData {
  Class type();
  String get();
  com.badlogic.gdx.assets.AssetLoaderParameters param();
}
