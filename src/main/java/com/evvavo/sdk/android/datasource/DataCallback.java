/*
 * Result hook that the loader tasks call from onPostExecute with the finished response.
 */
package com.evvavo.sdk.android.datasource;

import com.evvavo.sdk.android.datasource.c.ResponseBase;

public interface DataCallback {
	void onResult(ResponseBase result);
}
