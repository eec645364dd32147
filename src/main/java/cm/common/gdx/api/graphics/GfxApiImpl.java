/*
 * Builds scene2d styles and drawables from atlas regions and fonts held by an AssetApi, and caches
 * each built object under its exact class and a key: the region id or the font name. Every cached
 * object is also recorded in cacheMapping with the asset name it came from. When that asset is
 * unloaded and not just reloaded, beforeAssetUnload drops those objects, so later calls rebuild
 * them. getDrawable routes a region to the nine-patch, tiled or plain path by its name. The
 * StyleFactory methods cast their descriptors and reuse the same paths.
 */
package cm.common.gdx.api.graphics;

import cm.common.gdx.api.assets.AssetApi;
import cm.common.gdx.api.assets.AssetData;
import cm.common.gdx.api.assets.AssetDescriptor;
import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.gdx.api.assets.RegionData;
import cm.common.gdx.api.styles.StyleFactory;
import cm.common.util.impl.ArrayMap;
import cm.common.util.time.TimeLog;

import com.badlogic.gdx.assets.AssetManagerEx;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.TiledPatch;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import com.badlogic.gdx.scenes.scene2d.UiHelper;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TiledNinePatchDrawable;
import com.badlogic.gdx.utils.ObjectMap;

public class GfxApiImpl implements GfxApi, StyleFactory, AssetManagerEx.AssetApiListener {

	/**
	 * Source of atlases, skin, fonts and the generated texture; it also calls beforeAssetUnload.
	 */
	AssetApi manager;

	/**
	 * Built on the first getGeneratedDrawable call and then kept for the life of this object.
	 */
	TextureRegionDrawable generatedDrawable;

	/**
	 * Two levels: the exact class of a built object, then its key (region id or font name), then
	 * the object.
	 */
	ObjectMap<Class<?>, ObjectMap<String, Object>> cache = new ObjectMap<>();
	/**
	 * Maps every cached object to the asset name it was built from; scanned on unload.
	 */
	ArrayMap<Object, String> cacheMapping = new ArrayMap<>(Object.class,
		String.class);

	public GfxApiImpl(AssetApi assets) {
		manager = assets;
		// Registering makes the asset side call beforeAssetUnload, which clears cached objects of
		// unloaded assets.
		assets.addListener(this);
	}

	private TextureAtlas getAtlas(String name) {
		// The atlas lookup is timed with TimeLog under the atlas name.
		TimeLog.Event begin = TimeLog.begin("getAtlas ", name);
		TextureAtlas atlas = manager.get(name, TextureAtlas.class);
		TimeLog.end(begin);
		return atlas;
	}

	@Override
	public final TextureAtlas.AtlasRegion getRegion(RegionData regionData) {
		// get() is the atlas name and region() the region name inside it.
		return getRegion(regionData.get(), regionData.region());
	}

	private TextureAtlas.AtlasRegion getRegion(String atlasName, String regionName) {
		return getAtlas(atlasName).findRegion(regionName);
	}

	@Override
	public final Skin getDefaultSkin() {
		return manager.get(DEFAULT_SKIN, Skin.class);
	}

	@Override
	public final ImageButton.ImageButtonStyle getImageButtonStyle(RegionData textureUp,
			RegionData textureChecked) {

		// The style itself is not cached: each call wraps the cached drawables from getDrawable in
		// a new style.
		ImageButton.ImageButtonStyle imageButtonStyle = new ImageButton.ImageButtonStyle(
			getDrawable(textureUp), null, null, textureChecked == null
				? null
				: getDrawable(textureChecked), null, null);

		return imageButtonStyle;
	}

	@Override
	public final Button.ButtonStyle getButtonStyle(RegionData textureUp,
			RegionData textureChecked) {

		Button.ButtonStyle buttonStyle = new Button.ButtonStyle(getDrawable(textureUp), null,
			textureChecked == null ? null : getDrawable(textureChecked));

		return buttonStyle;
	}

	@Override
	public final Label.LabelStyle getLabelStyle(AssetData name) {
		// Keyed by the font name and owned by it, so unloading that font drops the style.
		Label.LabelStyle labelStyle = getCache(Label.LabelStyle.class, name.get());
		if (labelStyle == null) {

			labelStyle = new Label.LabelStyle(getFont(name), null);

			putCache(name.get(), labelStyle, Label.LabelStyle.class, name.get());
		}
		return labelStyle;
	}

