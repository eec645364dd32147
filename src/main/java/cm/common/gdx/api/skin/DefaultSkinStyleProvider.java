/*
 * Builds scene2d styles and drawables from atlases and fonts fetched through an AssetApi, and
 * caches them so repeated requests return the same objects. Each cached object is stored in
 * resourcesByType under its exact class and a key, and is also listed in assetNames with the name
 * of the atlas or font it came from. When the asset manager reports a non-r unload,
 * beforeAssetUnload uses that list to drop every cached object tied to the unloaded name. The
 * constructor must register the listener before any unload, or evicted atlases would leave stale
 * drawables behind.
 */
package cm.common.gdx.api.skin;

import cm.common.gdx.api.assets.AssetApi;
import cm.common.gdx.api.assets.AssetData;
import cm.common.gdx.api.assets.RegionAssetData;
import cm.common.util.impl.ArrayMap;
import cm.common.util.profile.Profiler;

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

public class DefaultSkinStyleProvider implements SkinStyleProvider, AssetManagerEx.AssetApiListener {

	

	AssetApi assetManager;
	TextureRegionDrawable whiteRegion;
	/**
	 * Outer key is the class passed to putCached, inner key is the id or font name; eviction looks
	 * objects up by their runtime class, so each must be stored under its own exact class.
	 */
	ObjectMap<Class<?>, ObjectMap<String, Object>> resourcesByType = new ObjectMap();
	/**
	 * Maps each cached object to its asset name; beforeAssetUnload matches names by reference, so
	 * callers must reuse the same String instances.
	 */
	ArrayMap<Object, String> assetNames = new ArrayMap(Object.class, String.class);
	
	public DefaultSkinStyleProvider(AssetApi manager) {
		this.assetManager = manager;
		// Needed so that beforeAssetUnload hears unloads and evicts drawables whose atlas or font
		// is gone.
		manager.addListener(this);
	}
	
	private TextureAtlas loadAtlas(String name) {
		Profiler.Event event = Profiler.begin("getAtlas ", name);
		TextureAtlas textureAtlas = assetManager.get(name, TextureAtlas.class);
		Profiler.end(event);
		return textureAtlas;
	}

	@Override
	public final TextureAtlas.AtlasRegion getAtlasRegion(RegionAssetData regionData) {
		// The atlas is named by get() and the region by region(); TextureAtlas.findRegion returns
		// null when the region is missing.
		return findAtlasRegion(regionData.get(), regionData.region());
	}

	private TextureAtlas.AtlasRegion findAtlasRegion(String atlasName, String imageName) {
		return loadAtlas(atlasName).findRegion(imageName);
	}	
	
	@Override
	public final Skin getSkin() {
		// Fetched from the manager on each call under a fixed path and never put in this class's
		// cache.
		return assetManager.get("skins/system.skin", Skin.class);
	}

	@Override
	public final ImageButton.ImageButtonStyle getImageButtonStyle(RegionAssetData up, RegionAssetData image) {
		// Only up and imageUp are set; a null image gives a style with no imageUp, while up must
		// not be null.
		ImageButton.ImageButtonStyle result = new ImageButton.ImageButtonStyle(getDrawable(up), null, null,  image == null ? null : getDrawable(image), null, null);
		return result;
	}

	@Override
	public final Button.ButtonStyle getButtonStyle(RegionAssetData up, RegionAssetData checked) {
		Button.ButtonStyle result = new Button.ButtonStyle(getDrawable(up), null, checked == null ? null : getDrawable(checked));
		return result;
	}

	@Override
	public final Label.LabelStyle getLabelStyle(AssetData name) {
		Class<Label.LabelStyle> labelClass = Label.LabelStyle.class;
		String fontName = name.get();
		// Cached by font name alone, so every caller asking for the same font gets one shared
		// LabelStyle instance.
		Label.LabelStyle result = getCached(labelClass, fontName);
		if(result == null) {
			result = new Label.LabelStyle(loadFont(name), null);
			// The font name doubles as the asset name, so unloading the font evicts this style.
			putCached(fontName, result, Label.LabelStyle.class, fontName);
		}
		return result;
	}
	
