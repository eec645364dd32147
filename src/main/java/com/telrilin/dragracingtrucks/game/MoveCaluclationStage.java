/*
 * Stage tag handed to MoveStep listeners with each physics calculation.
 */
package com.telrilin.dragracingtrucks.game;

public enum MoveCaluclationStage {
	CALCULATION_END,
	WAITING_GEAR_UPDATE,
	STOP,
	AI
}
