package com.telrilin.bikes.android.services;

import android.content.Context;

import com.telrilin.bikes.api.OffersApi;

public final class ContextHolder extends OffersApi {
    private Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    @Override
    public final void update() {
        // The context is released on every update, before OffersApi's own update runs.
        context = null;
        super.update();
    }
}
