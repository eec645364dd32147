/*
 * Declares how UI code gets scene2d styles, drawables, atlas regions and the skin from asset
 * descriptors. Font-based styles take an AssetData whose get() names the font. Region-based
 * lookups take a RegionAssetData that names an atlas and a region inside it. In
 * DefaultSkinStyleProvider, results are cached by id or font name and evicted when their asset
 * unloads.
 */
package cm.common.gdx.api.skin;

import cm.common.gdx.api.assets.AssetData;
import cm.common.gdx.api.assets.RegionAssetData;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public interface SkinStyleProvider {
	
	Skin getSkin();
	
	ImageButton.ImageButtonStyle getImageButtonStyle(RegionAssetData up, RegionAssetData image);
	
	Button.ButtonStyle getButtonStyle(RegionAssetData up, RegionAssetData checked);
	
	Label.LabelStyle getLabelStyle(AssetData name);
	
	/**
	 * In DefaultSkinStyleProvider the region name's suffix chooses between a nine patch, a tiled
	 * patch and a plain region.
	 */
	Drawable getDrawable(RegionAssetData data);
	
	Drawable getTiledDrawable(RegionAssetData data);
	
	NinePatchDrawable getNinePatch(RegionAssetData data);
	
	TextureRegionDrawable getRegionDrawable(RegionAssetData data);

	TextureAtlas.AtlasRegion getAtlasRegion(RegionAssetData regionData);
	
	/**
	 * In DefaultSkinStyleProvider this returns a small solid white texture, created on first call
	 * and reused.
	 */
	TextureRegionDrawable getWhiteRegion();
	
	TextField.TextFieldStyle getTextFieldStyle(AssetData cdefaultDefault);
	
}