	@Override
	public final NinePatchDrawable getNinePatchDrawable(RegionData data) {

		// Two cache levels keyed by region id: the NinePatch and the drawable that wraps it. The
		// atlas name owns both.
		NinePatchDrawable nineDrawable = getCache(NinePatchDrawable.class,
			data.id());

		if (nineDrawable == null) {

			String key = data.id();

			NinePatch patch = getCache(NinePatch.class, data.id());
			if (patch == null) {
				TextureAtlas.AtlasRegion r = getRegion(data);

				assert data.region().indexOf('{') == -1 : "Wrong NinePatch region naming, atlas region must use split values";

				// A null region fails this test and skips the split values.
				if (r instanceof TextureAtlas.AtlasRegion) {
					TextureAtlas.AtlasRegion ar = r;
					if (ar.findValue("split") != null) {
						// The region's split values give the left, right, top and bottom borders
						// in that order.
						int[] s = ar.findValue("split");
						patch = new NinePatch(r, s[0], s[1], s[2], s[3]);
					}
				}

				if (patch == null) {
					// Without split values the patch is built from the whole region.
					patch = new NinePatch(r);
				}

				putCache(data.id(), patch, NinePatch.class, data.get());
			}

			assert (getAtlas(data.get()).getTextures()
				.contains(patch.getTexture())) : "New nine patch name overlaps already existing patch name";

			nineDrawable = new NinePatchDrawable(patch);

			putCache(key, nineDrawable, NinePatchDrawable.class, data.get());
		}

		return nineDrawable;
	}

	@Override
	public final Drawable getTiledDrawable(RegionData data) {

		// Same steps as getNinePatchDrawable, but with TiledPatch and separate caches, so one id
		// can be cached both as a nine patch and as a tiled patch.
		TiledNinePatchDrawable nineDrawable = getCache(
			TiledNinePatchDrawable.class, data.id());

		if (nineDrawable == null) {

			String key = data.id();

			TiledPatch patch = getCache(TiledPatch.class, data.id());
			if (patch == null) {
				TextureAtlas.AtlasRegion r = getRegion(data);

				assert data.region().indexOf('{') == -1 : "Wrong TiledPatch region naming, atlas region must use split values";

				if (r instanceof TextureAtlas.AtlasRegion) {
					TextureAtlas.AtlasRegion ar = r;
					if (ar.findValue("split") != null) {
						int[] s = ar.findValue("split");
						patch = new TiledPatch(r, s[0], s[1], s[2], s[3]);
					}
				}

				if (patch == null) {
					patch = new TiledPatch(r);
				}

				putCache(data.id(), patch, TiledPatch.class, data.get());
			}

			assert (getAtlas(data.get()).getTextures()
				.contains(patch.getTexture())) : "New nine patch name overlaps already existing patch name";

			nineDrawable = new TiledNinePatchDrawable(patch);

			putCache(key, nineDrawable, TiledNinePatchDrawable.class,
				data.get());
		}

		return nineDrawable;
	}

	// Region names ending in "-9" are nine patches, "-t9" tiled nine patches.
	@Override
	public final Drawable getDrawable(RegionData data) {
		String regionName = data.region();
		// Example: "panel-9" takes the nine-patch path, "panel-t9" the tiled one, and "icon9"
		// falls through to a plain region drawable.
		if (regionName.charAt(regionName.length() - 1) == '9') {
			if (regionName.charAt(regionName.length() - 2) == '-')
				return getNinePatchDrawable(data);

			if (regionName.charAt(regionName.length() - 2) == 't') {
				assert regionName
					.charAt(regionName.length() - 3) == '-' : "Wrong TiledNinePatch naming convention for region: "
						+ data.get() + data.region();
				return getTiledDrawable(data);
			}

		}
		return getRegionDrawable(data);
	}

	@Override
	public final TextureRegionDrawable getRegionDrawable(RegionData data) {
		// Cached per region id and owned by the atlas name.
		TextureRegionDrawable tr = getCache(TextureRegionDrawable.class,
			data.id());
		if (tr == null) {
			String key = data.id();

			tr = new TextureRegionDrawable(getRegion(data.get(), data.region()));

			putCache(key, tr, TextureRegionDrawable.class, data.get());
		}
		return tr;
	}

	@SuppressWarnings("unchecked")
	private <T> T getCache(Class<T> type, String name) {
		// Null when nothing of this type is cached yet or the key is absent.
		ObjectMap<String, Object> typeResources = cache.get(type);
		return typeResources == null ? null : (T) typeResources.get(name);
	}

	private void putCache(String key, Object resource, Class type,
			String assetName) {
		assert key != null : "name cannot be null.";
		assert resource != null : "resource cannot be null.";

		ObjectMap<String, Object> typeResources = cache.get(type);
		if (typeResources == null) {
			// Per-type maps are made on first use: region drawables start with room for 1024
			// entries, every other type with 16.
			typeResources = new ObjectMap<String, Object>(
				type == TextureRegionDrawable.class ? 1024 : 16);
			cache.put(type, typeResources);
		}

		// Each object may be cached only once, because unloading finds it by identity.
		assert !cacheMapping.containsKey(resource) : "Dublicate caching: "
			+ key;

		cacheMapping.addEntry(resource, assetName);

		// Keys must be unique within a type; with assertions off, put replaces the earlier entry.
		Object previous = typeResources.put(key, resource);
		assert previous == null : "Resource name already used: " + key;
	}

