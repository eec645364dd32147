/*
 * Covers the "world_records" section: fetching one record for a level, distance and vehicle as a
 * Thrift BattleResponse, reading the whole table as text, and submitting a record time with its
 * payload. setRecord is the only method that sends a password hash.
 */
package com.seldavan.drbikes;

import com.seldavan.drbikes.exceptions.RequestException;
import com.seldavan.drbikes.thrift.BattleResponse;

import org.apache.thrift.TDeserializer;
import org.apache.thrift.TException;

public final class DRBikesAPI$WorldRecords {
    //wr -----------------------------------

    public static BattleResponse getRecord(int aLevel, int aDistance, int aVehicle) throws RequestException {
        // A decoding TException becomes a RequestException with no cause.
        byte[] result = DRBikesAPI.request(null,
                TaskTypes.TASK_WR_GET.getValue(),
                "world_records",
                "level=" + aLevel,
                "distance=" + aDistance,
                "vehicle=" + aVehicle);

        try {
            BattleResponse res = new BattleResponse();

            new TDeserializer().deserialize(res, result);

            return res;
        } catch (TException e) {
            throw new RequestException();
        }
    }

    public static String getTable() throws RequestException {
        byte[] result = DRBikesAPI.request(null,
                TaskTypes.TASK_WR_GET_TABLE.getValue(),
                "world_records");

        // The table is returned as text decoded with the platform default charset, without further
        // parsing.
        return new String(result);
    }

    public static void setRecord(String aPasswordHash, int aLevel, int aDistance, int aVehicle, int aTime, byte[] aData) throws RequestException {
        // Posts aData as the body; any reply body is discarded.
        DRBikesAPI.request(aData,
                TaskTypes.TASK_WR_SET.getValue(),
                "world_records",
                "password=" + aPasswordHash,
                "level=" + aLevel,
                "distance=" + aDistance,
                "vehicle=" + aVehicle,
                "time=" + aTime);
    }
}