	@Override
	public final TextField.TextFieldStyle getTextFieldStyle(AssetData name) {
		Class<TextField.TextFieldStyle> textFieldClass = TextField.TextFieldStyle.class;
		String fontName = name.get();
		TextField.TextFieldStyle result = getCached(textFieldClass, fontName);
		if(result == null) {
			// The white region is used as the cursor drawable; there is no selection and no
			// background.
			result = new TextField.TextFieldStyle(loadFont(name), Color.WHITE, getWhiteRegion(), null, null);
			putCached(fontName, result, TextField.TextFieldStyle.class, fontName);
		}
		return result;
	}
	
	private BitmapFont loadFont(AssetData name) {
		// Loader parameters are passed only while the font is not yet loaded; an already loaded
		// font is fetched with null parameters.
		return assetManager.getWithParams(name.get(), BitmapFont.class, assetManager.isLoaded(name.get()) ? null : name.param());
	}
	
	@Override
	public final Drawable getTiledDrawable(RegionAssetData data) {
		Class<TiledNinePatchDrawable> patches = TiledNinePatchDrawable.class;
		// Two cache levels: the TiledPatch and the drawable wrapping it are each stored under
		// data.id().
		TiledNinePatchDrawable result = getCached(patches, data.id());
		if(result == null) {
			String id = data.id();
			TiledPatch cached = getCached(TiledPatch.class, data.id());
			if(cached == null) {
				TextureAtlas.AtlasRegion region = getAtlasRegion(data);
				assert data.region().indexOf('{') == -1 : "Wrong TiledPatch region naming, atlas region must use split values";
				// The declared type is already AtlasRegion, so this test fails only for a null
				// region.
				if(region instanceof TextureAtlas.AtlasRegion) {
					// The atlas split values are read as left, right, top, bottom; for split 4, 4,
					// 6, 6 that gives left 4, right 4, top 6, bottom 6.
					int[] splits = region.findValue("split");
					if (splits != null) {
						int right = splits[1];
						int top = splits[2];
						int bottom = splits[3];
						int left = splits[0];
						cached = new TiledPatch(region, left, right, top, bottom);
					}
				}
				if(cached == null) {
					// Without split values the patch is built from the whole region.
					cached = new TiledPatch(region);
				}
				// Recorded under the atlas name so unloading that atlas evicts the patch.
				putCached(data.id(), cached, TiledPatch.class, data.get());
			}
			// Catches an id reused across atlases, where the cached patch would come from another
			// atlas's texture.
			assert loadAtlas(data.get()).getTextures().contains(cached.getTexture()) : "New nine patch name overlaps already existing patch name";
			result = new TiledNinePatchDrawable(cached);
			putCached(id, result, TiledNinePatchDrawable.class, data.get());
		}
		return result;
	}
	
	@Override
	public final NinePatchDrawable getNinePatch(RegionAssetData data) {
		Class<NinePatchDrawable> patches = NinePatchDrawable.class;
		NinePatchDrawable result = getCached(patches, data.id());
		if(result == null) {
			String id = data.id();
			NinePatch cached = getCached(NinePatch.class, data.id());
			if(cached == null) {
				TextureAtlas.AtlasRegion region = getAtlasRegion(data);
				assert data.region().indexOf('{') == -1 : "Wrong NinePatch region naming, atlas region must use split values";
				if(region instanceof TextureAtlas.AtlasRegion) {
					int[] splits = region.findValue("split");
					if (splits != null) {
						// NinePatch takes left, right, top, bottom, the same order as the split
						// array.
						cached = new NinePatch(region, splits[0], splits[1], splits[2], splits[3]);
					}
				}
				if(cached == null) {
					cached = new NinePatch(region);
				}
				putCached(data.id(), cached, NinePatch.class, data.get());
			}
			assert loadAtlas(data.get()).getTextures().contains(cached.getTexture()) : "New nine patch name overlaps already existing patch name";
			result = new NinePatchDrawable(cached);
			putCached(id, result, NinePatchDrawable.class, data.get());
		}
		return result;
	}

	@Override
	public final Drawable getDrawable(RegionAssetData data) {
		Drawable result;
		String region = data.region();
		// The suffix picks the type: "panel-9" gives a nine patch, "bg-t9" a tiled patch, and
		// "icon9" or "icon" a plain region. The name must not be empty, or charAt(-1) throws; a
		// one-character "9" also throws.
		if(region.charAt(region.length()-1) == '9') {
			if(region.charAt(region.length()-2) == '-') { 
				result = getNinePatch(data);
			} else if(region.charAt(region.length()-2) == 't') { 
				assert region.charAt(region.length()-3) == '-': "Wrong TiledNinePatch naming convention for region: "+data.get()+data.region();
				result = getTiledDrawable(data);
			} else {
				result = getRegionDrawable(data);
			}
		} else {
			result = getRegionDrawable(data);
		}
		return result;
	}
	
