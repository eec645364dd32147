/*
 * Shares a screenshot on Android by encoding the pixel array as a JPEG file on external storage
 * and offering it to other apps through a send chooser. storeScreenShotData writes the file first
 * and returns null on any failure. sendScreenshot then skips the intent in that case.
 */
package com.telrilin.bikes.android.api;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.badlogic.gdx.Gdx;
import com.telrilin.bikes.screen.ScreenShotSender;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import lorvario.util.io.IOHelper;

public final class AndroidScreeShotSenderApi implements ScreenShotSender {
    private Activity activity;

    public AndroidScreeShotSenderApi(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void sendScreenshot(String screenshotName, int[] pixels, int w, int h) {
        File file = storeScreenShotData(activity, screenshotName, pixels, w, h);
        // A null file means encoding or writing failed, so no chooser is shown.
        if (file != null) {
            try {
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("image/jpeg");
                i.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
                activity.startActivity(Intent.createChooser(i, "Send Image To:"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static File storeScreenShotData(Activity activity, String screenshotName, int[] pixels, int w, int h) {
        File file = null;
        try {
            // The path is relative to external storage; for example, name "run1" gives <package
            // name>/screenshots/run1.jpg.
            String filePath = activity.getPackageName() + "/screenshots/" + screenshotName + ".jpg";
            file = Gdx.files.external(filePath).file();
            // Creates the screenshots folder on first use so that FileOutputStream can open the
            // file.
            file.getParentFile().mkdirs();
            OutputStream os = new FileOutputStream(file);
            BufferedOutputStream bos = new BufferedOutputStream(os);
            // Pixels are read as ARGB_8888 rows of width w, so the array must hold at least w*h
            // values; JPEG quality is 90 of 100.
            Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, bos);
            IOHelper.safeClose(bos);
        } catch (Exception e) {
            e.printStackTrace();
            // Resetting to null keeps a partly written file from being returned to the caller.
            file = null;
        }
        return file;
    }

}
