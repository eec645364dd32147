/*
 * Holds static tournament race state and talks to the shootout server. saveRecord stores the last
 * race's tournament, level, distance, stage limit and record bytes, and then either flags the
 * record as pending or calls sendTournamentData at once. sendTournamentData posts the result
 * through DRBikesAPI$ShootoutTourney, updates or removes the local stage in GameModel, and saves
 * progress. buyShield, incrementOffer, getOfferId and fetchOfferId share the static offerId
 * counter obtained through ShootoutClient. awardCollectiblePart adds one bike part to a random
 * collectible that has free slots.
 */
package com.telrilin.dragracingbe.screen.tournament;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.telrilin.dragracingbe.Notifications;
import com.telrilin.dragracingbe.ServiceLocator;
import com.telrilin.dragracingbe.collectible.WheelSpinResult;
import com.telrilin.dragracingbe.game.BikeCatalog;
import com.telrilin.dragracingbe.model.AppState;
import com.telrilin.dragracingbe.model.Event;
import com.telrilin.dragracingbe.model.GameModel;
import com.telrilin.dragracingbe.model.RaceParams;
import com.telrilin.dragracingbe.model.StageRecord;
import com.telrilin.dragracingbe.model.TrophyManager;
import com.telrilin.dragracingbe.profile.PlayerProfile;
import com.telrilin.drbikes.client.ShootoutClient;
import com.telrilin.drbikes.server.protocol.shields.TOfferType;
import com.seldavan.drbikes.DRBikesAPI$GameGeneral;
import com.seldavan.drbikes.DRBikesAPI$ShootoutTourney;
import com.seldavan.drbikes.exceptions.RequestException;

import java.util.ArrayList;
import java.util.List;

import lorvario.common.gdx.api.billing.IPaymentProvider;

import org.apache.thrift.transport.TTransportException;

public final class TournamentManager {
    /**
     * Set by saveRecord for an unfinished race outside stage 1, and cleared by clearRecordPending
     * or by an immediate send.
     */
    private static boolean recordPending;
    private static int tournamentId;
    private static int level;
    private static int distance;
    private static int stageLimit;
    private static byte[] recordData;
    private static int stageId;

    /**
     * -1 marks "not fetched yet", which makes getOfferId ask the server.
     */
    static int offerId = -1;
    public static boolean enabled = false;

    /**
     * Must be set before saveRecord, because saveRecord uses stageId to decide whether to send or
     * defer.
     */
    public static void setStageId(final int stageId) {
        TournamentManager.stageId = stageId;
    }

    /**
     * Save the result record of the race.
     *
     * @param tourneyId tournament
     * @param locId     location level
     * @param dist      distance
     * @param stage     the stage limit
     * @param record    the race record
     * @param place     compared against the stage limit
     */
    public static void saveRecord(final int tourneyId, final int locId, final int dist, final int stage, byte[] record, final int place) {
        tournamentId = tourneyId;
        level = locId;
        distance = dist;
        stageLimit = stage;
        recordData = record;
        System.out.println("sendRecord stage: " + TournamentManager.stageId);
        // Example: with place 3 and stage 5 the race is not done, so with stageId 2 the record is
        // only flagged pending, while with stageId 1 it is sent at once. Place 5 with stage 5
        // always sends. The false argument means no offer refetch and no "insured" notice.
        boolean done = place >= stage;
        if (!done && TournamentManager.stageId != 1) {
            recordPending = true;
        } else {
            recordPending = false;
            sendTournamentData(false);
        }
    }

    public static void buyShield(TournamentManager$SHIELD_ITEM shield_item) {
        // The single-shield option skips the payment provider and increments the server offer
        // directly. The other options are bought by SKU through IPaymentProvider.
        if (shield_item == TournamentManager$SHIELD_ITEM.SHIELDS_1) {
            incrementOffer(TournamentManager$SHIELD_ITEM.SHIELDS_1.getSku(), null, null);
        } else {
            ServiceLocator.get(IPaymentProvider.class).buyItem(shield_item.getSku(), true);
        }
    }