	@Override
	public final TextureRegionDrawable getRegionDrawable(RegionAssetData data) {
		Class<TextureRegionDrawable> regionClass = TextureRegionDrawable.class;
		// Keyed by id, not by region name, so two descriptors with the same id share one drawable.
		TextureRegionDrawable result = getCached(regionClass, data.id());
		if(result == null) {
			String id = data.id();
			result = new TextureRegionDrawable(findAtlasRegion(data.get(), data.region()));
			putCached(id, result, TextureRegionDrawable.class, data.get());
		}
		return result;
	}
	
	private <T> T getCached(Class<T> type, String name) {
		// Returns null both when no map exists yet for the type and when the key is absent.
		ObjectMap<String, Object> typeResources = resourcesByType.get(type);
		return (T) (typeResources == null ? null : typeResources.get(name));
	}
	
	private void putCached(String name, Object resource, Class type, String asset) {
		assert name != null : "name cannot be null.";
		assert resource != null : "resource cannot be null.";
		ObjectMap<String, Object> typeResources = resourcesByType.get(type);
		if (typeResources == null) {
			// New maps start with capacity 1024 for region drawables and 16 for every other type.
			typeResources = new ObjectMap(type == TextureRegionDrawable.class ? 1024 : 16);
			resourcesByType.put(type, typeResources);
		}
		// Each object may be cached once, because assetNames is keyed by the object itself.
		assert !assetNames.containsKey(resource) : "Dublicate caching: "+name;
		assetNames.addEntry(resource, asset);
		// put replaces any earlier entry under the same name, and the assertion flags that case.
		Object existed = typeResources.put(name, resource);
		assert existed == null : "Resource name already used: " + name;
	}
	
	/**
	 * Scans the type's values, matching by identity, and removes the first match; it returns null
	 * when the type has no map.
	 */
	private <T> T removeCached(Class<T> type, Object asset) {
		ObjectMap<String, Object> typeResources = resourcesByType.get(type);
		if (typeResources != null) {
			ObjectMap.Values<Object> iterator = typeResources.values();
			while(iterator.hasNext()) {
				if(iterator.next() == asset) {
					iterator.remove();
					return (T) asset;
				}
			}
			assert false: "asset must be in cache: "+type.getSimpleName();
		}
		return null;
	}
	
	@Override
	public final void beforeAssetUnload (String name, Class<?> assetClass, boolean r) {
		// When r is true, nothing is evicted.
		if(!r) {
			// Walking from the end means that if removeAt shifts later entries down, only entries
			// already visited move.
			for(int i = assetNames.size-1; i >= 0; i--) {
				// Any name equal by content must also be the same instance, since only reference
				// matches are evicted.
				assert assetNames.values[i] == name || !assetNames.values[i].equals(name) : "Use asset names from constants!";
				if(assetNames.values[i] == name) {
					Object asset = assetNames.removeAt(i);
					// The runtime class finds the right map because putCached stored each object
					// under its exact class.
					removeCached(asset.getClass(), asset);
				}
			}
		}
	}
	
	@Override
	public final TextureRegionDrawable getWhiteRegion() {
		if(whiteRegion == null) {
			// The side is 4 pixels when UiHelper.getW(4.0F) exceeds 3, else 2; for example, if
			// getW returns 2, the side is 2.
			int size = UiHelper.getW(4.0F) > 3.0F ? 4 : 2;
			Pixmap pixmap = new Pixmap(size, size, Pixmap.Format.RGB565);
			pixmap.setColor(Color.WHITE);
			pixmap.fillRectangle(0, 0, size, size);
			TextureLoader.TextureParameter parameter = new TextureLoader.TextureParameter();
			// Arguments are no mipmaps, the pixmap is not disposed, and the texture is managed.
			parameter.textureData = new PixmapTextureData(pixmap, Pixmap.Format.RGB565, false, false, true);
			// Loaded once under a fixed name and kept only in the whiteRegion field, outside the
			// cache, so beforeAssetUnload never clears it.
			Texture source = assetManager.getWithParams("generateTextureRegion", Texture.class, parameter); 
			whiteRegion = new TextureRegionDrawable(new TextureRegion(source));
		}
		return whiteRegion;
	}
}
