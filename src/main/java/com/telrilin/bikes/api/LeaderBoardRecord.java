package com.telrilin.bikes.api;

import cm.common.gdx.api.assets.RegionAssetDescriptor;

/**
 * One row of LeaderBoardApi's rank table: the locale string id of a rank's name and its award
 * icon.
 */
final class LeaderBoardRecord {
    final LeaderBoardApi leaderBoardApi;
    final short leaderboardId;
    final RegionAssetDescriptor asset;

    LeaderBoardRecord(LeaderBoardApi leaderBoardApi, short leaderboardId, RegionAssetDescriptor asset) {
        this.leaderBoardApi = leaderBoardApi;
        this.leaderboardId = leaderboardId;
        this.asset = asset;
    }
}
