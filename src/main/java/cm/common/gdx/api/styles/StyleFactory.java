package cm.common.gdx.api.styles;

import cm.common.gdx.api.assets.AssetDescriptor;
import cm.common.gdx.api.assets.RegionAssetDescriptor;

import com.badlogic.gdx.graphics.g2d.TextureAtlas$AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button$ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton$ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label$LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField$TextFieldStyle;
import com.badlogic.gdx.scenes.scene2d.utils.j;
import com.badlogic.gdx.scenes.scene2d.utils.l;
import com.badlogic.gdx.scenes.scene2d.utils.p;

/**
 * Builds scene2d styles and drawables from atlas regions and fonts. The implementation caches the
 * results by descriptor id or font file name. Null pressed descriptors are allowed and give styles
 * with no pressed drawable.
 */
public interface StyleFactory {
  TextureAtlas$AtlasRegion getAtlasRegion(RegionAssetDescriptor assetId);

  Button$ButtonStyle getButtonStyle(RegionAssetDescriptor button, RegionAssetDescriptor pressed);
  ImageButton$ImageButtonStyle getImageButtonStyle(RegionAssetDescriptor button, RegionAssetDescriptor pressed);
  TextField$TextFieldStyle getTextFieldStyle(AssetDescriptor font);
  Label$LabelStyle getLabelStyle(AssetDescriptor font);
  
  Skin getSkin();
  
  l getNinePatchDrawable(RegionAssetDescriptor assetId);
  
  p getWhiteDrawable();
  p getTextureRegionDrawable(RegionAssetDescriptor assetId);
  /**
   * Picks a nine patch, tiled patch or plain region drawable from the region name suffix.
   */
  j getDrawable(RegionAssetDescriptor id);
  j getTiledDrawable(RegionAssetDescriptor id);
  
}
