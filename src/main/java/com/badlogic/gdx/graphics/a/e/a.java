package com.badlogic.gdx.graphics.a.e;

import com.badlogic.gdx.graphics.Texture$TextureFilter;
import com.badlogic.gdx.graphics.Texture$TextureWrap;
import com.badlogic.gdx.graphics.f;

/**
 * Identifies a texture together with its filter and wrap settings.
 */
public final class a<T extends f>
{
    /**
     * The texture represented by this descriptor
     */
    public T a = null;

    /**
     * Texture filter
     */
    public Texture$TextureFilter b;

    /**
     * Texture filter
     */
    public Texture$TextureFilter c;

    /**
     * Texture wrapping
     */
    public Texture$TextureWrap d;

    /**
     * Texture wrapping
     */
    public Texture$TextureWrap e;

    public a()
    {
    }

    /**
     * Leaves all filters and wraps null, so such a descriptor equals another only if that one's
     * settings are null too.
     */
    private a( T texture )
    {
        this.a = texture;
        b = null;
        c = null;
        d = null;
        e = null;
    }

    /**
     * The byte argument only selects this overload; its value is never read.
     */
    public a( T texture, byte unused )
    {
        this( texture );
    }

    /**
     * Returns true if the given descriptor has the same texture, filters and
     * wrapping as this one.
     */
    @Override
    public final boolean equals( Object obj )
    {
        boolean matches = false;
        if( obj == null )
        {
            matches = false;
        }
        else if( obj == this )
        {
            matches = true;
        }
        else if( obj instanceof a )
        {
            @SuppressWarnings( "unchecked" )
            a<T> other = (a<T>)obj;
            // Texture and settings are compared by reference, so two distinct texture objects
            // never match even if they hold the same image.
            matches = (other.a == a) && (other.b == b) && (other.c == c)
                    && (other.d == d) && (other.e == e);
        }
        else
        {
            matches = false;
        }
        return matches;
    }
}
