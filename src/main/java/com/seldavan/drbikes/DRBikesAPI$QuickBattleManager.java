/*
 * Wraps the "quick_battles" section of the HTTP API. It covers three battle kinds (Elo, bet and
 * basic), each with a getter and a result setter, plus two Elo leaderboards. Every method builds
 * "key=value" query parameters, starting with the password hash, and passes them to
 * DRBikesAPI.request. The setters also post the caller's raw byte payload as the request body.
 * Replies are decoded as a Thrift BattleResponse, as text, or as a decimal number. The methods are
 * static and share no fields, so they can be called in any order.
 */
package com.seldavan.drbikes;

import com.seldavan.drbikes.exceptions.RequestException;
import com.seldavan.drbikes.thrift.BattleResponse;

import org.apache.thrift.TDeserializer;
import org.apache.thrift.TException;

public final class DRBikesAPI$QuickBattleManager {
    //quick battles -----------------------

    public static long setElo(String aPasswordHash, int aLevel, int aDistance, int aTime, byte[] aData) throws RequestException {
        // Posts aData as the body together with the level, distance and time. The reply is parsed
        // as a long, so a non-numeric body surfaces as NumberFormatException rather than
        // RequestException.
        byte[] result = DRBikesAPI.request(aData,
                TaskTypes.TASK_QB_SET_ELO.getValue(),
                "quick_battles",
                "password=" + aPasswordHash,
                "level=" + aLevel,
                "distance=" + aDistance,
                "time=" + aTime);

        return Long.parseLong(new String(result));
    }

    /**
     * The reply is decoded with TDeserializer's default binary protocol into a fresh
     * BattleResponse. A decoding TException becomes a plain RequestException, and the cause is
     * dropped.
     */
    public static BattleResponse getElo(String aPasswordHash, int aLevel, int aDistance) throws RequestException {
        byte[] result = DRBikesAPI.request(null,
                TaskTypes.TASK_QB_GET_ELO.getValue(),
                "quick_battles",
                "password=" + aPasswordHash,
                "level=" + aLevel,
                "distance=" + aDistance);

        try {
            BattleResponse res = new BattleResponse();

            new TDeserializer().deserialize(res, result);

            return res;
        } catch (TException e) {
            throw new RequestException();
        }
    }

    /**
     * Decodes the same way as getElo, with the stake sent as a bet=aBet parameter.
     */
    public static BattleResponse getBet(String aPasswordHash, int aLevel, int aDistance, int aBet) throws RequestException {
        byte[] result = DRBikesAPI.request(null,
                TaskTypes.TASK_QB_GET_BET.getValue(),
                "quick_battles",
                "password=" + aPasswordHash,
                "level=" + aLevel,
                "distance=" + aDistance,
                "bet=" + aBet);

        try {
            BattleResponse res = new BattleResponse();

            new TDeserializer().deserialize(res, result);

            return res;
        } catch (TException e) {
            throw new RequestException();
        }
    }

    /**
     * Returns the reply body as text, decoded with the platform default charset; this class does
     * not parse its layout.
     */
    public static String getEloTop(String aPasswordHash, int aLevel) throws RequestException {
        byte[] result = DRBikesAPI.request(null,
                TaskTypes.TASK_QB_GET_ELO_TOP.getValue(),
                "quick_battles",
                "password=" + aPasswordHash,
                "level=" + aLevel);


        return new String(result);
    }

    /**
     * The reply body is read but discarded. Failure is reported only through RequestException,
     * from a non-200 status or a short read.
     */
    public static void setBet(String aPasswordHash, int aLevel, int aDistance, int aTime, int aBet, byte[] aData) throws RequestException {
        DRBikesAPI.request(aData,
                TaskTypes.TASK_QB_SET_BET.getValue(),
                "quick_battles",
                "password=" + aPasswordHash,
                "level=" + aLevel,
                "distance=" + aDistance,
                "time=" + aTime,
                "bet=" + aBet);
    }

    /**
     * Sends the same parameters as getElo under a different task name and decodes the reply the
     * same way.
     */
    public static BattleResponse getBasic(String aPasswordHash, int aLevel, int aDistance) throws RequestException {
        byte[] result = DRBikesAPI.request(null,
                TaskTypes.TASK_QB_GET_BASIC.getValue(),
                "quick_battles",
                "password=" + aPasswordHash,
                "level=" + aLevel,
                "distance=" + aDistance);

        try {
            BattleResponse res = new BattleResponse();

            new TDeserializer().deserialize(res, result);

            return res;
        } catch (TException e) {
            throw new RequestException();
        }
    }

    /**
     * Differs from getEloTop only in its task name; the text is returned without further parsing.
     */
    public static String getEloCountryTop(String aPasswordHash, int aLevel) throws RequestException {
        byte[] result = DRBikesAPI.request(null,
                TaskTypes.TASK_QB_GET_ELO_COUNTRY_TOP.getValue(),
                "quick_battles",
                "password=" + aPasswordHash,
                "level=" + aLevel);


        return new String(result);
    }

    /**
     * Posts a result without a bet parameter; any reply body is discarded.
     */
    public static void setBasic(String aPasswordHash, int aLevel, int aDistance, int aTime, byte[] aData) throws RequestException {
        DRBikesAPI.request(aData,
                TaskTypes.TASK_QB_SET_BASIC.getValue(),
                "quick_battles",
                "password=" + aPasswordHash,
                "level=" + aLevel,
                "distance=" + aDistance,
                "time=" + aTime);
    }
}
