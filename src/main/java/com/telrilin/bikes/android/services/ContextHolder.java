package com.telrilin.bikes.android.services;

import android.content.Context;

import com.telrilin.bikes.api.OffersManager;

public final class ContextHolder extends OffersManager {
    private Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }

    @Override
    public final void tick() {
        // The context is released on every tick, before OffersManager's own tick runs.
        context = null;
        super.tick();
    }
}
