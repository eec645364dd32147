/*
 * Plays a cached video ad full screen, then shows an HTML banner page under it and sends the
 * page's link taps out to other apps. onCreate builds two stacked layers inside one root layout
 * and starts playback with the browser layer hidden. The browser layer holds the WebView, a close
 * button and a replay button; the video layer holds the VideoView and a countdown label.
 * MediaPlayer callbacks drive the switch: completion removes the video layer and shows the
 * browser, and an error finishes the activity. updateTimerThread refreshes the countdown every
 * second on the shared handler, and each lifecycle event is sent out as a local broadcast through
 * sendMessage.
 */
package com.belleria.sdk.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.belleria.sdk.R;
import com.belleria.sdk.utils.mraid.MRAIDAssets;

public class VideoBannerActivity extends Activity {
    private String htmlBody;
    /**
     * File name of the video, read from the VIDEO_URL extra and appended to a cache folder path in
     * onCreate to build the playback URI.
     */
    private Uri videoHost;
    /**
     * Intent extra keys the caller fills: VIDEO_URL with the cached file name and HTML_BODY with
     * the markup shown after playback.
     */
    public final static String VIDEO_URL = "VIDEO_URL";
    public final static String HTML_BODY = "HTML_BODY";
    VideoView videoView;
    RelativeLayout mainVideoView;
    RelativeLayout mainBrowserView;
    RelativeLayout mainVideoBannerActivity;
    TextView videoTimer;
    /**
     * Main-thread handler shared by the prepared listener, onResume, onPause and onCompletion to
     * schedule and cancel updateTimerThread.
     */
    Handler handler = new Handler();
    /**
     * Set once playback ends, so video_completed is sent only once; onBackPressed also uses it to
     * ignore back presses until then.
     */
    boolean isCompleted;
    /**
     * Makes video_clicked go out at most once, even if several links in the page are followed.
     */
    private boolean isClicked;

    /**
     * Side of both overlay buttons in dp; getButtonSize converts it to pixels.
     */
    private static final int BUTTON_SIZE = 50;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Full screen, lockable while on, and kept awake for the life of the activity.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (getIntent() != null) {
            videoHost = Uri.parse(getIntent().getStringExtra(VIDEO_URL));
            htmlBody = getIntent().getStringExtra(HTML_BODY);
        }

        mainVideoBannerActivity = new RelativeLayout(this);
        mainBrowserView = new RelativeLayout(this);
        mainVideoView = new RelativeLayout(this);

