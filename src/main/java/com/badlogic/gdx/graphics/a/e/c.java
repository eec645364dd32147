/*
 * Resolves a file name to a Texture by passing it, with Texture.class as the requested type, to
 * the a method of the held f object.
 */
package com.badlogic.gdx.graphics.a.e;

import com.badlogic.gdx.a.f;
import com.badlogic.gdx.graphics.Texture;

public final class c implements b
{

    public final f a;

    public c( f assetManager )
    {
        this.a = assetManager;
    }

    @Override
    public final Texture a( String fileName )
    {
        return a.a( fileName, Texture.class );
    }
}
