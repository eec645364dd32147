package lorvario.common.gdx.api.particle.impl;

import com.badlogic.gdx.graphics.g2d.aa;
import com.badlogic.gdx.graphics.g2d.h;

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

	Map<String, Pool<h>> effectPools = new HashMap<String, Pool<h>>();

	@Override
	public h createGridEffect(String name, aa textureAtlas,
			RectFloat region, int row, int column) {
		h effect = getEffect(name);
		effect.b().a(0);
				
		return effect;

	}

	@Override
	public h getEffect(final String name) {
		Pool<h> pool = effectPools.get(name);
		if (pool == null) {
			TimeLog.Event event = null;
			if (TimeLog.enabled()) {
				event = TimeLog.begin("particleEffect(" + name + ")");
			}
			try {
				final h effect = new h();
				effect.a(fileApi.getFile(name, effectPrefix, effectSuffix));
				pool = new PoolImpl<h>(

				new Callable.CR<h>() {
					@Override
					public h call() {
						return new h(effect);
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
	public void releaseEffect(String name, h effect) {
		effect.a();
		Pool<h> pool = effectPools
				.get(name);
		pool.put(effect);
	}

}
