/*
 * Translates race actions between the protocol's TRaceActionType and the game's RaceActionsTypes
 * and applies them to a RacingPhysics. applyRaceAction checks a protocol action's time against the
 * physics race time, maps its type, and then hands it to applyAction. applyAction sets the rpm for
 * a start action and then asks the physics to perform the action, returning its result.
 */
package com.telrilin.dragracingtrucks.game;

import com.telrilin.dragracingtrucks.api.components.RaceAction.RaceActionsTypes;
import com.telrilin.drbikes.server.protocol.race.TRaceAction;
import com.telrilin.drbikes.server.protocol.race.TRaceActionType;

public class RaceActionUtils {

    public static boolean applyAction(RacingPhysics physics, RaceActionsTypes actionType, int value) {
        switch (actionType) {
            case ACTION_START:
                // Only a start action uses value, as the rpm; every other action ignores it.
                physics.setRpm(value);
                break;
            default:
                break;
        }

        return physics.performAction(actionType);
    }

    public static boolean applyRaceAction(RacingPhysics physics, TRaceAction action) {
        boolean applied = false;
        // A null action, or one timed after the current race time, is skipped, and the method
        // returns false.
        if (action != null && action.getTime() <= physics.getRaceTime()) {
            RaceActionsTypes actionType;
            switch (action.getType()) {
                case NITROUS:
                    actionType = RaceActionsTypes.ACTION_TYPE_NITRO;
                    break;
                case SHIFT_UP:
                    actionType = RaceActionsTypes.ACTION_TYPE_SHIFT_UP;
                    break;
                default:
                    actionType = RaceActionsTypes.ACTION_NONE;
                    // With assertions disabled, an unmapped type still reaches applyAction as
                    // ACTION_NONE.
                    assert false : "Invalid action rarity: " + action.getType();
            }
            applied = applyAction(physics, actionType, action.getValue());
        }

        return applied;
    }

    public static TRaceActionType toProtocolType(RaceActionsTypes type) {
        TRaceActionType protocolActionType;
        switch (type) {
            case ACTION_TYPE_NITRO:
                protocolActionType = TRaceActionType.NITROUS;
                break;
            case ACTION_TYPE_SHIFT_UP:
                protocolActionType = TRaceActionType.SHIFT_UP;
                break;
            default:
                // With assertions disabled, a type with no protocol equivalent yields null.
                protocolActionType = null;
                assert false : "Invalid action:" + type;
                break;
        }
        return protocolActionType;
    }

}
