/*
 * Lets the factory's GL-bound getters be called from any thread. On the GDX thread, or when the
 * needed resource is already cached, a call runs directly in the superclass; otherwise it goes
 * through a GdxThreadProxy built over the GdxFactory interface with this object as target. The
 * proxy exists only after init, so these getters need init first.
 */
package lorvario.common.gdx.impl;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import lorvario.common.gdx.GdxFactory;
import lorvario.common.gdx.GdxHelper;

public class GdxFactoryThreadProxy extends GdxFactoryImpl {

	GdxFactory proxy;
	GdxThreadProxy<GdxFactory> proxyFactory = new GdxThreadProxy<GdxFactory>();

	@Override
	public void init() {
		super.init();
		proxyFactory.iface = GdxFactory.class;
		proxyFactory.target = this;
		proxy = proxyFactory.createProxy();
	}

	@Override
	public TextureAtlas getTextureAtlas(String name) {
		return GdxHelper.isGdxThread() || isCached(TextureAtlas.class, name) ? super.getTextureAtlas(name) : proxy.getTextureAtlas(name);
	}

	@Override
	public TextureRegion getTextureRegion(String atlasName, String regionName) {
		// The region check tests only the atlas cache, since the region comes from the cached
		// atlas.
		return GdxHelper.isGdxThread() || isCached(TextureAtlas.class, atlasName) ? super.getTextureRegion(atlasName, regionName) : proxy
				.getTextureRegion(atlasName, regionName);
	}

	@Override
	public Skin getSkin(String name) {
		return GdxHelper.isGdxThread() || isCached(Skin.class, name) ? super.getSkin(name) : proxy.getSkin(name);
	}

	@Override
	public SpriteBatch getSpriteBatch() {
		// Batches are never cached, so off-thread calls always use the proxy.
		return GdxHelper.isGdxThread() ? super.getSpriteBatch() : proxy.getSpriteBatch();
	}

	@Override
	public Texture getTexture(String name) {
		return GdxHelper.isGdxThread() || isCached(Texture.class, name) ? super.getTexture(name) : proxy.getTexture(name);
	}

}
