/*
 * Fetches the server's current time and day from the "game_general" section through
 * DRBikesAPI.request, sending an empty body, and parses each plain-text reply as a decimal number.
 * A reply that is not a number makes the parse throw NumberFormatException, which is not wrapped
 * in RequestException.
 */
package com.seldavan.drbikes;

import com.seldavan.drbikes.exceptions.RequestException;

public final class DRBikesAPI$GameGeneral {
    //game general ------------------------

    public static long getServerTime() throws RequestException {
        byte[] result = DRBikesAPI.request(null,
                TaskTypes.TASK_GENERAL_GET_SERVER_TIME.getValue(),
                "game_general");

        return Long.parseLong(new String(result));
    }

    public static int getServerDay() throws RequestException {
        byte[] result = DRBikesAPI.request(null,
                TaskTypes.TASK_GENERAL_GET_SERVER_DAY.getValue(),
                "game_general");

        return Integer.parseInt(new String(result));
    }
}
