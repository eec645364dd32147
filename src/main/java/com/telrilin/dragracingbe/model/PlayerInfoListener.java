/*
 * Callback that PlayerInfo invokes with itself after profile changes.
 */
package com.telrilin.dragracingbe.model;

public interface PlayerInfoListener {
    public void playerInfoUpdated(PlayerInfo playerInfo);
}
