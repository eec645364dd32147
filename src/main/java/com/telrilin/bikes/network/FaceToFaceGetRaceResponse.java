/*
 * Wraps a face-to-face race response from the server protocol and exposes only its race data and
 * the user's reduced points, each read from the wrapped object on every call.
 */
package com.telrilin.bikes.network;

import com.telrilin.drbikes.server.protocol.face2face.TFaceToFaceGetRaceResponse;
import com.telrilin.drbikes.server.protocol.race.TGetRaceResponseData;

public final class FaceToFaceGetRaceResponse {

    private TFaceToFaceGetRaceResponse faceToFaceGetRaceResponse;

    /**
     * Nothing checks for null, so a null argument makes both getters throw.
     */
    public FaceToFaceGetRaceResponse(final TFaceToFaceGetRaceResponse faceToFaceGetRaceResponse) {
        this.faceToFaceGetRaceResponse = faceToFaceGetRaceResponse;
    }

    public final TGetRaceResponseData getResponseData() {
        return faceToFaceGetRaceResponse.getResponseData();
    }

    public final int getUserReducedPoints() {
        return faceToFaceGetRaceResponse.getUserReducedPoints();
    }
}
