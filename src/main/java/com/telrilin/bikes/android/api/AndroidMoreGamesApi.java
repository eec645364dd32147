/*
 * Android more-games API that keeps the constructor's Context only until setup, which clears it
 * before running the base setup.
 */
package com.telrilin.bikes.android.api;

import android.content.Context;

import com.telrilin.bikes.api.MoreGamesApi;

public final class AndroidMoreGamesApi extends MoreGamesApi {
    private Context context;
	public AndroidMoreGamesApi(Context context) {
		this.context = context;
	}

    @Override
    public final void setup() {
        context = null;
        super.setup();
    }
}
