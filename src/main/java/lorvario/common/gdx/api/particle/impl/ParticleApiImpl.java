/*
 * Keeps one pool of particle effects for each effect name. The first getEffect for a name loads a
 * template effect through the file API, using the effects/ prefix and the .txt suffix. It then
 * builds a pool whose factory copies that template; later calls take effects from the existing
 * pool. releaseEffect resets an effect and puts it back into the pool for its name.
 * createGridEffect returns an effect from the same pool.
 */
package lorvario.common.gdx.api.particle.impl;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;

import java.util.HashMap;
import java.util.Map;

import lorvario.common.gdx.api.AbstractGdxApi;
import lorvario.common.gdx.api.file.FileApi;
import lorvario.common.gdx.api.particle.ParticleApi;
import lorvario.context.impl.annotations.Autowired;
import lorvario.util.lang.Callable;
import lorvario.util.lang.pool.Pool;
import lorvario.util.lang.pool.impl.PoolImpl;
import lorvario.util.math.RectFloat;
import lorvario.util.time.TimeLog;
import lorvario.util.time.TimeLog;

public class ParticleApiImpl extends AbstractGdxApi implements ParticleApi {

	@Autowired
	public FileApi fileApi;

	private String effectSuffix = ".txt";

	private String effectPrefix = "effects/";

	Map<String, Pool<ParticleEffect>> effectPools = new HashMap<String, Pool<ParticleEffect>>();

	@Override
	public ParticleEffect createGridEffect(String name, TextureRegion textureAtlas,
			RectFloat region, int row, int column) {
		ParticleEffect effect = getEffect(name);
		effect.getEmitters().get(0);
				
		return effect;

	}

	@Override
	public ParticleEffect getEffect(final String name) {
		Pool<ParticleEffect> pool = effectPools.get(name);
		if (pool == null) {
			// Load time is recorded only while TimeLog is enabled. The finally block closes the
			// event even if loading throws; in that case no pool is stored, and the next call
			// loads again.
			TimeLog.Event event = null;
			if (TimeLog.enabled()) {
				event = TimeLog.begin("particleEffect(" + name + ")");
			}
			try {
				final ParticleEffect effect = new ParticleEffect();
				effect.loadEmitters(fileApi.getFile(name, effectPrefix, effectSuffix));
				pool = new PoolImpl<ParticleEffect>(

				new Callable.CR<ParticleEffect>() {
					@Override
					public ParticleEffect call() {
						// Each pooled instance is a copy of the loaded template, so the template
						// itself is never handed out.
						return new ParticleEffect(effect);
					}
				});
				effectPools.put(name, pool);
			} finally {
				if (TimeLog.enabled()) {
					TimeLog.end(event);
				}
			}
		}
		return pool.get();
	}

	@Override
	public void releaseEffect(String name, ParticleEffect effect) {
		// The effect is reset before pooling, so the next caller starts it from its initial state.
		effect.reset();
		// The name must already have been passed to getEffect, because pools are created only
		// there.
		Pool<ParticleEffect> pool = effectPools
				.get(name);
		pool.put(effect);
	}

}
