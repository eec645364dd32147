package cm.common.gdx.api.common;

/**
 * The clock under its B name. App registers one GameClock under both this name and TimeApi, so a
 * server time set through either name is the one both read back.
 */
public class GameClock extends TimeApi {

    private long createdAt;
    private long baseTime;
    private boolean frozen;
    private long serverOffset;

    public final long getElapsed() {
        // baseTime equals createdAt after create, so the subtracted gap is zero until one of them
        // changes.
        return System.currentTimeMillis() - (baseTime - createdAt);
    }

    @Override
    public final void setServerTime(long current) {
        // Offset example: a server 5000 ms ahead stores 5000, which getServerTime adds back.
        this.serverOffset = current - System.currentTimeMillis();
    }

    @Override
    public final long getServerTime() {
        return System.currentTimeMillis() + serverOffset;
    }

    public final void freeze() {
        frozen = true;
    }

    @Override
    public void create() {
        super.create();
        this.baseTime = this.createdAt = System.currentTimeMillis();
    }
}
