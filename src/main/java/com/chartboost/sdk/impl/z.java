/*
 * Decodes the bytes in a response's b array into a Bitmap, optionally shrunk to fit a maximum
 * width and height under an ImageView.ScaleType. a(i) takes the static lock f and delegates to
 * b(i), so only one image decodes at a time across all instances, and an OutOfMemoryError becomes
 * a returned result rather than escaping. When either bound is nonzero, b(i) first reads the
 * natural size, then computes target sides with the five-argument a and a power-of-two sample size
 * with the four-argument a, then scales down whatever remains. The finished bitmap reaches a_5
 * through b(Object) and a(Bitmap).
 */
package com.chartboost.sdk.impl;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class z extends l
{
    /**
     * These three values are used only to build the d passed to a(...) in the main constructor.
     */
    private static final int IMAGE_TIMEOUT_MS = 1000;

    private static final int IMAGE_MAX_RETRIES = 2;

    private static final float IMAGE_BACKOFF_MULT = 2f;

    private final n.b<Bitmap> a_5;
    private final Bitmap.Config b;
    private final int c;
    private final int d;
    private ImageView.ScaleType e;

    /** Decoding lock so that we don't decode more than one image at a time */
    private static final Object f = new Object();

    @Override
    protected void b(Object localObject)
    {
        // Casts the untyped value to Bitmap and forwards it through a(Bitmap) to a_5.
        a((Bitmap)localObject);
    }

    public z(String url, n.b<Bitmap> listener,
                             int maxWidth, int maxHeight,
                             ImageView.ScaleType scaleType,
                             Bitmap.Config decodeConfig, n.a errorListener)
    {
        super(0, url, errorListener);
        a(
                new d(IMAGE_TIMEOUT_MS, IMAGE_MAX_RETRIES, IMAGE_BACKOFF_MULT));
        this.a_5 = listener;
        this.b = decodeConfig;
        this.c = maxWidth;
        this.d = maxHeight;
        this.e = scaleType;
    }

    @Deprecated
    public z(String url, n.b<Bitmap> listener, int maxWidth, int maxHeight,
                             Bitmap.Config decodeConfig, n.a errorListener)
    {
        // Defaults to CENTER_INSIDE, which the sizing helper handles like any scale type other
        // than FIT_XY and CENTER_CROP.
        this(url, listener, maxWidth, maxHeight, ImageView.ScaleType.CENTER_INSIDE, decodeConfig, errorListener);
    }

    @Override public l.a s()
    {
        return l.a.LOW;
    }

    /**
     * Computes one target side; b(i) calls it for width and again with every width and height
     * argument swapped for height. A zero bound means unbounded: with both bounds zero the natural
     * size is kept, and under FIT_XY a nonzero bound is used as given.
     */
    private static int a(int expectedDimension, int otherExpectedDimension, int realDimension, int realOtherDimension, ImageView.ScaleType scaleType)
    {
        int dimension = expectedDimension;
        if (expectedDimension == 0 && otherExpectedDimension == 0)
        {
            dimension = realDimension;
        }
        else if (scaleType == ImageView.ScaleType.FIT_XY)
        {
            if (expectedDimension == 0)
            {
                dimension = realDimension;
            }
        }
        else if (expectedDimension == 0)
        {
            // Fills a missing bound from the other one at the natural aspect ratio, e.g. natural
            // 400x200 with bounds 0x100 gives width 100/200*400 = 200.
            dimension = (int)( (double)otherExpectedDimension / realOtherDimension * realDimension );
        }
        else if (otherExpectedDimension != 0)
        {
            // With bounds 100x100 and natural 400x200, CENTER_INSIDE yields 100x50 because the
            // side is shrunk to fit, while CENTER_CROP yields 200x100 because the side is grown
            // until the other side covers its bound.
            double ratio = (double)realOtherDimension / realDimension;
            if (scaleType == ImageView.ScaleType.CENTER_CROP)
            {
                if (expectedDimension * ratio < otherExpectedDimension)
                {
                    dimension = (int)( otherExpectedDimension / ratio );
                }
            }
            else if (expectedDimension * ratio > otherExpectedDimension)
            {
                dimension = (int)( otherExpectedDimension / ratio );
            }
        }
        return dimension;
    }

    @Override protected n<Bitmap> a(i response)
    {
        // The lock is static, so it is shared by every instance.
        synchronized (f)
        {
            n<Bitmap> result;
            try
            {
                result = b(response);
            }
            catch (OutOfMemoryError e)
            {
                // An OOM during decoding is caught here and turned into a result wrapping k(e), so
                // the failure does not propagate out of a(i).
                t.c("Caught OOM for %d byte image, url=%s", response.b.length, d());
                result = n.a(new k(e));
            }
            return result;
        }
    }

    /**
     * Does the decoding for a(i), which runs it under the decoding lock.
     */
    private n<Bitmap> b(i response)
    {
        byte[] bitmapBytes = response.b;
        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        Bitmap bitmap;
        // Both bounds zero means no resizing, so the image is decoded at full size in one pass.
        if ((c == 0) && (d == 0))
        {
            decodeOptions.inPreferredConfig = this.b;
            bitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length, decodeOptions);
        }
        else
        {
            // If we have to resize this image, first get the natural bounds.
            decodeOptions.inJustDecodeBounds = true;
            // With inJustDecodeBounds set, only outWidth and outHeight are filled and no pixels
            // are allocated.
            BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length, decodeOptions);
            int actualWidth = decodeOptions.outWidth;
            int actualHeight = decodeOptions.outHeight;

            int resizedWidth = a(c, d, actualWidth, actualHeight, e);
            int resizedHeight = a(d, c, actualHeight, actualWidth, e);

            // Decode to the nearest power of two scaling factor.
            decodeOptions.inJustDecodeBounds = false;
            // For natural 400x200 and target 100x50 this is 4; for target 150x50 it is 2, since
            // the smaller ratio 2.67 limits it.
            decodeOptions.inSampleSize = a(actualWidth, actualHeight, resizedWidth, resizedHeight);
            Bitmap newBitmap = BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length, decodeOptions);

            // If necessary, scale down to the maximal acceptable size.
            if (newBitmap != null && (newBitmap.getWidth() > resizedWidth || newBitmap.getHeight() > resizedHeight))
            {
                Bitmap finalBitmap = Bitmap.createScaledBitmap(newBitmap, resizedWidth, resizedHeight, true);
                newBitmap.recycle();
                newBitmap = finalBitmap;
            }
            bitmap = newBitmap;
        }

        // A null bitmap, meaning the bytes could not be decoded, becomes a result wrapping
        // k(response).
        return bitmap == null ? n.a(new k(response)) : n.a(bitmap, w.a(response));
    }

    protected void a(Bitmap bitmap)
    {
        a_5.a(bitmap);
    }

    /**
     * Returns the largest power-of-two divisor for use in downscaling a bitmap
     * that will not result in the scaling past the desired dimensions.
     *
     * @param actualWidth Actual width of the bitmap
     * @param actualHeight Actual height of the bitmap
     * @param desiredWidth Desired width of the bitmap
     * @param desiredHeight Desired height of the bitmap
     */
    static int a(int actualWidth, int actualHeight, int desiredWidth, int desiredHeight)
    {
        double wr = (double) actualWidth / desiredWidth;
        double hr = (double) actualHeight / desiredHeight;
        double ratio = Math.min(wr, hr);
        float n = 1.0f;
        // Doubles n while the next power of two still fits within the smaller of the two ratios,
        // so dividing by n never drops either side below its desired size.
        while ((n * 2) <= ratio)
        {
            n *= 2;
        }
        return (int)n;
    }
}
