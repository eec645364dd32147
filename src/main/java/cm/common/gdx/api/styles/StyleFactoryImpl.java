/*
 * Builds scene2d styles and drawables from fonts and atlas regions fetched through AssetApi,
 * caching them so repeated requests return the same objects. Cached kinds follow getCached, then
 * build, then putCached, which also records the source file name of each object. getDrawable
 * routes by region-name suffix to nine-patch, tiled nine-patch or plain region drawables, and each
 * nine-patch drawable wraps a separately cached patch. When the asset api reports a file
 * unloading, beforeAssetUnload drops the cached objects recorded under that same name string.
 */
package cm.common.gdx.api.styles;

import cm.common.gdx.api.assets.AssetApi;
import cm.common.gdx.api.assets.AssetDescriptor;
import cm.common.gdx.api.assets.RegionAssetDescriptor;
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

/**
 * Caches styles and drawables by result type, then by name. nameCache maps every cached object to
 * its asset file name, so beforeAssetUnload(...) can drop entries by file.
 */
public class StyleFactoryImpl implements StyleFactory, AssetManagerEx.AssetApiListener {
  /**
   * Every atlas, font and texture request goes through its blocking get calls.
   */
  AssetApi assets;
  /**
   * Keyed by result class, then by id() for region-based objects or by the font file name for
   * styles.
   */
  ObjectMap<Class<?>, ObjectMap<String, Object>> resourceCache = new ObjectMap();
  ArrayMap<Object, String> nameCache = new ArrayMap(Object.class, String.class);
  
  TextureRegionDrawable whiteDrawable;
  
  
  public StyleFactoryImpl(AssetApi assets) {
    this.assets = assets;
    // With DefaultAssetApi, this routes its loader callback to beforeAssetUnload(...) below,
    // which clears cache entries for a file.
    assets.addListener(this);
  }

  private TextureAtlas.AtlasRegion findRegion2(String atlasName, String regionName) {
    // Fetches the atlas on each call; AssetApi.get returns it directly once loaded and loads it
    // first otherwise.
    return loadAtlas(atlasName).findRegion(regionName);
  }
 
  private TextureAtlas loadAtlas(String fileName) {
    Profiler.Event ps = Profiler.begin("getAtlas ", fileName);
    TextureAtlas result = assets.get(fileName, TextureAtlas.class);
    Profiler.end(ps);
    return result;
  }

  private <T> T removeCached(Class<T> type, Object res) {
    // Returns null when no object of this type was ever cached; otherwise the object must be
    // present.
    ObjectMap<String, Object> map = resourceCache.get(type);
    
    if (map != null) {
      ObjectMap.Values<Object> iterator = map.values();
      
      for (Object cached : iterator) {
        // Identity match, since each object is stored at most once per type map.
        if (cached == res) {
          iterator.remove();
          return (T) cached;
        }
      }

      assert false: "asset must be in cache: " + type.getSimpleName();
    }
    
    return null;
  }
  
  private <T> T getCached(Class<T> type, String name) {
    ObjectMap mapByType = resourceCache.get(type);
    return mapByType == null? null : (T) mapByType.get(name);
  }
  
  /**
   * returnType must equal the object's own class, because beforeAssetUnload(...) removes by
   * asset.getClass(). Each object may be cached only once, and each name only once per type.
   */
  private void putCached(String name, Object asset, Class returnType, String assetName) {
    assert name != null: "name cannot be null.";
    assert asset != null: "resource cannot be null.";
    
    ObjectMap mapByType = resourceCache.get(returnType);

    if (mapByType == null) {
      // Initial capacity is 1024 for region drawables and 16 for every other type.
      mapByType = new ObjectMap(returnType == TextureRegionDrawable.class ? 1024 : 16);
      resourceCache.put(returnType, mapByType);
    }

    assert !nameCache.containsKey(asset) : "Dublicate caching: " + name;
    // The file name recorded here is what beforeAssetUnload compares against.
    nameCache.put(asset, assetName);

    Object existing = mapByType.put(name, asset);
    assert existing == null : "Resource name already used: " + name;
  }
  
  private BitmapFont loadFont(AssetDescriptor fontDesc) {
    // Loader parameters are supplied only while the font file is not loaded yet.
    return assets.getWithParams(fontDesc.get(), BitmapFont.class, assets.isLoaded(fontDesc.get())? null : fontDesc.param());
  }
  
  // Atlas

