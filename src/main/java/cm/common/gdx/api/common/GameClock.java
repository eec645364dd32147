package cm.common.gdx.api.common;

import cm.common.gdx.app.AppLifecycle;

public class GameClock extends AppLifecycle {

    private long createdAt;
    private long baseTime;
    private boolean frozen;
    private long serverOffset;

    public final long getElapsed() {
        // baseTime equals createdAt after create, so the subtracted gap is zero until one of them
        // changes.
        return System.currentTimeMillis() - (baseTime - createdAt);
    }

    public final void setServerTime(long current) {
        // Offset example: a server 5000 ms ahead stores 5000, which getServerTime adds back.
        this.serverOffset = current - System.currentTimeMillis();
    }

    public final long getServerTime() {
        return System.currentTimeMillis() + serverOffset;
    }

    public final void freeze() {
        frozen = true;
    }

    public void create() {
        super.create();
        this.baseTime = this.createdAt = System.currentTimeMillis();
    }
}
