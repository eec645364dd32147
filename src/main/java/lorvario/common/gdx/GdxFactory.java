package lorvario.common.gdx;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.NinePatchEx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.util.List;

import lorvario.util.lang.registry.Registry;
import lorvario.util.system.GenericSettings;

public interface GdxFactory {
	public static class Settings extends GenericSettings {
		/**
		 * Prefixes end with "/" so that a resource name can be appended directly.
		 */
		public String skinFilePrefix = "skins/";
		public String textureFilePrefix = "textures/";
		public String atlasFilePrefix = "atlases/";
		public Class<? extends TextureResolver> resolverClass;
		public String atlasFileSuffix;
		public boolean lazyFonts;
	}

	/**
	 * Separates the skin name from the style id in a full style id, e.g. "skinName>styleId".
	 */
	String SKIN_STYLE_DELIMITER = ">";
	/**
	 * Separates the atlas name from the texture name inside that atlas.
	 */
	String ATLAS_TEXTURE_DELIMITER = ">";

 

	Skin getDefaultSkin();

	String getDefaultSkinName();

	NinePatchEx getNinePatch(String name);

	Skin getSkin(String name);

	SpriteBatch getSpriteBatch();

	Registry<Listener> listeners();

	<T> T getStyle(String fullStyledId, Class<T> type);

	Texture getTexture(String name);

	TextureRegion getTextureRegion(String name);

	Texture getTexture(TextureData data, String name);

	TextureAtlas getTextureAtlas(String textureNameInsideAtlas);

	FileHandle getAssetsRoot();

	List<FileHandle> getAssets();

	FileHandle getAssets(String path);

	/**
	 * Told whenever a texture atlas is loaded, so registered listeners can react to it.
	 */
	interface Listener {
		void textureAtlasLoaded(TextureAtlas atlas);
	}

	TextureRegion getTextureRegion(String name, String atlasName);

	TextButton createTextButton(String string);

	TextureRegion getTextureRegion(TextureData unpacked, String name);
}
