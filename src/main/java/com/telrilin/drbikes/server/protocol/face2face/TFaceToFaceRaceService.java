package com.telrilin.drbikes.server.protocol.face2face;

/**
 * No members; the getRace and saveRace argument and result structs nest under this name.
 */
public final class TFaceToFaceRaceService {
}
