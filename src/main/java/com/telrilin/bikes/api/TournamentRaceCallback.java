/*
 * Handles a tournament reply wrapper. A non-null wrapper has its race data copied into the
 * RaceOptions by RaceLoaderApi.applyOpponentData, and onSuccess follows; a null wrapper runs
 * onFailure only.
 */
package com.telrilin.bikes.api;

import cm.common.util.Callback;

import com.telrilin.bikes.c.TournamentRaceWrapper;

final class TournamentRaceCallback implements Callback<TournamentRaceWrapper>	{
	final RaceLoaderApi owner;
	final RaceOptions options;
	final Runnable onSuccess;
	final Runnable onFailure;
	
	TournamentRaceCallback(final RaceLoaderApi owner, final RaceOptions options, final Runnable onSuccess, final Runnable onFailure) {
		super();
		this.owner = owner;
		this.options = options;
		this.onSuccess = onSuccess;
		this.onFailure = onFailure;
	}
	
	@Override
	public final void call(final TournamentRaceWrapper resp) {
		if (resp != null) {
			// getRaceData gives the same response type that the other modes pass to
			// applyOpponentData.
			RaceLoaderApi.applyOpponentData(this.options, resp.getRaceData());
			this.onSuccess.run();
		}
		else {
			this.onFailure.run();
		}

	}
}
