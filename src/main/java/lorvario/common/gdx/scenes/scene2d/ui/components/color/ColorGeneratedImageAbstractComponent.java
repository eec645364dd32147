/*
 * Keeps a pixmap and texture that follow the actor's size and draws them through a child Image.
 * The act method rebuilds them whenever the integer width or height changes, or after
 * forceImageRefresh. The pixmap is sized with CalcUtils.nextPowerOfTwo and is reused while it
 * stays big enough. Its pixels are filled by the subclass's generateImage only when the texture
 * consumes its data. The shown region covers just the actor's own size, and destroy disposes both
 * resources.
 */
package lorvario.common.gdx.scenes.scene2d.ui.components.color;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.PixmapTextureData;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.q;

import lorvario.common.gdx.scenes.scene2d.ui.components.AbstractComponent;
import lorvario.util.math.CalcUtils;

public abstract class ColorGeneratedImageAbstractComponent extends AbstractComponent {

    /**
     * Reused across refreshes unless mPixmap.a() is below w or mPixmap.b() is below h.
     */
    protected Pixmap mPixmap;

    private Texture mTexture;

    private final Image mImage = new Image();

    /**
     * Truncated width and height from the last refresh, compared against the current size in act.
     */
    int mWidth;

    int mHeight;

    @Override
    public void act(float delta) {
        if (mWidth != (int) getWidth() || mHeight != (int) getHeight()) {
            refreshImage();
        }
        super.act(delta);
    }

    @Override
    public void destroy() {
        disposePixmap();
        disposeTexture();
        mImage.a((Drawable) null);
        super.destroy();
    }

    private void disposePixmap() {
        if (mPixmap != null) {
            mPixmap.dispose();
            mPixmap = null;
        }
    }

    private void disposeTexture() {
        if (mTexture != null) {
            mTexture.dispose();
            mTexture = null;
        }
    }

    protected final void forceImageRefresh() {
        // -1 never equals a truncated size of zero or more, so the next act rebuilds the image.
        mWidth = -1;
    }

    abstract void generateImage(Pixmap pixmap, int w, int h);

    @Override
    public void init() {
        super.init();
        addActor(mImage);
    }

    private void refreshImage() {
        mWidth = (int) getWidth();
        mHeight = (int) getHeight();

        // Pixmap dimensions come from CalcUtils.nextPowerOfTwo, while the region and generateImage
        // use the exact size.
        int w = CalcUtils.nextPowerOfTwo(mWidth);
        int h = CalcUtils.nextPowerOfTwo(mHeight);

        boolean needGenImage = mPixmap != null
                                       && (mPixmap.a() < w || mPixmap.b() < h);

        if (needGenImage) {
            disposePixmap();
        }

        if (mPixmap == null) {
            mPixmap = new Pixmap(w, h, Pixmap.Format.RGBA8888);
        }

        // the pixmap is regenerated each time the texture data is consumed
        PixmapTextureData data = new PixmapTextureData(mPixmap, null, false,
                false) {
            @Override
            public Pixmap consumePixmap() {
                // Passes the real size, not the rounded one, so subclasses draw only the visible
                // area.
                generateImage(mPixmap, mWidth, mHeight);
                return mPixmap;
            }

            @Override
            public boolean isManaged() {
                // Reporting managed lets libGDX reload the texture after a context loss, which
                // calls consumePixmap again and redraws the pixels.
                return true;
            }
        };

        // The old texture is disposed before the new one replaces it, so each refresh holds only
        // one.
        disposeTexture();

        mTexture = new Texture(data);
        // The region is cut to mWidth x mHeight from the corner, leaving out the power-of-two
        // padding.
        mImage.a(new q(new TextureRegion(mTexture, 0, 0, mWidth, mHeight)));
        mImage.pack();
    }

    public final void setSize(int size) {
        setSize(size, size);
    }

}
