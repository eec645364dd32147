package com.telrilin.bikes.api;

import cm.common.gdx.api.locale.LocaleManager;

public enum LeaderBoardApi$LeaderBoardType {
    GLOBAL((short) 230),
    REGIONAL((short) 231);

    public final String text;

    private LeaderBoardApi$LeaderBoardType(short id) {
        // The text is resolved once, when the enum loads, and becomes part of the cache keys.
        this.text = LocaleManager.getString(id);
    }
}
