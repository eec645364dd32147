/*
 * Downloads a video into a cache directory on a background thread. On request it then opens
 * VideoBannerActivity with the cached file name and an HTML body. Load results reach the
 * VASTPlayerListener on the UI thread of the Activity behind the context. Construction first
 * deletes expired cache files and registers a receiver for local "direct_deals_events" broadcasts.
 * The expected order is construct, loadVideo, wait for vastReady, then play. The cache directory
 * is a static field shared by all instances.
 */
package com.belleria.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;

import com.belleria.sdk.utils.vast.VASTPlayer;
import com.belleria.sdk.utils.vast.VastBroadcastReceiver;
import com.belleria.sdk.utils.vast.util.NetworkTools;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DirectDealsPlayer {
    private Context context;
    private String bannerHtml;

    /**
     * Set by the load thread to a timestamp plus the last URL path segment, and read by play. It
     * is null until a load thread has run this far.
     */
    private String serverFileName;

    private static File mntpCacheDir;

    /**
     * The timeout timer for the current download. Each new load cancels the previous timer before
     * replacing it.
     */
    private Timer timer;

    VASTPlayer.VASTPlayerListener listener;

    public DirectDealsPlayer(Context context, VASTPlayer.VASTPlayerListener vastPlayerListener) {
        this.context = context;
        listener = vastPlayerListener;
        // Cache cleanup runs synchronously on the calling thread
        new DirectDealsClearCacheThread(context).run();
        LocalBroadcastManager.getInstance(this.context)
                .registerReceiver(new VastBroadcastReceiver(listener), new IntentFilter("direct_deals_events"));
    }

    /**
     * Only the MEDIA_MOUNTED state counts. A read-only mount returns false, so the app files
     * directory is used instead.
     */
    public static boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    public void loadVideo(String url, String body) {
        BelleriaLogger.debug("loadVideoWithUrl " + url);
        bannerHtml = body;
        final String urlString = url;
        // When offline, no thread is started and error code 1 is reported at once.
        if (NetworkTools.connectedToInternet(this.context)) {
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    new DirectDealsBannerLoadThread(context, urlString).start();
                }
            });
            t.start();
        } else {
            sendError(1);
        }
    }

    /**
     * Meant to follow vastReady. Earlier, the file name may still be null or the file only partly
     * written.
     */
    public void play() {
        BelleriaLogger.debug("play");
        Intent videoIntent = new Intent(context, VideoBannerActivity.class);
        videoIntent.putExtra("VIDEO_URL", serverFileName);
        videoIntent.putExtra("HTML_BODY", bannerHtml);
        context.startActivity(videoIntent);
    }

    /**
     * The callback is posted through the context cast to Activity, so with a listener set the
     * context must be an Activity.
     */
    private void sendError(int errorCode) {
        BelleriaLogger.debug("sendError");
        if (listener != null) {
            ((Activity)this.context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    listener.vastError(errorCode);
                }
            });
        }
    }

    private static final class DirectDealsClearCacheThread {
        private static final long CACHE_TTL = TimeUnit.HOURS.toMillis(12);
        private Context mContext;

        DirectDealsClearCacheThread(Context context) {
            mContext = context;
        }

        public void run() {
            BelleriaLogger.debug("start mntpCache clear");

            // Picks the same location the load thread uses: the external storage root when
            // mounted, otherwise the app files directory.
            if(DirectDealsPlayer.isExternalStorageWritable()) {
                DirectDealsPlayer.mntpCacheDir = new File(Environment.getExternalStorageDirectory(), "mntpCache");
            } else {
                DirectDealsPlayer.mntpCacheDir = new File(mContext.getApplicationContext().getFilesDir(), "mntpCache");
            }

            // listFiles returns null when the directory is missing or is not a directory. In that
            // case nothing is deleted.
            File[] cachedFiles = DirectDealsPlayer.mntpCacheDir.listFiles();
            if (DirectDealsPlayer.mntpCacheDir.exists() && cachedFiles != null) {
                for (File f : cachedFiles) {
                    BelleriaLogger.debug("Check file: " + f);
                    final File doomedFile = new File(f, "");
                    // Only entries last modified more than 12 hours ago are removed. For example,
                    // a file written 13 hours ago is deleted and one written 1 hour ago is kept.
                    if (doomedFile.exists() && doomedFile.lastModified() < System.currentTimeMillis() - CACHE_TTL) {
                        if (doomedFile.delete()) {
                            BelleriaLogger.debug("Deleting...");
                        }
                    }
                }

                // File.delete removes a directory only when it is empty. So the directory goes
                // only if every entry had expired and was deleted; mkdirs in the load thread
                // creates it again.
                if (DirectDealsPlayer.mntpCacheDir.delete()) {
                    BelleriaLogger.debug("Cache cleared");
                }
            }
        }
    }

    private final class DirectDealsBannerLoadThread extends Thread {
        private String videoUrl;
        private Context mContext;
        /**
         * Shared by the timeout task, the success path and the exception path. Whichever first
         * switches it from false to true is the only one of the three that reports to the
         * listener.
         */
        private final AtomicBoolean finished = new AtomicBoolean(false);

        private DirectDealsBannerLoadThread(Context context, String videoUrl) {
            this.videoUrl = videoUrl;
            mContext = context;
        }

        @Override
        public final void run() {
            OutputStream output = null;
            InputStream input = null;
            if (timer != null) timer.cancel();
            timer = new Timer();
            String []splitResult = videoUrl.split("/");
            if(isExternalStorageWritable()) {
                DirectDealsPlayer.mntpCacheDir = new File(Environment.getExternalStorageDirectory(), "mntpCache");
            } else {
                DirectDealsPlayer.mntpCacheDir = new File(mContext.getApplicationContext().getFilesDir(), "mntpCache");
            }

            // For example, a URL ending in "/clip.mp4" fetched at millisecond time 123 gives the
            // name "123clip.mp4". The name is published before the download starts.
            serverFileName = System.currentTimeMillis() + splitResult[splitResult.length - 1];
            DirectDealsPlayer.mntpCacheDir.mkdirs();
            final File file = new File(DirectDealsPlayer.mntpCacheDir, serverFileName);
            try {
                // A failure here is only logged. The download still goes ahead, and opening the
                // output stream then fails into the catch below.
                file.createNewFile();
                file.setWritable(true);
            }catch (IOException e) {
                BelleriaLogger.error("Failed create video file", e);
            }

            try {
                // A 30-second deadline for the whole download. If it fires first, it reports code
                // 8 and interrupts this thread, and the copy loop stops at its next check of
                // finished. Connect and per-read timeouts are set separately below.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (!finished.compareAndSet(false, true)) return;
                        sendError(8);
                        BelleriaLogger.debug("Timeout interrupt of video file loading");
                        DirectDealsBannerLoadThread.this.interrupt();
                    }
                }, 30 * 1000);
                URL url = new URL(videoUrl);
                URLConnection connection = url.openConnection();
                connection.setConnectTimeout(15*1000);
                connection.setReadTimeout(30*1000);

                connection.connect();

                input = new BufferedInputStream(connection.getInputStream(), 4096);

                if(!file.canWrite()) BelleriaLogger.debug("File cann't write now");
                if(!file.canRead()) BelleriaLogger.debug("File cann't read now");

                // Output stream to write file
                output = new FileOutputStream(file);

                byte data[] = new byte[4096];
                int count;
                // Ends at end of stream, when read returns -1, or once the timeout has set
                // finished.
                while (!finished.get() && (count = input.read(data)) > 0) {
                    output.write(data, 0, count);
                }

                output.flush();
                output.close();

                // Ready is sent only if this thread wins the flag. If the timeout already fired,
                // no ready is sent even though the file was written.
                if(file.canRead() && finished.compareAndSet(false, true)) {
                    BelleriaLogger.debug("sendReady");
                    if (listener != null) {
                        ((Activity)context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                listener.vastReady();
                            }
                        });
                    }
                }
            } catch (Exception e) {
                BelleriaLogger.error("Video banner loading error", e);
                // Covers a malformed URL, connection and read failures, and any other exception.
                // Code 8 is reported unless the timeout already reported.
                if (finished.compareAndSet(false, true)) sendError(8);
            } finally {
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                }
                catch (Exception e) {
                    BelleriaLogger.error("Direct Deals file close error: ", e);
                    // A close failure reports code 9 without checking the finished flag.
                    sendError(9);
                }
                // Cancelling stops a pending timeout. If it still ran, its task would return at
                // once because the flag is already set.
                if (timer != null) timer.cancel();
            }
        }
    }
}
