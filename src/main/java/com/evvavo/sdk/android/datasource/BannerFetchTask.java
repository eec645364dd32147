/*
 * Runs an ad request off the main thread and delivers the result to a callback on the main thread.
 * The background step updates the banner's device info, then calls requestBanner. When a
 * DataStorageException is thrown, it builds an ERROR response holding the exception message, so
 * that failure reaches the callback as a response object rather than an exception.
 */
package com.evvavo.sdk.android.datasource;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.evvavo.sdk.android.SdkManager;
import com.evvavo.sdk.android.datasource.c.ResponseBase;
import com.evvavo.sdk.android.datasource.c.TokenResponse;
import com.evvavo.sdk.android.view.BaseBannerView;

/**
 * Uses the raw AsyncTask type, so results pass as Object and onPostExecute casts them back to
 * ResponseBase.
 */
final class BannerFetchTask extends AsyncTask {
	final BaseBannerView bannerView;
	final Context context;
	final DataCallback callback;

	BannerFetchTask(BaseBannerView bannerView, Context context, DataCallback callback) {
		this.bannerView = bannerView;
		this.context = context;
		this.callback = callback;
	}

	@Override
	protected ResponseBase doInBackground(final Object... params) {
		return fetchBanner();
	}

	@Override
	protected void onPostExecute(final Object result) {
        ResponseBase bannerResponse = (ResponseBase) result;
		// onPostExecute runs on the main thread, so the callback does too.
		callback.onResult(bannerResponse);
	}

	@Override
	protected final void onPreExecute() {
		// Do nothing
	}

	private ResponseBase fetchBanner() {
		final ResponseBase result;
		try {
            bannerView.updateDeviceInfo();
			result = BannerDataSource.requestBanner(bannerView, context);
		} catch (final DataStorageException ex) {
			final String stackTrace = Log.getStackTraceString(ex);
            try {
                if (SdkManager.isInitialized()) {
                    // Logs the trace directly with the exception attached, but only when the SDK
                    // is initialized.
                    Log.d(SdkManager.getLogTag(), stackTrace == null ? "null" : stackTrace, ex);
                }
            } catch (final Exception innerEx) {
                Log.e(SdkManager.getLogTag(), Log.getStackTraceString(innerEx));
            }
            // A TokenResponse carries the failure, with status ERROR and the exception's message.
            final TokenResponse response = new TokenResponse();
            response.statusMessage = "ERROR";
            response.errorMessage = ex.getMessage();
            return response;
		}
		return result;
	}

}
