/*
 * Receives a screenshot as ARGB pixels, saves it as a JPEG under the app's external screenshots
 * folder and opens a share chooser for it. accept calls saveScreenshot first and builds the share
 * intent only when a file comes back. Any failure in either step is printed and the share is
 * dropped.
 */
package com.telrilin.bikes.android.platform;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.badlogic.gdx.Gdx;
import com.telrilin.bikes.screen.ArrayCallback;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public final class ScreenshotSharer implements ArrayCallback {
    private Activity activity;

    public ScreenshotSharer(Activity activity) {
        this.activity = activity;
    }

    private static File saveScreenshot(Activity activity, String name, int[] pixels, int width, int height) {
        File result;
        BufferedOutputStream out = null;
        try {
            // Example: name "race1" becomes <package>/screenshots/race1.jpg under libGDX external
            // storage; a repeated name overwrites the earlier file.
            String filename = activity.getPackageName() + "/screenshots/" + name + ".jpg";
            // resolve the target file through the libgdx file handles
            result = Gdx.files.external(filename).file();
            result.getParentFile().mkdirs();
            out = new BufferedOutputStream(new FileOutputStream(result));

            // pixels must hold at least width * height values; otherwise createBitmap throws and
            // the method returns null.
            Bitmap bmp = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);

            // JPEG quality 90 out of 100.
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);

        } catch (Exception e) {
            e.printStackTrace();
            if (out != null) {
                try {
                    out.close();
                } catch (Exception ignored) {
                }
            }
            // Null tells accept that saving failed, so nothing is shared.
            return null;
        }
        try {
            out.close();
        } catch (Exception ignored) {
        }

        return result;
    }

    @Override
    public final void accept(String name, int[] pixels, int width, int height) {
        File screenshot = saveScreenshot(this.activity, name, pixels, width, height);
        if (screenshot == null) {
            return;
        }

        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/jpeg");
            share.putExtra("android.intent.extra.STREAM", Uri.fromFile(screenshot));
            this.activity.startActivity(Intent.createChooser(share, "Send Image To:"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
