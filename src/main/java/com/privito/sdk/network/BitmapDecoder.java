/*
 * Decodes bitmaps from streams one at a time across all threads, returning null instead of
 * propagating an out-of-memory error.
 */
package com.privito.sdk.network;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

final class BitmapDecoder {

    private static final Object lock = new Object();

    static Bitmap decodeStream(final InputStream in) {
        // The shared static lock serialises every decode in the process; an OutOfMemoryError
        // yields null, which callers must handle.
        synchronized (lock) {
            try {
                return BitmapFactory.decodeStream(in, null, null);
            } catch (final OutOfMemoryError ignored) {
                return null;
            }
        }
    }
}
