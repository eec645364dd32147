/*
 * Wraps a face-to-face race response and exposes two of its values: the race data and the
 * response's user reduced points.
 */
package com.telrilin.bikes.c;

import com.telrilin.drbikes.server.protocol.face2face.TFaceToFaceGetRaceResponse;
import com.telrilin.drbikes.server.protocol.race.TGetRaceResponseData;

public final class FaceToFaceRaceWrapper {
    private TFaceToFaceGetRaceResponse response;

    public FaceToFaceRaceWrapper(TFaceToFaceGetRaceResponse response) {
        this.response = response;
    }

    public final TGetRaceResponseData getRaceData() {
        return this.response.getResponseData();
    }

    /**
     * Returns the response's user reduced points as they are; nothing is counted here.
     */
    public final int getRaceCount() {
        return this.response.getUserReducedPoints();
    }
}
