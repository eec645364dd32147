package cm.common.gdx.api.common;

import cm.common.gdx.notice.Notice;

/**
 * A single-method contract that derives an integer value from a given notice.
 */
public interface ValueProvider {

    int getValue(Notice event);

}
