/*
 * Shows one offer as a scene2d actor whose image loads in the background, and forwards clicks to
 * an OfferListener service. create() starts an OfferImageLoadTask thread that calls loadImage,
 * which gets bytes from a URL or from the wrapped i object's e().a(), decodes them into a pixmap
 * padded to power-of-two sizes, and posts an OfferImageReadyTask through DragRacingApp.postEvent
 * to build the texture and image. The volatile loading flags, plus stopImageLoading set by
 * dispose(), are shared between the loader thread and that task.
 */
package com.telrilin.dragracingbe.offers;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.telrilin.dragracingbe.DragRacingApp;
import com.telrilin.dragracingbe.game.GameImage;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.net.URLConnection;

import lorvario.util.io.IOHelper;

public final class Offer extends Actor {

    public String mTitle;
    public String mTeaser;
    String mThumbnailUrlLow;
    private String mLink;
    private double mPayout;
    private long mId;
    GameImage image;
    Pixmap pixmap;
    private com.flurry.android.i flurryOffer;
    volatile boolean isOfferImageLoaded = false;
    volatile boolean isOfferImageStartLoading = false;
    int owidth = 0;
    int oheight = 0;
    TextureRegion region;
    Texture texture;
    /**
     * Set by dispose() so a load still in progress discards its pixmap instead of building a
     * texture; whichever step sees it resets it to false.
     */
    public boolean stopImageLoading = false;
    ImageLoadedListener imageLoadedListener;

    public final void setImageLoadedListener(ImageLoadedListener imageLoadedListener) {
        this.imageLoadedListener = imageLoadedListener;
    }

    public final String getTitle() {
        return mTitle;
    }

    public final long getId() {
        return mId;
    }

    public final String getDescription() {
        return mTeaser;
    }

    public final double getPayout() {
        return mPayout;
    }

    public Offer(com.flurry.android.i offer) {
        flurryOffer = offer;
        mTitle = offer.b();
        mTeaser = offer.c();
        // A zero from d() becomes 5000; any other value is scaled by 5000/100 and truncated, so 20
        // gives 1000.
        mPayout = offer.d() == 0 ? 5000 : (int) (offer.d() * 5000 / 100f);
        mId = offer.a();
        touchable = false;
    }

    public Offer(String thumbnailUrlLow, String title, String teaser, String link, double payout) {
        mThumbnailUrlLow = thumbnailUrlLow;
        mTitle = title;
        mTeaser = teaser;
        mLink = link;
        mPayout = payout;
        // do not block events
        touchable = false;
    }

    public final void create() {
        // This check is not atomic; claimImageLoading inside loadImage ensures only one started
        // thread proceeds.
        if (!isOfferImageLoaded && !isOfferImageStartLoading) {
            new Thread(new OfferImageLoadTask(this)).start();
        }
    }

    public final void recreateImage() {
        if (isOfferImageLoaded && image != null && pixmap != null) {
            if (texture != null) {
                texture = null;
                // a() and b() of the previous region are kept in owidth and oheight and passed to
                // the new TextureRegion built from the retained pixmap.
                owidth = region.a();
                oheight = region.b();
                region = null;
            }
            texture = new Texture(pixmap);
            texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
            region = new TextureRegion(texture, owidth, oheight);
            image.setRegion(region);
        }
    }

    @Override
    public final void act(float delta) {
        if (image != null && !isOfferImageLoaded) {
            // Spins the image by 10 each call until loading finishes, ignoring delta;
            // OfferImageReadyTask resets rotation to 0 when it reuses the image.
            image.rotation = image.rotation - 10.0f;
        }
    }

