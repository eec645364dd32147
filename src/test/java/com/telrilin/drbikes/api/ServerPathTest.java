package com.telrilin.drbikes.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cm.common.gdx.api.common.GameClock;
import cm.common.gdx.api.common.Gate;
import cm.common.gdx.app.App;
import cm.common.gdx.app.AppCore;
import cm.common.gdx.app.ServiceRegistry;
import cm.common.gdx.async.AsyncService;
import cm.common.gdx.notice.Notice;
import cm.common.gdx.notice.NoticeConsumer;
import cm.common.util.Callback;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.telrilin.bikes.api.RaceRequestService;
import com.telrilin.bikes.c.FaceToFaceRaceWrapper;
import com.telrilin.bikes.c.RaceCallback;
import com.telrilin.bikes.model.Distance;
import com.telrilin.drbikes.server.protocol.face2face.TEloRating;
import com.telrilin.drbikes.server.protocol.face2face.TEloTopResponse;
import com.telrilin.drbikes.server.protocol.face2face.TFaceToFaceSaveRaceResponse;
import com.telrilin.drbikes.server.protocol.race.RaceResult;
import com.telrilin.drbikes.server.protocol.race.TDistance;
import com.telrilin.drbikes.server.protocol.race.TGetRaceResponseData;
import com.telrilin.drbikes.server.protocol.user.OsType;
import com.telrilin.drbikes.server.standin.GameServerStandIn;
import com.telrilin.drbikes.server.standin.GameServerState;
import com.telrilin.net.UrlProvider;

/**
 * The client path as the game takes it: the game's server service RaceRequestService (built as
 * BikesGame registers it: its ServerApi on the production host, then ApiClient) against the
 * game-server stand-in, with the services it looks up (Gate, GameClock) and the async service
 * whose consecutive thread runs its requests.
 */
public class ServerPathTest {
    private static final long WAIT_S = 20;

    private static GameServerStandIn server;
    private static AsyncService async;
    private static RaceRequestService service;
    private static final BlockingQueue<Object[]> notices = new LinkedBlockingQueue<Object[]>();

    /** The player's profile as PlayerApi keeps it for the service: the token and the server-held resources. */
    static final class Profile implements RaceCallback {
        final String password;
        volatile int gold = -1;
        volatile int shields = -1;
        volatile int tickets = -1;

        Profile(String password) {
            this.password = password;
        }

        @Override
        public void setRaceIndex(int index) {
            gold = index;
        }

        @Override
        public void setRaceStatus(int status) {
            shields = status;
        }

        @Override
        public void setPlayerName(String name) {
        }

        @Override
        public void setRaceResult(int result) {
            tickets = result;
        }

        @Override
        public String getRaceTitle() {
            return password;
        }

        @Override
        public String getPlayerName() {
            return null;
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = GameServerStandIn.start(0);
        System.setProperty(ApiClient.SERVER_URL_PROPERTY, server.getUrl());
        App.pool = AppCore.services = new ServiceRegistry();
        AppCore.register(Gate.class, new Gate());
        AppCore.registerInstance(new GameClock());
        async = new AsyncService();
        service = new RaceRequestService();
        service.addNoticeConsumer(new NoticeConsumer() {
            @Override
            public void consumeNotice(Notice notice) {
                Object[] args = notice.getArgs();
                Object[] copy = new Object[1 + (args == null ? 0 : args.length)];
                copy[0] = notice.toString();
                if (args != null) {
                    System.arraycopy(args, 0, copy, 1, args.length);
                }
                notices.add(copy);
            }
        });
    }

    @AfterClass
    public static void stopServer() {
        async.dispose();
        App.pool = AppCore.services = null;
        System.clearProperty(ApiClient.SERVER_URL_PROPERTY);
        server.stop();
    }

    /** A new player, registered as PlayerApi's RegisterUserTask does (the users service). */
    private static Profile newPlayer(String country) throws Exception {
        ApiClient users = new ApiClient(new UrlProvider() {
            @Override
            public URL getUrl() throws MalformedURLException {
                return new URL("https://api-prod.example");
            }
        });
        return new Profile(users.getUsers().register(OsType.ANDROID, country).getPassword());
    }

