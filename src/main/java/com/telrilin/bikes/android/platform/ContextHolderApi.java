/*
 * Holds the Android context for the offers service and releases it on dispose.
 */
package com.telrilin.bikes.android.platform;

import android.content.Context;

import com.telrilin.bikes.api.OffersApi;

public final class ContextHolderApi extends OffersApi {
    private Context context;

    public ContextHolderApi(Context context) {
        this.context = context;
    }

    @Override
    public final void dispose() {
        // Dropping the reference before the base dispose stops this object from keeping the
        // activity alive after disposal.
        context = null;
        super.dispose();
    }
}
