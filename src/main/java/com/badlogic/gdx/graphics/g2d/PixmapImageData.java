/*
 * Adapts a Pixmap to PixelSource for the PNG encoder, forwarding width, height and per-pixel reads
 * to the pixmap it wraps.
 */
package com.badlogic.gdx.graphics.g2d;

import cm.common.util.png.PixelSource;

import com.badlogic.gdx.graphics.Pixmap;

public class PixmapImageData implements PixelSource
{
    /**
     * Only a reference is held; the caller keeps ownership and must keep the pixmap alive until
     * encoding ends.
     */
    private final Pixmap pixmap;

    public PixmapImageData( Pixmap pixmap )
    {
        this.pixmap = pixmap;
    }

    /* (non-Javadoc)
     * @see cm.common.util.png.PixelSource#getHeight()
     */
    @Override
    public int getHeight()
    {
        return pixmap.getHeight();
    }

    /* (non-Javadoc)
     * @see cm.common.util.png.PixelSource#getPixel(int, int)
     */
    @Override
    public int getPixel( int x, int y )
    {
        return pixmap.getPixel( x, y );
    }

    /* (non-Javadoc)
     * @see cm.common.util.png.PixelSource#getWidth()
     */
    @Override
    public int getWidth()
    {
        return pixmap.getWidth();
    }

}