	@SuppressWarnings("unchecked")
	private <T> T removeCache(Class<T> type, Object resource) {
		ObjectMap<String, Object> typeResources = cache.get(type);
		if (typeResources == null)
			return null;

		// Linear scan by identity; removing through the values iterator deletes the matching entry
		// from the map.
		ObjectMap.Values<Object> values = typeResources.values();

		for (Object v : values) {
			if (v == resource) {
				values.remove();
				return (T) v;
			}
		}

		assert false : "asset must be in cache: " + type.getSimpleName();
		return null;
	}

	@Override
	public final void beforeAssetUnload(String name, Class<?> type,
			boolean reload) {
		// A reload keeps the cached objects; only a real unload clears them.
		if (reload)
			return;

		// Walks backwards so that removeAt does not shift entries still to be visited.
		for (int i = cacheMapping.size - 1; i >= 0; i--) {

			assert (cacheMapping.values[i] == name
				|| !cacheMapping.values[i].equals(
					name)) : "Use asset names from constants!";

			// Names are compared by identity; the assert above catches equal strings that are
			// different instances.
			if (cacheMapping.values[i] == name) {
				Object resource = cacheMapping.removeAt(i);

				// The object's own class is its cache type, which matches putCache being called
				// with each object's exact class.
				removeCache(resource.getClass(), resource);
			}
		}
	}

	@Override
	public final TextureRegionDrawable getGeneratedDrawable() {
		if (generatedDrawable == null) {

			// The square is 4x4 pixels when UiHelper.getW(4) exceeds 3, otherwise 2x2, and is
			// filled white.
			int size = UiHelper.getW(4) > 3 ? 4 : 2;

			Pixmap pixmap = new Pixmap(size, size, Pixmap.Format.RGB565);
			pixmap.setColor(Color.WHITE);
			pixmap.fillRectangle(0, 0, size, size);

			TextureLoader.TextureParameter param = new TextureLoader.TextureParameter();
			// Texture data from the pixmap: no mipmaps, the pixmap is not disposed, and the data
			// is marked managed.
			param.textureData = new PixmapTextureData(pixmap,
				Pixmap.Format.RGB565, false, false, true);
			// Loaded through the asset manager under a fixed name, with the pixmap data passed as
			// the load parameter.
			Texture texture = manager.getWithParams(
				"generateTextureRegion", Texture.class, param);

			// Held only in this field and not in cache, so beforeAssetUnload never clears it.
			generatedDrawable = new TextureRegionDrawable(
				new TextureRegion(texture));
		}

		return generatedDrawable;
	}

	@Override
	public final TextField.TextFieldStyle getTextFieldStyle(AssetData name) {
		TextField.TextFieldStyle fieldStyle = getCache(TextField.TextFieldStyle.class,
			name.get());
		if (fieldStyle == null) {

			// White font color and the generated drawable as cursor; selection and background stay
			// null.
			fieldStyle = new TextField.TextFieldStyle(getFont(name), Color.WHITE,
				getGeneratedDrawable(), null, null);

			putCache(name.get(), fieldStyle, TextField.TextFieldStyle.class,
				name.get());
		}
		return fieldStyle;
	}

	private BitmapFont getFont(AssetData name) {
		// The load parameter is passed only while the font is not yet loaded.
		BitmapFont font = manager.getWithParams(name.get(),
			BitmapFont.class,
			manager.isLoaded(
				name.get()) ? null : name.param());
		return font;
	}

	// StyleFactory: the same styles under their B names, from the same caches, so the one
	// service serves both Create and Widgets.
	@Override
	public final TextureAtlas.AtlasRegion getAtlasRegion(RegionAssetDescriptor assetId) {
		return getRegion(assetId);
	}

	@Override
	public final Button.ButtonStyle getButtonStyle(RegionAssetDescriptor button, RegionAssetDescriptor pressed) {
		return getButtonStyle((RegionData) button, (RegionData) pressed);
	}

	@Override
	public final ImageButton.ImageButtonStyle getImageButtonStyle(RegionAssetDescriptor button, RegionAssetDescriptor pressed) {
		return getImageButtonStyle((RegionData) button, (RegionData) pressed);
	}

	@Override
	public final TextField.TextFieldStyle getTextFieldStyle(AssetDescriptor font) {
		return getTextFieldStyle((AssetData) font);
	}

	@Override
	public final Label.LabelStyle getLabelStyle(AssetDescriptor font) {
		return getLabelStyle((AssetData) font);
	}

	@Override
	public final Skin getSkin() {
		return getDefaultSkin();
	}

	@Override
	public final NinePatchDrawable getNinePatchDrawable(RegionAssetDescriptor assetId) {
		return getNinePatchDrawable((RegionData) assetId);
	}

	@Override
	public final TextureRegionDrawable getWhiteDrawable() {
		return getGeneratedDrawable();
	}

	@Override
	public final TextureRegionDrawable getTextureRegionDrawable(RegionAssetDescriptor assetId) {
		return getRegionDrawable(assetId);
	}

	@Override
	public final Drawable getDrawable(RegionAssetDescriptor id) {
		return getDrawable((RegionData) id);
	}

	@Override
	public final Drawable getTiledDrawable(RegionAssetDescriptor id) {
		return getTiledDrawable((RegionData) id);
	}

}
