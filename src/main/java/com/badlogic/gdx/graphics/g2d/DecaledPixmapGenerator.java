/*
 * Draws a details image through a multi-texture shader, first compositing any visible decal images
 * into an offscreen target sized to the base image's texture. draw() takes the texture from the
 * base image's region. When every decal is hidden or has no drawable, it sets only the car-paint
 * shader's details texture. Otherwise it renders the decals through a private sprite batch into
 * the frameBuffer target and hands that target's c() result to the shader as its decals texture.
 * setup() keeps the target and batch between calls and rebuilds the target only when the texture
 * size changes; dispose() releases both.
 */
package com.badlogic.gdx.graphics.g2d;

import cm.common.gdx.app.AppCore;
import cm.common.gdx.MainThread;
import cm.common.util.io.FileWriter;
import cm.common.util.png.PngEncoder;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Pixmap$Format;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.e;
import com.badlogic.gdx.graphics.glutils.d;
import com.badlogic.gdx.scenes.scene2d.ui.CImage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.p;
import com.badlogic.gdx.utils.Disposable;

import java.io.IOException;
import java.nio.ByteBuffer;

public class DecaledPixmapGenerator implements Disposable
{
    public static final boolean useSingleTexture = false;

    private d frameBuffer;

    private SpriteBatch spriteBatch;

    private MultiTextureShaderProgram shader;

    /**
     * Looked up once, when the instance is created; setup() and the no-decal path both take their
     * shaders from it.
     */
    ShaderManager shaderManager = AppCore.getService( ShaderManager.class );

    private void clearColor()
    {
        Gdx.h.glClearColor( 0, 0, 0, 0 );
        Gdx.h.glClear( 16384 ); // GL_COLOR_BUFFER_BIT
    }

    @Deprecated
    private void copyFrameBuffer( String name )
    {
        int w = frameBuffer.e();
        int h = frameBuffer.d();

        // A pack alignment of 1 makes the read rows tightly packed, so each row of the RGBA8888
        // pixmap is exactly width times four bytes.
        Gdx.g.glPixelStorei( 3333, 1 ); // GL_PACK_ALIGNMENT

        Pixmap pixmap = new Pixmap( w, h, Pixmap$Format.RGBA8888 );

        ByteBuffer pixels = pixmap.g();

        Gdx.g.glReadPixels( 0, 0, w, h, 6408, 5121, pixels ); // GL_RGBA, GL_UNSIGNED_BYTE

        try
        {
            FileWriter.write( name + ".png", PngEncoder.encode( new PixmapImageData( pixmap ) ) );
        }
        catch( IOException e )
        {
            e.printStackTrace();
        }
        // Runs after the catch, so the pixmap is freed even when writing the PNG fails.
        pixmap.dispose();
    }

    /**
     * Counts images that are hidden or have no drawable and returns true only when all of them
     * are; an empty array gives 0 == 0, so true. A null element throws.
     */
    public static boolean noDecals( Image... images )
    {
        int count = 0;
        for( Image cImage : images )
        {
            if( !cImage.isVisible() || cImage.getDrawable() == null )
                count++;
        }
        return count == images.length;
    }

    /**
     * Forces full opacity and raises each colour channel to at least min; for example, with min
     * 0.2, a red of 0.1 becomes 0.2 and a red of 0.5 stays 0.5.
     */
    private void patchColor( float min, Color color )
    {
        color.a = 1;
        color.r = Math.max( color.r, min );
        color.b = Math.max( color.b, min );
        color.g = Math.max( color.g, min );
    }

    /**
     * Compares the requested size with the current target's e() and d() values; on a mismatch it
     * disposes the target and creates a new one at w by h.
     */
    private void setup( int w, int h, int height )
    {
        if( frameBuffer != null )
            if( w != frameBuffer.e() || h != frameBuffer.d() )
            {
                frameBuffer.dispose();
                frameBuffer = null;
            }
        if( frameBuffer == null )
        {
            frameBuffer = new d( Pixmap$Format.RGBA8888, w, h );
        }
        if( spriteBatch == null )
        {
            spriteBatch = new SpriteBatch( 5 );
        }
        spriteBatch.getProjectionMatrix().a( height, w, -h );
        shader = shaderManager.getMultiTextureShaderProgram();
    }

    @Override
    public void dispose()
    {
        com.badlogic.gdx.scenes.scene2d.k.a( new Disposable[] { frameBuffer, spriteBatch } );
        frameBuffer = null;
        spriteBatch = null;
    }

    public void draw( Batch batch, CImage base, CImage details, Image... decals )
    {
        assert MainThread.isMainThread();

        e gl = Gdx.g;

        p drawable = (p)base.getDrawable();
        if( drawable == null )
            return;
        TextureRegion baseRegion = drawable.h();
        if( baseRegion == null )
            return;

        boolean noDecals = noDecals( decals );

        TextureRegion t = baseRegion;

        Texture te = t.getTexture();

        if( noDecals )
        {
            MultiTextureShaderProgram noDecalsShader = shaderManager.getCarPaintShder();
            noDecalsShader.setDetailsTexture( te );
            batch.setShader( noDecalsShader );
            details.draw( batch, 1 );
        }
        else
        {
            // The scissor test is switched off while drawing offscreen so the on-screen clip
            // rectangle cannot cut off decals, and it is switched back on only if it was on
            // before.
            boolean scissorEnabled = gl.glIsEnabled( 3089 ); // GL_SCISSOR_TEST
            if( scissorEnabled )
                gl.glDisable( 3089 );

            int h = (int)base.getHeight();
            setup( te.getWidth(), te.getHeight(), h );

            // The target's a() is called before the batch begins, and d.b() after the batch ends,
            // so every decal is flushed between the two calls.
            frameBuffer.a();
            spriteBatch.begin();
            clearColor();
            for( Image cImage : decals )
            {
                cImage.draw( spriteBatch, 1 );
            }
            spriteBatch.end();
            d.b();

            shader.setDecalsTexture( frameBuffer.c() );
            shader.setDetailsTexture( te );
            batch.setShader( shader );
            details.draw( batch, 1 );

            if( scissorEnabled )
                gl.glEnable( 3089 );
        }

        gl.glActiveTexture( 33984 ); //restore active texture to 0 (GL_TEXTURE0)
        // Setting null puts the caller's batch back on its default shader, so later draws are not
        // affected by either multi-texture shader.
        batch.setShader( null ); //unset shader
    }
}
