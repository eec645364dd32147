/*
 * Translates race actions between the API action types and the server protocol types, and applies
 * them to a RacingPhysics. Protocol actions are checked against the race clock, mapped to API
 * types, and then sent through the same applyAction path as local actions.
 */
package com.telrilin.dragracingtrucks.game;

import com.telrilin.dragracingtrucks.api.components.RaceAction.RaceActionsTypes;
import com.telrilin.drbikes.server.protocol.race.TRaceAction;
import com.telrilin.drbikes.server.protocol.race.TRaceActionType;

public class RaceActionMapper {
    public static TRaceActionType toProtocolType(RaceActionsTypes raceAction) {
        final TRaceActionType type;
        switch (raceAction) {
            case ACTION_TYPE_NITRO:
                type = TRaceActionType.NITROUS;
                break;
            case ACTION_TYPE_SHIFT_UP:
                type = TRaceActionType.SHIFT_UP;
                break;
            // Any type other than nitro or shift-up fails the assertion, and when assertions are
            // disabled the method returns null.
            default: {
                assert false : "Invalid action:" + raceAction;
                type = null;
            }
        }
        return type;
    }

    /**
     * ACTION_START first sets the rpm to timing, the start rpm; every action is then passed to
     * performAction, whose result is returned.
     */
    public static boolean applyAction(RacingPhysics physics, RaceActionsTypes raceAction, int timing) {
        switch (raceAction) {
            case ACTION_START:
                physics.setRpm(timing);
                break;
            default:
                break;
        }
        return physics.performAction(raceAction);
    }

    public static boolean applyAction(RacingPhysics physics, TRaceAction action) {
        // An action that is null or timed after the current race time is rejected without touching
        // the physics.
        if (action == null || action.getTime() > physics.getRaceTime()) {
            return false;
        }

        final TRaceActionType type = action.getType();
        final RaceActionsTypes raceAction;
        switch (type) {
            case NITROUS:
                raceAction = RaceActionsTypes.ACTION_TYPE_NITRO;
                break;
            case SHIFT_UP:
                raceAction = RaceActionsTypes.ACTION_TYPE_SHIFT_UP;
                break;
            // Unknown protocol types become ACTION_NONE, which is still passed on to
            // performAction.
            default: {
                assert false : "Invalid action rarity: " + type;
                raceAction = RaceActionsTypes.ACTION_NONE;
            }
        }
        // Only nitro, shift-up or ACTION_NONE reach this call, so the action's value is forwarded
        // but setRpm is not called.
        return applyAction(physics, raceAction, action.getValue());
    }
}
