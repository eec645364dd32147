/*
 * Reports an impression off the main thread and passes the parsed reply to a callback from
 * onPostExecute. Device info is refreshed first, and a DataStorageException is caught and turned
 * into an ERROR response, so the callback gets an object either way.
 */
package com.evvavo.sdk.android.datasource;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.evvavo.sdk.android.Logger;
import com.evvavo.sdk.android.datasource.c.ResponseBase;
import com.evvavo.sdk.android.datasource.c.TokenResponse;
import com.evvavo.sdk.android.view.BaseBannerView;

final class ImpressionTask extends AsyncTask {
    final BaseBannerView bannerView;
    final Context context;
    final DataCallback callback;

    ImpressionTask(BaseBannerView bannerView, Context context, DataCallback callback) {
        this.bannerView = bannerView;
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected ResponseBase doInBackground(final Object... params) {
        return fetchImpression();
    }

    @Override
    protected void onPostExecute(final Object result) {
        ResponseBase impressionResponse = (ResponseBase) result;
        callback.onResult(impressionResponse);
    }

    @Override
    protected final void onPreExecute() {
        // Do nothing
    }

    private ResponseBase fetchImpression() {
        final ResponseBase result;
        try {
            bannerView.updateDeviceInfo();
            // Blocking network call, which is fine here because doInBackground runs on a worker
            // thread.
            result = BannerDataSource.reportImpression(bannerView, context);
        } catch (final DataStorageException ex) {
            Logger.logDebug(Log.getStackTraceString(ex));
            final TokenResponse response = new TokenResponse();
            // A TokenResponse stands for the failure: status ERROR, with the exception's message
            // as the error text.
            response.statusMessage = "ERROR";
            response.errorMessage = ex.getMessage();
            return response;
        }
        return result;
    }

}
