/*
 * Hands out scene2d styles and drawables built from fonts and atlas regions named by asset
 * descriptors; StyleFactoryImpl implements it with per-name caching.
 */
package cm.common.gdx.api.styles;

import cm.common.gdx.api.assets.AssetDescriptor;
import cm.common.gdx.api.assets.RegionAssetDescriptor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public interface StyleFactory {
  TextureAtlas.AtlasRegion getAtlasRegion(RegionAssetDescriptor assetId);

  /**
   * In StyleFactoryImpl both drawables go through getDrawable, and a null pressed descriptor
   * leaves that slot empty.
   */
  Button.ButtonStyle getButtonStyle(RegionAssetDescriptor button, RegionAssetDescriptor pressed);
  ImageButton.ImageButtonStyle getImageButtonStyle(RegionAssetDescriptor button, RegionAssetDescriptor pressed);
  TextField.TextFieldStyle getTextFieldStyle(AssetDescriptor font);
  Label.LabelStyle getLabelStyle(AssetDescriptor font);
  
  Skin getSkin();
  
  NinePatchDrawable getNinePatchDrawable(RegionAssetDescriptor assetId);
  
  /**
   * A white texture generated in memory rather than read from a file.
   */
  TextureRegionDrawable getWhiteDrawable();
  TextureRegionDrawable getTextureRegionDrawable(RegionAssetDescriptor assetId);
  /**
   * StyleFactoryImpl picks a nine-patch, tiled or plain region drawable from the ending of the
   * region name.
   */
  Drawable getDrawable(RegionAssetDescriptor id);
  Drawable getTiledDrawable(RegionAssetDescriptor id);
  
}