    /**
     * The SHIELDS_1 SKU uses incrementOfferByType with APPLIFIER and ignores games and money,
     * while any other identifier passes games and money to incrementOffer. The server's return
     * value replaces offerId. Every exception is printed and swallowed, including a null
     * identifier inside the inner try, and in that case offerId keeps its old value.
     */
    public static void incrementOffer(String identifier, String games, String money) {
        try {
            ShootoutClient client = new ShootoutClient(new OfferIncrementCallback());
            try {
                Gdx.app.log("TEST", "SHIELDS incrementOnOffer ");
                if (identifier.equals(TournamentManager$SHIELD_ITEM.SHIELDS_1.getSku())) {
                    offerId = client.getService().incrementOfferByType(PlayerProfile.getPlayerId(), TOfferType.APPLIFIER);
                } else {
                    offerId = client.getService().incrementOffer(PlayerProfile.getPlayerId(), games, money);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (TTransportException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void clearRecordPending(boolean complete) {
        recordPending = false;
    }

    public static boolean isRecordPending() {
        return recordPending;
    }

    public static int getStageId() {
        return stageId;
    }

    /**
     * When the list is empty, 17 to 19 parts are generated first (both bounds inclusive). Only
     * parts with free slots are candidates. If none remain, the player is asked to assemble bikes
     * instead.
     */
    public static void awardCollectiblePart(int i) {
        if (GameModel.getInstance().getCollectibleParts().size() <= 0) {
            GameModel.getInstance().generateCollectibleParts(MathUtils.random(17, 19));
        }

        List<WheelSpinResult> availableParts = GameModel.getInstance().getCollectibleParts();
        List<WheelSpinResult> acualParts = new ArrayList();
        for (WheelSpinResult availablePart : availableParts) {
            if (availablePart.getFreeSlots() > 0) {
                acualParts.add(availablePart);
            }
        }

        acualParts.size();
        if (acualParts.size() > 0) {
            // MathUtils.random(int, int) includes both ends, which is why the upper bound is size
            // - 1.
            int id = MathUtils.random(0, acualParts.size() - 1);
            acualParts.get(id).addParts(1);
            ServiceLocator.get(Notifications.class).show("You've collected 1 part of " + BikeCatalog.getInstance().getName(acualParts.get(id).getBikeId()), 1000);
        } else {
            ServiceLocator.get(Notifications.class).show("Please, assemble your bikes, otherwise we can't add more parts.", 1000);
        }
    }

    /**
     * Lazy fetch: fetchOfferId writes offerId only on success, so after a failure it stays -1 and
     * the next call retries.
     */
    public static int getOfferId() {
        if (offerId == -1) {
            fetchOfferId();
        }
        return offerId;
    }

    /**
     * Runs blocking network calls plus a 200 ms sleep on the caller's thread. setResult returns
     * the next stage: 0 removes the current tournament stage, and any other value n is stored
     * locally as n + 1 (a server reply of 3 gives stage 4). Progress is then saved with the server
     * day and the current stageId, not the next one. RequestException messages are shown to the
     * player, and any other Throwable is only printed.
     */
    private static void sendTournamentData(boolean isSaveStage) {
        System.out.println("sendTournamentData " + isSaveStage);
        System.out.println("TOURNAMENT: raceTournamentCurrentStageID: " + stageId);
        String id = PlayerProfile.getPlayerId();
        try {
            System.out.println("TOURNAMENT: isSaveStage: " + isSaveStage);

            int eventId = AppState.getInstance().getRaceParams().getEvent().getID();
            AppState.getInstance().getRaceParams();
            int raceType = RaceParams.getRaceType();
            int nextStageId = DRBikesAPI$ShootoutTourney.setResult(id, eventId, raceType, distance, stageLimit, recordData, isSaveStage);
            System.out.println("TOURNAMENT: raceTournamentNextStageID: " + nextStageId);
            if (nextStageId == 0) {
                GameModel.getInstance().removeTournamentStage(AppState.getInstance().getRaceParams().getEvent(), level, distance);
                System.out.println("TOURNAMENT: removeTournamentCurrentStage");
            } else {
                GameModel.getInstance().setTournamentStage(AppState.getInstance().getRaceParams().getEvent(), level, distance, nextStageId + 1);
                System.out.println("TOURNAMENT: setTournamentCurrentStage: " + (nextStageId + 1));

                // The lookup feeds only the log lines that follow.
                StageRecord darkRide = GameModel.getInstance().findStage(Event.NO_EVENT, level, distance, false);
                System.out.println("TOURNAMENT setTournamentCurrentStage event " + AppState.getInstance().getRaceParams().getEvent().getID() + "  level " + level + " distance " + distance + " started " + TrophyManager.getInstance().getTournamentState().getStarted());
                if (darkRide == null) {
                    System.out.println("TOURNAMENT: setTournamentCurrentStage: null");
                } else {
                    System.out.println("TOURNAMENT: setTournamentCurrentStage:" + darkRide.getStageId());
                }
            }

            System.out.println("TOURNAMENT: date");
            int stageDay = DRBikesAPI$GameGeneral.getServerDay();
            Thread.sleep(200);
            // Only an insured save refreshes the offer counter before progress is stored.
            if (isSaveStage) fetchOfferId();
            GameModel.getInstance().saveTournamentProgress(AppState.getInstance().getRaceParams().getEvent(), level, distance, stageDay, stageId, stageLimit);
            if (isSaveStage) {
                ServiceLocator.get(Notifications.class).show("Race was insured, tournament progress was saved.", 1000);
            }
        } catch (RequestException requestEx) {
            ServiceLocator.get(Notifications.class).show(requestEx.getMessage(), 1000);
            requestEx.printStackTrace();
        } catch (Throwable error) {
            error.printStackTrace();
        }
    }

    public static boolean isSpecialStage(int stageId) {
        return stageId == 7 || stageId == 10;
    }

    /**
     * On success the server count is both stored in offerId and returned. On any exception it
     * returns 0 and leaves offerId untouched.
     */
    private static int fetchOfferId() {
        try {
            ShootoutClient client = new ShootoutClient(new OfferCountCallback());
            try {
                Gdx.app.log("TEST", "SHIELDS incrementOnOffer ");

                offerId = client.getService().getOfferCount(PlayerProfile.getPlayerId());
                return offerId;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (TTransportException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
}
