package com.telrilin.dragracingtrucks.api.components;

import lorvario.util.enums.Pair;

/**
 * Serializer held in RaceAction.serializer; declares no members of its own.
 */
final class RaceAction$1 implements Pair<RaceAction, RaceAction$RaceActionsTypes> {
}