    private static <T> Callback<T> into(final BlockingQueue<Object> answers) {
        return new Callback<T>() {
            @Override
            public void call(T param) {
                answers.add(param == null ? answers : param);
            }
        };
    }

    @SuppressWarnings("unchecked")
    private static <T> T answer(BlockingQueue<Object> answers) throws InterruptedException {
        Object answer = answers.poll(WAIT_S, TimeUnit.SECONDS);
        assertNotNull("no answer from the service", answer);
        return answer == answers ? null : (T) answer;
    }

    private static Object[] notice(String id) throws InterruptedException {
        for (Object[] notice = notices.poll(WAIT_S, TimeUnit.SECONDS); notice != null; notice = notices.poll(WAIT_S, TimeUnit.SECONDS)) {
            if (String.valueOf(notice[0]).startsWith("id=" + id + ", ")) {
                return notice;
            }
        }
        throw new AssertionError("no notice " + id);
    }

    @Test
    public void readsServerTimeOnResume() throws Exception {
        notices.clear();
        long before = System.currentTimeMillis();
        service.resume();
        long time = (Long) notice(RaceRequestService.EVENT_SERVER_TIME_PROVIDED)[1];
        assertTrue(Math.abs(time - before) < 60000);
        assertTrue(Math.abs(AppCore.getService(GameClock.class).getServerTime() - time) < 60000);
    }

    @Test
    public void savedFaceToFaceRaceIsInTheTopList() throws Exception {
        Profile player = newPlayer("FR");
        service.setPlayerProfile(player);
        BlockingQueue<Object> answers = new LinkedBlockingQueue<Object>();

        service.syncResources();
        long until = System.currentTimeMillis() + WAIT_S * 1000;
        while (player.tickets < 0 && System.currentTimeMillis() < until) {
            Thread.sleep(50);
        }
        assertEquals(GameServerState.START_GOLD, player.gold);
        assertEquals(GameServerState.START_SHIELDS, player.shields);
        assertEquals(GameServerState.MAX_TICKETS, player.tickets);

        service.getFaceToFaceRace(Distance.QUARTER, 3, into(answers));
        FaceToFaceRaceWrapper race = answer(answers);
        TGetRaceResponseData data = race.getRaceData();
        assertNotNull(data.getOpponent());
        service.saveFaceToFaceRace(data.getRace(), data.getOpponentTime() - 200, into(answers));
        TFaceToFaceSaveRaceResponse saved = answer(answers);
        assertEquals(RaceResult.WIN, saved.getResult());

        service.getFaceToFaceWorldTop(Distance.QUARTER, 3, into(answers));
        TEloTopResponse top = answer(answers);
        TEloRating mine = top.getTop().get(top.getUserIndex());
        assertEquals(saved.getRating().getPoints(), mine.getPoints());
        assertEquals(TDistance.QUARTER, mine.getRatingData().getDistance());
        assertTrue(mine.getPoints() > 1000);
    }

    @Test
    public void unknownUserGetsTheProtocolError() throws Exception {
        BlockingQueue<Object> answers = new LinkedBlockingQueue<Object>();
        service.setPlayerProfile(newPlayer("DE"));
        service.getFaceToFaceRace(Distance.HALF, 1, into(answers));
        TGetRaceResponseData data = ((FaceToFaceRaceWrapper) answer(answers)).getRaceData();

        service.setPlayerProfile(new Profile(UUID.randomUUID().toString()));
        notices.clear();
        service.getFaceToFaceRace(Distance.HALF, 1, into(answers));
        assertNull(answer(answers));
        service.saveFaceToFaceRace(data.getRace(), data.getOpponentTime(), into(answers));
        assertNull(answer(answers));
        assertEquals(Error.USER_NOT_FOUND, notice(RaceRequestService.EVENT_SEND_RACE_ERROR)[1]);
    }
}