        RelativeLayout.LayoutParams mainParam = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);


        mainVideoBannerActivity.setBackgroundColor(Color.rgb(0, 0, 0));

        // The browser layer is added first and the video layer second, so the video draws on top
        // until it is removed or hidden.
        mainVideoBannerActivity.addView(mainBrowserView, mainParam);
        mainVideoBannerActivity.addView(mainVideoView, mainParam);

        WebView globalBannerWebView = new WebView(this);
        globalBannerWebView.setScrollContainer(false);
        globalBannerWebView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        globalBannerWebView.setVerticalScrollBarEnabled(false);
        globalBannerWebView.setHorizontalScrollBarEnabled(false);

        try {
            globalBannerWebView.getSettings().setJavaScriptEnabled(true);
        } catch (Exception e) {
            BelleriaLogger.debug("Direct Deals html code wrong: ", e);
        }

        globalBannerWebView.setWebViewClient(mWebClient);
        // A null base URL loads the markup with no origin; link navigations from the page go to
        // mWebClient instead of loading in place.
        globalBannerWebView.loadDataWithBaseURL(null, htmlBody, "text/html",
                "UTF-8", null);

        mainBrowserView.addView(globalBannerWebView, RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        ImageButton closeButton = new ImageButton(this);
        closeButton.setBackgroundColor(Color.TRANSPARENT);

        Drawable normalCloseButtonImage = MRAIDAssets.getDrawableFromBase64(getResources(),
                MRAIDAssets.new_closeInBase64);

        Drawable releasedCloseButtonImage = MRAIDAssets.getDrawableFromBase64(getResources(),
                MRAIDAssets.new_close_pressedInBase64);

        // The state with the negated pressed attribute matches whenever the button is not pressed,
        // so the two images swap on touch.
        StateListDrawable closeButtonImage = new StateListDrawable();
        closeButtonImage.addState(new int[]{-android.R.attr.state_pressed}, normalCloseButtonImage);
        closeButtonImage.addState(new int[]{android.R.attr.state_pressed}, releasedCloseButtonImage);

        closeButton.setImageDrawable(closeButtonImage);
        closeButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the close event before finishing, so listeners hear of it even if the
                // video never completed.
                sendMessage("video_closed");
                finish();
            }
        });

        int size = getButtonSize();

        // Pinned top-right of the browser layer; bringToFront keeps it above the WebView added
        // earlier.
        mainBrowserView.addView(closeButton, size, size);
        ((RelativeLayout.LayoutParams) closeButton.getLayoutParams())
                .addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

        closeButton.bringToFront();

        ImageButton videoExpand = new ImageButton(this);
        videoExpand.setBackgroundColor(Color.TRANSPARENT);

        Drawable closeButtoNormalnImage = MRAIDAssets.getDrawableFromBase64(getResources(),
                "iVBORw0KGgoAAAANSUhEUgAAABEAAAAUCAYAAABroNZJAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAAq5JREFUeNqUlN9LmmEUx4++/ihKy6yZGEMjlExdEjgqQmm78ioGu41gu7Ftt+5mBF0Go8sIBvsTtggqGgODboK66aIwNi0lJ7p+2TT89b7Pvo/LaKucHTj4+LzP+bzne855XpnVan0ZiUSSoiimiCgBP4UXfD4fozpsbW2NhP7+/vdDQ0MvFLBkMnmBfQEuHhwclOHMbDbXhOAMCQ6HY8Lr9Tr8fv9ji8Xy6PDw8CKTyUh4LoNzUBkg9l/I4OCg2ePxkNPpfOB2u0cbGhoeQuJZsVjkWbHLrMTbYBVIb2/vhMvlMttsNurs7CSj0Si32+0W7D0BRMthOKuAS5cw6brEvyCQQk1NTdTY2EhtbW3U1dWlxr6rp6dnJJVKldLpdBEx8kuJYrVeNyAcwE0QBGpubqb29nbq7u7WDgwMjABs39/fz+RyOV4rVoXx9a0QbjKZjJRKJWm1WjIYDIRRMKJeT/ECQzQazZTLZZ4Vb0D5Tsh1mFqtJp1ORyaTSejr67MixouMFLFY7AeOnCuoTsMYkV6vJ41GwxugR1cnNzY2POvr66/qhlzPChlRS0tLHuuv6F74XpCqYRg/7e7uvh0eHo7wwsrvE5zP53cQPIr6PMcV+T41NVUZvrog6MTPeDz+BoXn1yI0MzMjLS8v09bW1p961QpmjJWOj48/rKysvBsfHz+bm5tji4uLBBBls1nCzaeamUD3F1Tf3dHR8RoFPQ0GgywUCtHe3h5/dgWoQtg/ur+Fw+Fnra2tfoz7zvT0NFtdXaXt7W06Ojri0m68UI7+5/lCkqRfiUQiGAgEnPj9PDs7K3Ldm5ubhP9UKBS4vFuzlqtUqnPo+7i0tGTFpeMfqALXjSEijHdF+13BV/MzNjamWVhYyM7PzzOMcSXw5OSESqUS1ft5/C3AAL39YeI2ufApAAAAAElFTkSuQmCC");

        Drawable closeButtoReleasednImage = MRAIDAssets.getDrawableFromBase64(getResources(),
                "iVBORw0KGgoAAAANSUhEUgAAABEAAAAUCAYAAABroNZJAAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAAAq5JREFUeNqUlN9LmmEUx4++/ihKy6yZGEMjlExdEjgqQmm78ioGu41gu7Ftt+5mBF0Go8sIBvsTtggqGgODboK66aIwNi0lJ7p+2TT89b7Pvo/LaKucHTj4+LzP+bzne855XpnVan0ZiUSSoiimiCgBP4UXfD4fozpsbW2NhP7+/vdDQ0MvFLBkMnmBfQEuHhwclOHMbDbXhOAMCQ6HY8Lr9Tr8fv9ji8Xy6PDw8CKTyUh4LoNzUBkg9l/I4OCg2ePxkNPpfOB2u0cbGhoeQuJZsVjkWbHLrMTbYBVIb2/vhMvlMttsNurs7CSj0Si32+0W7D0BRMthOKuAS5cw6brEvyCQQk1NTdTY2EhtbW3U1dWlxr6rp6dnJJVKldLpdBEx8kuJYrVeNyAcwE0QBGpubqb29nbq7u7WDgwMjABs39/fz+RyOV4rVoXx9a0QbjKZjJRKJWm1WjIYDIRRMKJeT/ECQzQazZTLZZ4Vb0D5Tsh1mFqtJp1ORyaTSejr67MixouMFLFY7AeOnCuoTsMYkV6vJ41GwxugR1cnNzY2POvr66/qhlzPChlRS0tLHuuv6F74XpCqYRg/7e7uvh0eHo7wwsrvE5zP53cQPIr6PMcV+T41NVUZvrog6MTPeDz+BoXn1yI0MzMjLS8v09bW1p961QpmjJWOj48/rKysvBsfHz+bm5tji4uLBBBls1nCzaeamUD3F1Tf3dHR8RoFPQ0GgywUCtHe3h5/dgWoQtg/ur+Fw+Fnra2tfoz7zvT0NFtdXaXt7W06Ojri0m68UI7+5/lCkqRfiUQiGAgEnPj9PDs7K3Ldm5ubhP9UKBS4vFuzlqtUqnPo+7i0tGTFpeMfqALXjSEijHdF+13BV/MzNjamWVhYyM7PzzOMcSXw5OSESqUS1ft5/C3AAL39YeI2ufApAAAAAElFTkSuQmCC");

        StateListDrawable videoButton = new StateListDrawable();
        videoButton.addState(new int[]{-android.R.attr.state_pressed}, closeButtoNormalnImage);
        videoButton.addState(new int[]{android.R.attr.state_pressed}, closeButtoReleasednImage);

        videoExpand.setImageDrawable(videoButton);
        videoExpand.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Replays the video: it re-attaches the video layer that onCompletion removed, hides the
        // browser and restarts playback.
        videoExpand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mainVideoBannerActivity.addView(mainVideoView, RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                mainBrowserView.setVisibility(View.INVISIBLE);
                videoView.start();
            }
        });

        // Pinned top-left, opposite the close button.
        mainBrowserView.addView(videoExpand, size, size);
        ((RelativeLayout.LayoutParams) videoExpand.getLayoutParams())
                .addRule(RelativeLayout.ALIGN_PARENT_LEFT);

        videoExpand.bringToFront();

        // Countdown label at the bottom of the video layer; it stays empty until onPrepared fills
        // it.
        videoTimer = new TextView(this);
        mainVideoView.addView(videoTimer, RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);

        ((RelativeLayout.LayoutParams) videoTimer.getLayoutParams())
                .addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        videoTimer.setText(null);
        videoTimer.bringToFront();

        videoView = new VideoView(this);

        mainVideoView.addView(videoView, RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);

        RelativeLayout.LayoutParams vid_param = ((RelativeLayout.LayoutParams) videoView
                .getLayoutParams());
        vid_param.addRule(RelativeLayout.CENTER_VERTICAL);
        vid_param.addRule(RelativeLayout.CENTER_HORIZONTAL);

        // The file is looked up under mntpCache in external storage when that is writable,
        // otherwise under the app's private files directory. For example, the name clip.mp4 gives
        // /mntpCache/clip.mp4 appended to the chosen root.
        if (DirectDealsPlayer.isExternalStorageWritable()) {
            videoView
                    .setVideoURI(Uri.parse(Environment.getExternalStorageDirectory()
                            + "/mntpCache/" + videoHost));

            BelleriaLogger.debug("Video banner loaded successfully from: " + Uri.parse(
                    Environment.getExternalStorageDirectory() + "/mntpCache/" + videoHost));
        } else {
            videoView.setVideoURI(Uri.parse(getApplicationContext().getFilesDir() + "/mntpCache/" + videoHost));

            BelleriaLogger.debug("Video banner loaded successfully from: " + Uri.parse(
                    getApplicationContext().getFilesDir() + "/mntpCache/" + videoHost));
        }

        // On any playback error this sends video_failed, drops the video layer and finishes.
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                BelleriaLogger.debug("Video play error");
                sendMessage("video_failed");
                mainVideoBannerActivity.removeView(mainVideoView);
                VideoBannerActivity.this.finish();
                return true;
            }
        });

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer arg0) {

                // Remaining whole seconds, truncated: duration 30500 ms at position 0 gives 30.
                // The count also picks the plural form of the label, and the first refresh is
                // scheduled one second later.
                int timeout = (videoView.getDuration() - videoView.getCurrentPosition()) / 1000;
                videoTimer.setText(getResources().getQuantityString(
                        R.plurals.timeout_for_video, timeout, timeout));
                handler.postDelayed(updateTimerThread, 1000);
                BelleriaLogger.debug("Video prepared");
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Video finished: hide the player and show the banner page
                if (!isCompleted) {
                    sendMessage("video_completed");
                    isCompleted = true;
                }
                BelleriaLogger.debug("Video stoped");
                // Stops the countdown before the video layer is detached.
                handler.removeCallbacks(updateTimerThread);
                // The video layer is removed rather than hidden, which is why the replay button
                // must add it back.
                mainVideoBannerActivity.removeView(mainVideoView);
                mainBrowserView.bringToFront();
                mainBrowserView.setVisibility(View.VISIBLE);
            }
        });

        try {
            // Resets both once-only flags before playback starts.
            isCompleted = false;
            isClicked = false;

            // VideoView keeps a start request made before the media is prepared and begins playing
            // once preparation completes.
            videoView.start();
            sendMessage("video_showed");
        } catch (Exception e) {
            BelleriaLogger.debug("Video file playing error: ", e);
        }

        // Starts with the video layer showing and the browser hidden; onCompletion reverses this.
        mainBrowserView.setVisibility(View.INVISIBLE);
        mainVideoView.setVisibility(View.VISIBLE);

        setContentView(mainVideoBannerActivity, new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));

    }

    /**
     * Converts BUTTON_SIZE from dp to pixels with truncation: density 1.5 gives 75 px, and density
     * 2.0 gives 100 px.
     */
    private int getButtonSize() {
        float scale = getResources().getDisplayMetrics().density;
        return (int) (BUTTON_SIZE * scale);
    }

    /**
     * Only link navigation is handled; the page-start and page-finish overrides just call through
     * to the base class.
     */
    private WebViewClient mWebClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Hierarchical URIs, those with a scheme followed by a path or authority, go straight
            // to the system as ACTION_VIEW. Opaque ones such as redirect_to:... are decoded in the
            // else branch.
            if (Uri.parse(url).isHierarchical()) {
                Log.d("Hierarchical uri: ", url);
                try {
                    startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    BelleriaLogger.debug(String.format("May be used wrong URL [%s], exception: %s", url, e.toString()));
                } catch (Exception e) {
                    BelleriaLogger.debug("Exception: " + e.toString());
                }
                VideoBannerActivity.this.finish();
            } else {
                String newUrl;
                int redirPos = url.indexOf("redirect_to:");
                int marketPos = url.indexOf("app_id:");

                /*
                 * Two types of opaque uri are supported: "redirect_to:" opens
                 * the rest of the uri with an ACTION_VIEW intent, "app_id:"
                 * turns the rest of the uri into a Google Play details link.
                 */
                if (redirPos >= 0) {
                    // 12 is the length of "redirect_to:", so everything after that prefix is
                    // handed to ACTION_VIEW as its own URI.
                    newUrl = url.substring(redirPos + 12);
                    try {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(newUrl)));
                    } catch (ActivityNotFoundException e) {
                        BelleriaLogger.debug(String.format("May be used wrong URL [%s], exception: %s", newUrl, e.toString()));
                    } catch (Exception e) {
                        BelleriaLogger.debug("Exception: " + e.toString());
                    }
                    VideoBannerActivity.this.finish();
                } else if (marketPos >= 0) {
                    // 7 is the length of "app_id:", so the rest becomes the id value of the store
                    // details page; for example, app_id:com.example.game gives
                    // id=com.example.game.
                    newUrl = url.substring(marketPos + 7);
                    String googleMarketUrl = "http://play.google.com/store/apps/details?id=" + newUrl;
                    try {
                        startActivity(new Intent("android.intent.action.VIEW", Uri.parse(googleMarketUrl)));
                    } catch (ActivityNotFoundException e) {
                        BelleriaLogger.debug(String.format("May be used wrong URL [%s], exception: %s", googleMarketUrl, e.toString()));
                    } catch (Exception e) {
                        BelleriaLogger.debug("Exception: " + e.toString());
                    }
                    VideoBannerActivity.this.finish();
                } else {
                    // Unrecognised opaque links open nothing, but still fall through to the click
                    // and close reporting.
                    newUrl = "unknown";
                    BelleriaLogger.debug("Unknown type of link: " + url);
                }
                Log.d("new URL: ", newUrl + ")");
            }

            Log.d("Redirect to: ", url);

            // Every branch reaches this point: video_clicked goes out at most once, then
            // video_closed is sent and the activity finishes.
            if (!isClicked) {
                sendMessage("video_clicked");
                isClicked = true;
            }
            sendMessage("video_closed");
            VideoBannerActivity.this.finish();

            // Returning true keeps the WebView itself from loading the link.
            return true;
        }
    };

    /**
     * Reposts itself every second until onPause or onCompletion removes it, using the same
     * truncated-seconds formula as onPrepared.
     */
    Runnable updateTimerThread = new Runnable() {
        public void run() {
            int timeout = (videoView.getDuration() - videoView.getCurrentPosition()) / 1000;
            videoTimer.setText(getResources().getQuantityString(
                    R.plurals.timeout_for_video, timeout, timeout));
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback, lets the screen sleep and stops the countdown while the activity is
        // hidden; onResume undoes all three.
        videoView.pause();
        videoView.setKeepScreenOn(false);
        handler.removeCallbacks(updateTimerThread);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes playback and restarts the once-a-second countdown that onPause cancelled.
        videoView.start();
        videoView.setKeepScreenOn(true);
        handler.postDelayed(updateTimerThread, 1000);
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while the video is still playing; after completion it sends
        // video_closed and closes.
        if (isCompleted) {
            sendMessage("video_closed");
            super.onBackPressed();
        }
    }

    /**
     * Broadcasts one event name under the "direct_deals_events" action, with the name in the
     * "message" extra, to receivers registered with LocalBroadcastManager. The names sent here are
     * video_showed, video_clicked, video_completed, video_closed and video_failed.
     */
    final void sendMessage(String message) {
        BelleriaLogger.debug(String.format("Video activity sent message [%s]", message));
        Intent sendMessageIntent = new Intent("direct_deals_events");
        sendMessageIntent.putExtra("message", message);
        LocalBroadcastManager.getInstance(this).sendBroadcast(sendMessageIntent);
    }

}
