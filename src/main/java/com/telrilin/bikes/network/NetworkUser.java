/*
 * Account view used by network code: it reads credentials and sets the name and currencies.
 */
package com.telrilin.bikes.network;

public interface NetworkUser {
    String getPlayerName();
    String getPassword();

    void setPlayerName(String playerName);

    void setTickets(int tickets);

    void setShields(int shields);

    void setGold(int gold);
}
