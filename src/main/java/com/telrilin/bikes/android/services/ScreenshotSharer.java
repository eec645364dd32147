/*
 * Saves a screenshot's pixels as a JPEG on external storage and opens the system share chooser for
 * it. sendScreenshot() calls saveScreenshot(), which returns null on any failure, and only with a
 * file does it build a send intent pointing at it. Errors in saving or starting the chooser are
 * printed and otherwise ignored.
 */
package com.telrilin.bikes.android.services;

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

public final class ScreenshotSharer implements ScreenShotSender {
    private Activity activity;

    public ScreenshotSharer(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void sendScreenshot(String fileName, int[] data, int width, int height) {
        File screenShot = saveScreenshot(activity, fileName, data, width, height);
        if (screenShot != null) {
            try {
                // The literal action and extra names are those of Intent.ACTION_SEND and
                // Intent.EXTRA_STREAM.
                Intent sharingIntent = new Intent("android.intent.action.SEND");
                sharingIntent.setType("image/jpeg");
                sharingIntent.putExtra("android.intent.extra.STREAM", Uri.fromFile(screenShot));
                activity.startActivity(Intent.createChooser(sharingIntent, "Send Image To:"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Saves the given pixels as a JPEG screenshot under the package's "screenshots" folder,
     * overwriting any screenshot saved previously with the same file name.
     *
     * @return the saved file, or null if saving failed
     */
    private static File saveScreenshot(Activity activity, String fileName, int[] data, int width, int height) {
        File file = null;
        OutputStream os = null;

        try {
            // Relative to libGDX's external storage root; for package "com.example" and name
            // "race" this is com.example/screenshots/race.jpg.
            final String fileLocation = activity.getPackageName() + "/screenshots/" + fileName + ".jpg";
            file = Gdx.files.external(fileLocation).file();
            file.getParentFile().mkdirs();
            os = new BufferedOutputStream(new FileOutputStream(file));

            // Expects at least width * height pixels in data; a shorter array throws, which the
            // catch turns into a null result.
            Bitmap bitmap = Bitmap.createBitmap(data, width, height, Bitmap.Config.ARGB_8888);
            // JPEG quality is 90 on a 0 to 100 scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (Exception e) {
            e.printStackTrace();
            if (os != null) {
                try {
                    os.close();
                } catch (Exception closeError) {
                }
            }
            return null;
        }
        try {
            os.close();
        } catch (Exception e) {
        }
        return file;
    }
}
