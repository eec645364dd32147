package cm.common.gdx.api.assets;

public interface RegionAssetDescriptor extends AssetDescriptor, RegionData, RegionAssetData {
  /**
   * internal reference to check if resource is already in cache
   */
  public String id();
  /**
   * The region inside the atlas named by get(). The suffix "-9" or "-t9" picks the drawable kind.
   */
  public String region();
}
