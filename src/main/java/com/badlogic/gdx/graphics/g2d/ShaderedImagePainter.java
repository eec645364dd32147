/*
 * Renders an image through a subclass-supplied shader into an offscreen frame buffer whose size is
 * rounded by nextPowerOfTwo, then draws the result onto the caller's batch. draw() ends the
 * caller's batch before the offscreen pass and begins it again afterwards, so the batch is active
 * when draw() returns. The buffer and inner batch persist between calls and are freed by
 * dispose().
 */
package com.badlogic.gdx.graphics.g2d;

import cm.common.util.MathUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Disposable;

/**
 * 
 * 
 *	Utility class for applying shaders to images.
 *
 */
public abstract class ShaderedImagePainter implements Disposable
{
    private FrameBuffer frameBuffer;

    private SpriteBatch spriteBatch;

    private void clearColor()
    {
        Gdx.gl.glClearColor( 0, 0, 0, 0 );
        Gdx.gl20.glClear( GL20.GL_COLOR_BUFFER_BIT );
    }

    /**
     * Recreates the frame buffer only when its size differs; the projection uses the unrounded
     * image height, while width and height come from the rounded buffer.
     */
    private void setup( int w, int h, int height, float hp )
    {
        if( frameBuffer != null )
        {
            //dispose on wrong size
            if( w != frameBuffer.getWidth() || h != frameBuffer.getHeight() )
            {
                frameBuffer.dispose();
                frameBuffer = null;
            }
        }
        if( frameBuffer == null )
        {
            frameBuffer = new FrameBuffer( Pixmap.Format.RGBA8888, w, h, false );
        }
        if( spriteBatch == null )
        {
            spriteBatch = new SpriteBatch( 5 );
        }
        spriteBatch.getProjectionMatrix().setToOrtho2D( 0, height, w, -h );
        // getShader() is asked again on every draw, so a subclass can return a different program
        // each time.
        spriteBatch.setShader( getShader() );
    }

    public abstract ShaderProgram getShader();

    @Override
    public void dispose()
    {
        com.badlogic.gdx.scenes.scene2d.UiHelper.dispose( new Disposable[] { frameBuffer, spriteBatch } );
        frameBuffer = null;
        spriteBatch = null;
    }

    public void draw( Batch batch, Image image, float alpha, float wp, float hp )
    {
        // The caller's batch is ended first so that its pending draws are flushed before the frame
        // buffer is bound.
        batch.end();

        int w = (int)image.getWidth();
        int h = (int)image.getHeight();

        w = MathUtils.nextPowerOfTwo( w );
        h = MathUtils.nextPowerOfTwo( h );

        setup( w, h, (int)image.getHeight(), hp );

        //start drawing
        frameBuffer.bind();
        // The viewport is matched to the buffer here and set back to the screen size after
        // unbinding; otherwise the screen pass would use the buffer's size.
        Gdx.gl.glViewport( 0, 0, w, h );
        clearColor();

        spriteBatch.begin();
        {
            image.draw( spriteBatch, 1 );
        }
        spriteBatch.end();

        //finish drawing
        FrameBuffer.unbind();
        Gdx.gl.glViewport( 0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight() );

        batch.begin();
        // This alpha tint stays on the caller's batch after return and also affects its later
        // draws.
        batch.setColor( 1, 1, 1, alpha );
        batch.draw( frameBuffer.getColorBufferTexture(), wp, hp );
    }
}
