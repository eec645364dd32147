/*
 * Singleton bean that, during init, asks the injected graphics API for the default skin name and
 * fetches that skin, so it is already loaded before first use.
 */
package lorvario.common.gdx.impl;

import lorvario.common.gdx.api.graphics.GraphicsApi;
import lorvario.context.impl.annotations.Autowired;
import lorvario.context.impl.annotations.Bean;
import lorvario.util.lang.Initializing;
import lorvario.util.lang.bean.impl.GenericBean;

/**
 * Loads the default skin on init
 *
 */
@Bean(singleton = true)
public class GdxDefaultSkinPrefetcher extends GenericBean implements Initializing {

	private String defaultSkinName;

	@Autowired
	protected GraphicsApi gdxFactory;

	@Override
	public void destroy() {
		String skinName = defaultSkinName;
		super.destroy();
	}

	@Override
	public void init() {
		super.init();
		// The API is used only after super.init has run, so gdxFactory must already be injected
		// when init is called.
		defaultSkinName = gdxFactory.getDefaultSkinName();
		gdxFactory.getSkin(defaultSkinName);
	}
}
