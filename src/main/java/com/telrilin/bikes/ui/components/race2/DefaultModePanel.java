package com.telrilin.bikes.ui.components.race2;

/** Default Game mode. */
public final class DefaultModePanel extends GameModeItem {
}
