package com.telrilin.bikes.spine;

import com.badlogic.gdx.assets.loaders.s;
import com.badlogic.gdx.assets.c;
import com.badlogic.gdx.assets.e;
import com.badlogic.gdx.c.a;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.k;
import com.esotericsoftware.spine.l;
import com.esotericsoftware.spine.m;

public final class SkeletonLoader extends s {
	public final static class LoaderParameter extends c<l> {
		public float scale = 1.0f;

		public LoaderParameter(float scale) {
			this.scale = scale;
		}
	}

	public SkeletonLoader(com.badlogic.gdx.a.a.e resolver) {
		super(resolver);
	}

	@Override
	public Array getDependencies(String fileName, a file,
			c parameter) {
		Array deps = new Array();
		// This name and the lookup in load are built the same way and must stay identical, so load
		// asks for exactly the atlas declared here.
		deps.add(new com.badlogic.gdx.a.a_2(file.k() + ".atlas",
				TextureAtlas.class));
		return deps;
	}

	@Override
	public Object load(e manager, String fileName, a file,
			c parameter) {
		LoaderParameter param = (LoaderParameter) parameter;
		TextureAtlas atlas = manager.a(file.k() + ".atlas",
				TextureAtlas.class);
		// Only the exact value "json" takes the JSON reader; any other value, including "JSON",
		// goes to the binary reader.
		if (file.j().equals("json")) {
			m skeletonJson = new m(atlas);
			// With a null parameter no scale is set on either reader.
			if (param != null)
				skeletonJson.a(param.scale);
			return skeletonJson.a(file);
		} else {
			k skeletonBinary = new k(atlas);
			if (param != null)
				skeletonBinary.a(param.scale);
			return skeletonBinary.a(file);
		}
	}

}