    final void loadImage(String url) {
        // claimImageLoading runs before anything else so two threads started by create() cannot
        // both download.
        if (claimImageLoading()) {

            if (pixmap != null) {
                texture.dispose();
                texture = new Texture(pixmap);
                texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
                region.a(texture);
                image = new GameImage(region);
            }

            isOfferImageStartLoading = true;
            byte[] imagedata;

            try {
                if (flurryOffer == null) {
                    URL thumbURL = new URL(url);
                    URLConnection connection = thumbURL.openConnection();
                    BufferedInputStream inputStream = new BufferedInputStream(connection.getInputStream());
                    try {
                        ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                        int c;
                        while ((c = inputStream.read()) != -1) {
                            byteStream.write((byte) c);
                        }
                        imagedata = byteStream.toByteArray();
                    } finally {
                        IOHelper.safeClose(inputStream);
                    }
                } else {
                    imagedata = flurryOffer.e().a();
                }
            } catch (Exception ex) {
                // Any download or read failure clears the loading flag so a later create() can
                // retry, and leaves isOfferImageLoaded false.
                isOfferImageStartLoading = false;
                ex.printStackTrace();
                return;
            }

            try {
                pixmap = new Pixmap(imagedata, 0, imagedata.length);
                // These two values are read before padding, so the posted task receives them from
                // the decoded image rather than from the power-of-two copy.
                final int width = pixmap.b();
                final int height = pixmap.c();
                pixmap = createPotPixmapAndDisposeOld(pixmap);
                // If dispose() ran during the download, the pixmap is thrown away here and no task
                // is posted.
                if (stopImageLoading) {
                    stopImageLoading = false;
                    isOfferImageStartLoading = false;
                    pixmap.dispose();
                    pixmap = null;
                } else {
                    DragRacingApp.postEvent(new OfferImageReadyTask(this, width, height));
                }
            } catch (Exception e) {
                isOfferImageStartLoading = false;
            }
        }
    }

    private synchronized boolean claimImageLoading() {
        if (isOfferImageStartLoading) {
            return false;
        }
        isOfferImageStartLoading = true;
        return true;
    }

    /**
     * Creates a power of 2 copy of the pixmap if needed and disposes the old pixmap
     *
     * @param oldPixmap - not null<br>
     * @return power of 2 Pixmap
     */
    private Pixmap createPotPixmapAndDisposeOld(Pixmap oldPixmap) {
        Pixmap newPixmap;
        // Example: b() of 100 and c() of 64 give a new 128 by 64 pixmap with the old pixels copied
        // to its top-left corner, and the old one disposed; when both are already powers of two
        // the same pixmap is returned undisposed.
        if (MathUtils.isPowerOfTwo(oldPixmap.b()) && MathUtils.isPowerOfTwo(oldPixmap.c())) {
            newPixmap = oldPixmap;
        } else {
            final int width = MathUtils.nextPowerOfTwo(oldPixmap.b());
            final int height = MathUtils.nextPowerOfTwo(oldPixmap.c());
            newPixmap = new Pixmap(width, height, oldPixmap.getFormat());
            newPixmap.drawPixmap(oldPixmap, 0, 0, 0, 0, width, height);
            oldPixmap.dispose();
        }
        return newPixmap;
    }

    public final void dispose() {
        stopImageLoading = true;
        if (pixmap != null) {
            pixmap.dispose();
        }
        if (texture != null) {
            texture.dispose();
        }
        pixmap = null;
        texture = null;
    }

    @Override
    public final void draw(SpriteBatch batch, float parentAlpha) {
        if (image != null) {
            image.draw(batch, parentAlpha);
        }
    }

    @Override
    public final Actor hit(float x, float y) {
        return null;
    }

    final void setSize(int width, int height) {
        // Expects image to be non-null; the origin is set at the centre with integer division, so
        // 61 gives 30.
        image.setSize(width, height);
        image.setOriginXY(width / 2, height / 2);
    }

    public final void click() {
        OfferListener offerClickListener = DragRacingApp.getService(OfferListener.class);
        if (offerClickListener != null) {
            // Offers built from an i object go to onOfferClicked; those built from a URL and link
            // go to onLinkClicked with that link. Nothing happens if getService returns null.
            if (flurryOffer != null) {
                offerClickListener.onOfferClicked(this);
            } else {
                offerClickListener.onLinkClicked(mLink);
            }
        }
    }

    public final boolean isFlurryOffer() {
        return flurryOffer != null;
    }
}
