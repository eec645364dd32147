/*
 * Uses the base game-mode panel with no changes.
 */
package com.telrilin.bikes.ui.components.racemodes;

public final class QuickGameModeInfoComponent extends AbstractGameModeInfoComponent {

}
