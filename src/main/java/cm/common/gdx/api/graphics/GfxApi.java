/*
 * Declares lookups that turn atlas region and asset references into scene2d UI resources: atlas
 * regions, the default skin, button, label and text field styles, and plain, nine-patch, tiled and
 * generated drawables.
 */
package cm.common.gdx.api.graphics;

import cm.common.gdx.api.assets.AssetData;
import cm.common.gdx.api.assets.RegionData;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public interface GfxApi {

	public static final char	ATLAS_TEXTURE_DELIMITER		= '>';

	/**
	 * Asset path of the skin that GfxApiImpl.getDefaultSkin fetches from the asset manager.
	 */
	public static final String	DEFAULT_SKIN				= "skins/system.skin";

	public TextureAtlas.AtlasRegion getRegion(RegionData regionData);

	public Skin getDefaultSkin();

	/**
	 * In GfxApiImpl a null textureChecked leaves the checked image of the style empty.
	 */
	public ImageButton.ImageButtonStyle getImageButtonStyle(RegionData textureUp,
			RegionData textureChecked);

	public Button.ButtonStyle getButtonStyle(RegionData textureUp,
			RegionData textureChecked);

	public Label.LabelStyle getLabelStyle(AssetData data);

	public NinePatchDrawable getNinePatchDrawable(RegionData data);

	public TextureRegionDrawable getRegionDrawable(RegionData data);

	public Drawable getTiledDrawable(RegionData data);

	/**
	 * GfxApiImpl picks nine-patch, tiled or plain by the region name's suffix.
	 */
	public Drawable getDrawable(RegionData data);

	/**
	 * A drawable built in code rather than taken from an atlas; GfxApiImpl makes it a small white
	 * square.
	 */
	public TextureRegionDrawable getGeneratedDrawable();

	public TextField.TextFieldStyle getTextFieldStyle(AssetData data);

}