  @Override
  public final TextureAtlas.AtlasRegion getAtlasRegion(RegionAssetDescriptor assetId) {
    return findRegion2(assetId.get(), assetId.region());
  }

  // ButtonStyle/ImageButtonStyle

  @Override
  public final Button.ButtonStyle getButtonStyle(RegionAssetDescriptor button, RegionAssetDescriptor pressed) {
    // Styles are built anew on each call; only the drawables inside them come from the cache.
    return new Button.ButtonStyle(getDrawable(button), null, pressed == null? null : getDrawable(pressed));
  }

  @Override
  public final ImageButton.ImageButtonStyle getImageButtonStyle(RegionAssetDescriptor button, RegionAssetDescriptor pressed) {
    return new ImageButton.ImageButtonStyle(getDrawable(button), null, null, pressed == null? null : getDrawable(pressed), null, null);
  }
  
  // FieldStyle/LabelStyle

  @Override
  public final TextField.TextFieldStyle getTextFieldStyle(AssetDescriptor font) {
    // Keyed by font file name, so all descriptors naming the same file share one style.
    TextField.TextFieldStyle result = getCached(TextField.TextFieldStyle.class, font.get());
    
    if (result == null) {
      // White font color, with the generated white drawable as the cursor.
      result = new TextField.TextFieldStyle(loadFont(font), Color.WHITE, getWhiteDrawable(), null, null);      
      putCached(font.get(), result, TextField.TextFieldStyle.class, font.get());
    }
    
    return result;
  }

  @Override
  public final Label.LabelStyle getLabelStyle(AssetDescriptor font) {
    Label.LabelStyle result = getCached(Label.LabelStyle.class, font.get());
    
    if (result == null) {
      result = new Label.LabelStyle(loadFont(font), null);
      putCached(font.get(), result, Label.LabelStyle.class, font.get());
    }
    
    return result;
  }
 
  @Override
  public final Skin getSkin() {
    // The skin is neither cached here nor tracked by nameCache.
    return assets.get("skins/system.skin", Skin.class);
  }
  
  @Override
  public final void beforeAssetUnload(String fileName, Class<?> type, boolean failed) {
    // Failed unloads leave the caches untouched.
    if (!failed) {
      for (int i = nameCache.size - 1; i >= 0; i--) {
        // names are compared by identity, so they must come from the same constants
        assert nameCache.values[i] == fileName || !nameCache.values[i].equals(fileName) : ""
          + "Use asset names from constants!";

        // Identity, not equals: an equal string built at runtime would not match and its entries
        // would stay cached, which the assert above reports.
        if (nameCache.values[i] == fileName) {
          Object asset = nameCache.removeAt(i);

          // Removes from the type map for the object's runtime class, the class putCached stored
          // it under.
          removeCached(asset.getClass(), asset);
        }
      }
    }
  }
  
  // Styles

  @Override
  public final TextureRegionDrawable getWhiteDrawable() {
    // Built once and kept. It never enters the caches, so beforeAssetUnload(...) never clears it.
    if (whiteDrawable == null) {
      int size;
      // If UiHelper.getW(4) exceeds 3 the texture is 4x4 pixels, otherwise 2x2; a result of 8
      // gives 4x4, a result of 2 gives 2x2.
      if  (UiHelper.getW(4) > 3) {
        size = 4;
      } else {
        size = 2;
      }

      Pixmap pm = new Pixmap(size, size, Pixmap.Format.RGB565);
      pm.setColor(Color.WHITE);
      pm.fillRectangle(0, 0, size, size);

      TextureLoader.TextureParameter loader = new TextureLoader.TextureParameter();
      // Texture data comes from the pixmap in memory: no mipmaps, the pixmap is not disposed by
      // it, and managed is set.
      loader.textureData = new PixmapTextureData(pm, Pixmap.Format.RGB565, false, false, true);
      
      // The fixed name keys the generated texture in the manager; TextureLoader uses textureData
      // from the parameters instead of reading a file.
      Texture texture = assets.getWithParams("generateTextureRegion", Texture.class, loader);
      whiteDrawable = new TextureRegionDrawable(new TextureRegion(texture));
    }

    return whiteDrawable;
  }

