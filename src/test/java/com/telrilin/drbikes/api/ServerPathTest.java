package com.telrilin.drbikes.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.telrilin.drbikes.server.protocol.bike.TBikeLevel;
import com.telrilin.drbikes.server.protocol.common.TDragRacingBEException;
import com.telrilin.drbikes.server.protocol.face2face.TEloRating;
import com.telrilin.drbikes.server.protocol.face2face.TEloTopResponse;
import com.telrilin.drbikes.server.protocol.face2face.TFaceToFaceGetRaceResponse;
import com.telrilin.drbikes.server.protocol.face2face.TFaceToFaceSaveRaceResponse;
import com.telrilin.drbikes.server.protocol.race.RaceResult;
import com.telrilin.drbikes.server.protocol.race.TDistance;
import com.telrilin.drbikes.server.protocol.race.TGetRaceResponseData;
import com.telrilin.drbikes.server.protocol.race.TRatingType;
import com.telrilin.drbikes.server.protocol.user.OsType;
import com.telrilin.drbikes.server.protocol.user.TUser;
import com.telrilin.drbikes.server.standin.GameServerStandIn;
import com.telrilin.net.UrlProvider;

/** The client path (ApiClient, as bikes/api/ServerApi uses it) against the game-server stand-in. */
public class ServerPathTest {
    private static GameServerStandIn server;
    private static ApiClient client;

    @BeforeClass
    public static void startServer() throws Exception {
        server = GameServerStandIn.start(0);
        System.setProperty(ApiClient.SERVER_URL_PROPERTY, server.getUrl());
        // the game's own provider; the property points the client at the stand-in instead
        client = new ApiClient(new UrlProvider() {
            @Override
            public URL getUrl() throws MalformedURLException {
                return new URL("https://api-prod.example");
            }
        });
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty(ApiClient.SERVER_URL_PROPERTY);
        server.stop();
    }

    @Test
    public void registersUserAndReadsServerTime() throws Exception {
        TUser user = client.getUsers().register(OsType.ANDROID, "DE");
        UUID.fromString(user.getPassword());
        assertNotNull(user.getId());
        long before = System.currentTimeMillis();
        long time = client.getSync().getServerTime();
        assertTrue(Math.abs(time - before) < 60000);
    }

    @Test
    public void savedFaceToFaceRaceIsInTheTopList() throws Exception {
        String password = client.getUsers().register(OsType.ANDROID, "FR").getPassword();
        TRatingType ratingType = new TRatingType(TDistance.QUARTER, TBikeLevel.THREE);
        TFaceToFaceGetRaceResponse race = client.getFaceToFace().getRace(password, ratingType);
        TGetRaceResponseData data = race.getResponseData();
        assertNotNull(data.getOpponent());
        TFaceToFaceSaveRaceResponse saved = client.getFaceToFace().saveRace(password, data.getRace(), data.getOpponentTime() - 200);
        assertEquals(RaceResult.WIN, saved.getResult());

        TEloTopResponse top = client.getRating().getWorldTop(password, ratingType);
        TEloRating mine = top.getTop().get(top.getUserIndex());
        assertEquals(saved.getRating().getPoints(), mine.getPoints());
        assertEquals(TDistance.QUARTER, mine.getRatingData().getDistance());
        assertTrue(mine.getPoints() > 1000);
    }

    @Test
    public void unknownUserGetsTheProtocolError() throws Exception {
        try {
            client.getFaceToFace().getRace(UUID.randomUUID().toString(), new TRatingType(TDistance.HALF, TBikeLevel.ONE));
            fail("an unknown user must not get a race");
        } catch (TDragRacingBEException e) {
            assertEquals(Error.USER_NOT_FOUND, Error.from(e.getCode()));
        }
    }
}
