/*
 * Tests one point of a sticker region by rendering a 32 by 32 window of it, anchored at that
 * point, into an offscreen frame buffer and then reading the pixels back. The frame buffer, batch
 * and pixmap are created once in the constructor, reused by every test and freed by dispose().
 * Calls must be made on the main thread.
 */
package com.badlogic.gdx.graphics.g2d;

import cm.common.gdx.app.AppCore;
import cm.common.gdx.MainThread;
import cm.common.gdx.api.assets.RegionAssetDescriptor;
import cm.common.gdx.api.styles.StyleFactory;
import cm.common.util.MathUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;

import java.nio.ByteBuffer;

public class FrameBufferHitTest implements Disposable
{
    private static final boolean debugSave = false;

    private static final int size = 32;

    private FrameBuffer frameBuffer;

    private SpriteBatch spriteBatch;

    private Pixmap pixmap;

    public FrameBufferHitTest()
    {
        frameBuffer = new FrameBuffer( Pixmap.Format.RGBA8888, size, size, false );
        spriteBatch = new SpriteBatch( 2 );
        // The negative height flips the y axis, which is why y is inverted against the region
        // height before drawing.
        spriteBatch.getProjectionMatrix().setToOrtho2D( 0, size, size, -size );

        pixmap = new Pixmap( size, size, Pixmap.Format.RGBA8888 );

    }

    private void clearColor()
    {
        Gdx.gl20.glClearColor( 0, 0, 0, 0 );
        Gdx.gl20.glClear( GL20.GL_COLOR_BUFFER_BIT );
    }

    private TextureRegion getRegion( RegionAssetDescriptor regionAssetDescriptor )
    {
        StyleFactory style = AppCore.getService( StyleFactory.class );
        TextureRegionDrawable drawable = style.getTextureRegionDrawable( regionAssetDescriptor );
        TextureRegion region = drawable.getRegion();
        return region;
    }

    @Override
    public void dispose()
    {
        frameBuffer.dispose();
        frameBuffer = null;
        spriteBatch.dispose();
        spriteBatch = null;
        pixmap.dispose();
        pixmap = null;
    }

    public boolean isFullyTransparent( RegionAssetDescriptor part, float xf, float yf )
    {
        TextureRegion sticker = getRegion( part );
        return isFullyTransparent( sticker, xf, yf );
    }

    public boolean isFullyTransparent( TextureRegion sticker, float xf, float yf )
    {
        assert MainThread.isMainThread();

        int x = (int)xf;
        int y = (int)yf;
        // Flips y against the region height, for example 30 in a region 100 tall becomes 70.
        y = sticker.getRegionHeight() - y;

        frameBuffer.bind();
        spriteBatch.begin();

        TextureRegion region2 = new TextureRegion( sticker );

        clearColor();
        // Moves the copied region's origin to the tested point and limits it to the buffer size,
        // so that point lands at the batch origin.
        region2.setRegion( x + region2.getRegionX(), y + region2.getRegionY(), size, size );
        spriteBatch.draw( region2, 0, 0 );

        spriteBatch.end();

        int w = frameBuffer.getWidth();
        int h = frameBuffer.getHeight();

        ByteBuffer pixels = pixmap.getPixels();

        Gdx.gl.glPixelStorei( GL20.GL_PACK_ALIGNMENT, 1 );
        // Reads the whole 32 by 32 buffer into the pixmap's own pixel storage, with pack alignment
        // 1 so rows are tightly packed.
        Gdx.gl.glReadPixels( 0, 0, w, h, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE, pixels );

        int p = pixmap.getPixel( 0, 0 );

        FrameBuffer.unbind();

        // Only pixel (0, 0) is checked, and only its blue channel, taken with MathUtils.getBlue;
        // since the buffer was cleared to zero, this is non-zero only where the drawn sticker has
        // some blue.
        return MathUtils.getBlue( p ) == 0;
    }

}