  private NinePatchDrawable createNPatch(RegionAssetDescriptor assetId) {
    // Patches are cached apart from drawables, under the same id.
    NinePatch ap = getCached(NinePatch.class, assetId.id());
    
    if (ap == null) {
      TextureAtlas.AtlasRegion core = getAtlasRegion(assetId);
      
      // Region names must not contain '{'; insets come from the atlas 'split' value instead.
      assert assetId.region().indexOf('{') == -1: "Wrong NinePatch region naming, " +
              "atlas region must use split values";

      if (core instanceof TextureAtlas.AtlasRegion) {
        // split holds the left, right, top and bottom insets; without it the patch is built from
        // the whole region.
        int[] splits = core.findValue("split");

        if (splits != null) {
          ap = new NinePatch(core, splits[0], splits[1], splits[2], splits[3]);
        }
      }

      if (ap == null) ap = new NinePatch(core);
      
      // Recorded under the atlas file name, so unloading the atlas drops the patch.
      putCached(assetId.id(), ap, NinePatch.class, assetId.get());
    }

    // Catches an id reused across atlases: a cached patch whose texture is not in this
    // descriptor's atlas.
    assert loadAtlas(assetId.get()).getTextures().contains(ap.getTexture()): "New nine patch name overlaps already existing patch name";

    // A new drawable on each call; getNinePatchDrawable is what caches it.
    NinePatchDrawable result = new NinePatchDrawable(ap);

    return result;
  }

  @Override
  public final NinePatchDrawable getNinePatchDrawable(RegionAssetDescriptor assetId) {
    NinePatchDrawable result = getCached(NinePatchDrawable.class, assetId.id());
    
    if (result == null) {
      result = createNPatch(assetId);
      // Drawable and patch both record the atlas file, so one unload clears both.
      putCached(assetId.id(), result, NinePatchDrawable.class, assetId.get());
    }
    
    return result;
  }

  @Override
  public final TextureRegionDrawable getTextureRegionDrawable(RegionAssetDescriptor assetId) {
    TextureRegionDrawable result = getCached(TextureRegionDrawable.class, assetId.id());
    
    if (result == null) {
      result = new TextureRegionDrawable(findRegion2(assetId.get(), assetId.region()));
      // Keyed by id() while the region lookup uses region(), so two ids naming one region get
      // separate drawables.
      putCached(assetId.id(), result, TextureRegionDrawable.class, assetId.get());
    }
    
    return result;
  }

  @Override
  public final Drawable getDrawable(RegionAssetDescriptor assetId) {
    String name = assetId.region();
    
    // Suffix dispatch: "frame-9" gives a nine-patch, "frame-t9" a tiled nine-patch, and "frame9"
    // or "frame" a plain region drawable.
    if (name.charAt(name.length() -1) == '9') {
      if (name.charAt(name.length() -2) == '-') {
        // quad ninepatch
        return getNinePatchDrawable(assetId);
  
      } else if (name.charAt(name.length() -2) == 't') {
        //tiled ninepatch
        assert name.charAt(name.length() -3) == '-': "Wrong TiledNinePatch naming convention for region: " + assetId.get() + assetId.region();
        return getTiledDrawable(assetId);
      }
    }

    return getTextureRegionDrawable(assetId);
  }

  @Override
  public final Drawable getTiledDrawable(RegionAssetDescriptor assetId) {
    TiledNinePatchDrawable result = getCached(TiledNinePatchDrawable.class, assetId.id());
    
    if (result == null) {
      String name = assetId.id();
      // Built like the patch in createNPatch, but as a TiledPatch.
      TiledPatch tp = getCached(TiledPatch.class, assetId.id());

      if (tp == null) {
        TextureAtlas.AtlasRegion core = getAtlasRegion(assetId);
        
        assert assetId.region().indexOf('{') == -1: "Wrong TiledPatch region naming, " +
            "atlas region must use split values";
        
        if (core instanceof TextureAtlas.AtlasRegion) {
          int[] splits = core.findValue("split");

          if (splits != null) {
            tp = new TiledPatch(core, splits[0], splits[1], splits[2], splits[3]);
          }
        }
        
        if (tp == null) tp = new TiledPatch(core);
        
        putCached(assetId.id(), tp, TiledPatch.class, assetId.get());
      }
      
      // Same atlas check as in createNPatch.
      assert loadAtlas(assetId.get())
          .getTextures().contains(tp.getTexture()): "New nine patch name overlaps already existing patch name";
      
      result = new TiledNinePatchDrawable(tp);
      // name equals assetId.id(); the drawable and its patch both record the atlas file.
      putCached(name, result, TiledNinePatchDrawable.class, assetId.get());
    }
    
    return result;
  }

}
