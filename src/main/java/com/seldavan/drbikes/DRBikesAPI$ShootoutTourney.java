/*
 * Talks to the "shootout_tourney" section in three ways: posting a run result for an event,
 * fetching a battle as a Thrift BattleResponse, and reading a day's leaderboard as text. All three
 * go through DRBikesAPI.request with "key=value" parameters and the event number. getDailyTop is
 * the only one that sends no password hash.
 */
package com.seldavan.drbikes;

import com.seldavan.drbikes.exceptions.RequestException;
import com.seldavan.drbikes.thrift.BattleResponse;

import org.apache.thrift.TDeserializer;
import org.apache.thrift.TException;

public final class DRBikesAPI$ShootoutTourney {
    //shootout tourney ---------------------------

    public static int setResult(String aPasswordHash, int aEvent, int aLevel, int aDistance, int aTime, byte[] aData, boolean aUseTicket) throws RequestException {
        // The last parameter is a bare flag, "useticket" or "woutticket", with no key. The reply
        // is parsed as an int, so a non-numeric body throws NumberFormatException.
        byte[] result = DRBikesAPI.request(aData,
                TaskTypes.TASK_ST_SET.getValue(),
                "shootout_tourney",
                "password=" + aPasswordHash,
                "level=" + aLevel,
                "distance=" + aDistance,
                "time=" + aTime,
                "event=" + aEvent,
                aUseTicket ? "useticket" : "woutticket");

        return Integer.parseInt(new String(result));
    }

    /**
     * Any TException while decoding becomes a RequestException without its cause.
     */
    public static BattleResponse get(String aPasswordHash, int aEvent, int aLevel, int aDistance) throws RequestException {
        byte[] result = DRBikesAPI.request(null,
                TaskTypes.TASK_ST_GET.getValue(),
                "shootout_tourney",
                "password=" + aPasswordHash,
                "level=" + aLevel,
                "distance=" + aDistance,
                "event=" + aEvent);

        try {
            BattleResponse res = new BattleResponse();

            new TDeserializer().deserialize(res, result);

            return res;
        } catch (TException e) {
            throw new RequestException();
        }
    }

    /**
     * Needs no password hash. The text reply is returned exactly as decoded with the default
     * charset.
     */
    public static String getDailyTop(int aEvent, int aLevel, int aDistance, int aDay) throws RequestException {
        byte[] result = DRBikesAPI.request(null,
                TaskTypes.TASK_ST_DAILY_TOP.getValue(),
                "shootout_tourney",
                "level=" + aLevel,
                "distance=" + aDistance,
                "day=" + aDay,
                "event=" + aEvent);

        return new String(result);
    }
}
