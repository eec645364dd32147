/*
 * Runs each ad-server request (banner fetch, click, external report, impression, video report) on
 * a background thread pool and delivers the result to the caller's callback on the main thread.
 * Each public method submits a Runnable that calls the matching DataStorage method. A
 * DataStorageException from that call is turned into an ErrorResponse with status "ERROR" and the
 * exception's message, so the callback receives a response object for that failure too.
 * postResponse then passes the result to a main-looper Handler. The token-less click and
 * impression overloads delegate with a null token.
 */
package com.evvavo.sdk.android.datasource;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evvavo.sdk.android.AdsLogger;
import com.evvavo.sdk.android.datasource.responce.BaseResponse;
import com.evvavo.sdk.android.datasource.responce.ErrorResponse;
import com.evvavo.sdk.android.datasource.server.ExternalBannerStatus;
import com.evvavo.sdk.android.view.BannerConfiguration;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AsyncCall {
    /**
     * This is the shared instance; the private constructor means no other instance is created
     * here.
     */
    public static AsyncCall instance = new AsyncCall();
    private final BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();
    /**
     * ThreadPoolExecutor starts threads beyond the two core threads only when the queue refuses a
     * task. This LinkedBlockingQueue has no capacity bound, so tasks wait in order behind at most
     * two running ones, and the maximum of 5 and the 1-second keep-alive only govern threads above
     * the core.
     */
    private final ThreadPoolExecutor poolExecutor = new ThreadPoolExecutor(2, 5, 1, TimeUnit.SECONDS, workQueue);
    /**
     * The handler is bound to the main looper, so callbacks run on the UI thread whichever thread
     * the request ran on.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private AsyncCall() {
    }

    // Delivers the response to the callback on the main thread
    final void postResponse(final ICallbackResponse callbackResponse, final BaseResponse baseResponse) {
        // This only queues the callback; it runs after the main thread reaches this message.
        handler.post(new Runnable() {
            @Override
            public void run() {
                callbackResponse.onResponse(baseResponse);
            }
        });
    }

    public void getBanner(final BannerConfiguration bannerConfiguration, final Context context, final
    ICallbackResponse callbackResponse) {
        poolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                BaseResponse responce = null;
                try {
                    // This runs the blocking network call on a pool thread. A failure becomes an
                    // ERROR response carrying the exception message, for example a JSON failure
                    // message that includes the raw body.
                    responce = DataStorage.getBanner(bannerConfiguration, context);
                } catch (DataStorageException e) {
                    AdsLogger.error("Failed to get banner!", e);
                    responce = new ErrorResponse();
                    responce.responseStatus = "ERROR";
                    responce.message = e.getMessage();
                }
                postResponse(callbackResponse, responce);
            }
        });
    }

    public void click(BannerConfiguration bannerConfiguration, Context context, final ICallbackResponse
            callbackResponse) {
        // A null token is passed to the full overload, which forwards it to DataStorage.click.
        click(null, bannerConfiguration, context, callbackResponse);
    }

    public void click(final String token, final BannerConfiguration bannerConfiguration, final Context context, final
    ICallbackResponse callbackResponse) {
        poolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                BaseResponse responce = null;
                try {
                    responce = DataStorage.click(token, bannerConfiguration, context);
                } catch (DataStorageException e) {
                    AdsLogger.error("Failed to register click!", e);
                    responce = new ErrorResponse();
                    responce.responseStatus = "ERROR";
                    responce.message = e.getMessage();
                }
                postResponse(callbackResponse, responce);
            }
        });
    }

    public void externalReport(final String token, final ExternalBannerStatus status, final BannerConfiguration
            bannerConfiguration,
                               final Context context, final ICallbackResponse callbackResponse) {
        poolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                BaseResponse responce = null;
                try {
                    // The status and token are forwarded unchanged; the same error conversion as
                    // in the other requests applies.
                    responce = DataStorage.externalReport(token, status, bannerConfiguration, context);
                } catch (DataStorageException e) {
                    AdsLogger.error("Failed to register external get!", e);
                    responce = new ErrorResponse();
                    responce.responseStatus = "ERROR";
                    responce.message = e.getMessage();
                }
                postResponse(callbackResponse, responce);
            }
        });
    }

    public void impression(BannerConfiguration bannerConfiguration, Context context, final ICallbackResponse
            callbackResponse) {
        // This delegates with a null token to the token-taking overload.
        impression(null, bannerConfiguration, context, callbackResponse);

    }

    public void impression(final String token, final BannerConfiguration bannerConfiguration, final Context context,
                           final ICallbackResponse callbackResponse) {
        poolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                BaseResponse responce = null;
                try {
                    responce = DataStorage.impression(token, bannerConfiguration, context);
                } catch (DataStorageException e) {
                    AdsLogger.error("Failed to register impression!", e);
                    responce = new ErrorResponse();
                    responce.responseStatus = "ERROR";
                    responce.message = e.getMessage();
                }
                postResponse(callbackResponse, responce);
            }
        });
    }

    public void videoReport(final String token, final BannerConfiguration bannerConfiguration, final Context context,
                            final ICallbackResponse callbackResponse) {
        poolExecutor.execute(new Runnable() {
            @Override
            public void run() {
                BaseResponse responce = null;
                try {
                    // This reports video completion through DataStorage.videoReport; a failure
                    // becomes an ERROR response in the same way.
                    responce = DataStorage.videoReport(token, bannerConfiguration, context);
                } catch (DataStorageException e) {
                    AdsLogger.error("Failed to register video completed!", e);
                    responce = new ErrorResponse();
                    responce.responseStatus = "ERROR";
                    responce.message = e.getMessage();
                }
                postResponse(callbackResponse, responce);
            }
        });
    }
}
