/*
 * Loads images from URLs one after another on a single lazily created `AdLoader`. A request starts
 * at once if the loader is idle, or waits in a FIFO queue otherwise. Each load's completion,
 * cancellation or error reports to that request's callback and then starts the next queued
 * request, and `cancel` drops the queue and stops the current load.
 */
package com.privito.sdk.network;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;

public class ImageLoaderDispatcher {

    private final Context context;
    /**
     * Holds requests waiting for the loader, served first in, first out.
     */
    private final Deque<Request> pendingRequests = new ArrayDeque<>();
    private AdLoader loader;

    public ImageLoaderDispatcher(final Context context) {
        this.context = context;
    }

    public synchronized void enqueue(final String url, final Callback imageListener) {
        final Request request = new Request(url, imageListener);

        // Only one load runs at a time; later requests wait until a callback starts them.
        if (getLoader().isLoading()) {
            pendingRequests.add(request);
        } else {
            startLoad(request);
        }
    }

    /**
     * After the queue is cleared, the running load's cancellation callback reports failure for
     * that request and finds nothing more to start.
     */
    public synchronized void cancel() {
        pendingRequests.clear();
        getLoader().cancelLoading();
    }

    private void startLoad(final Request request) {
        getLoader().startLoading(new BitmapLoader(context, request.url), new AdLoader.AdLoaderCallback() {
            @Override
            public final void onLoadCompleted(final AdLoader.Loadable loadable) {
                // The cast relies on every load started here being a BitmapLoader; a null bitmap
                // is reported as a failure.
                final Bitmap bitmap = ((BitmapLoader) loadable).getBitmap();
                if (bitmap == null) {
                    // A failed decode moves on to the next queued request too.
                    request.listener.onFailure();
                    if (!pendingRequests.isEmpty()) {
                        startLoad(pendingRequests.pollFirst());
                    }
                } else {
                    request.listener.onSuccess(bitmap);
                    if (!pendingRequests.isEmpty()) {
                        startLoad(pendingRequests.pollFirst());
                    }
                }
            }

            @Override
            public final void onLoadCanceled(final AdLoader.Loadable loadable) {
                request.listener.onFailure();
                if (!pendingRequests.isEmpty()) {
                    startLoad(pendingRequests.pollFirst());
                }
            }

            @Override
            public final void onLoadError(final AdLoader.Loadable loadable, final IOException e) {
                request.listener.onFailure();
                if (!pendingRequests.isEmpty()) {
                    startLoad(pendingRequests.pollFirst());
                }
            }
        });
    }

    private AdLoader getLoader() {
        if (loader == null) {
            // Created on first use and reused for every later load and cancel.
            loader = new AdLoader("Privito_Loader_BatchImage");
        }
        return loader;
    }

    //---

    public interface Callback {
        void onSuccess(Bitmap bitmap);

        void onFailure();
    }

    //---

    private static final class Request {

        private final String url;
        private final Callback listener;

        private Request(final String url, final Callback listener) {
            this.url = url;
            this.listener = listener;
        }
    }
}
