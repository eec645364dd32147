/*
 * A GameModeItem with no extra parts; it shows the base panel unchanged.
 */
package com.telrilin.bikes.ui.components.race2;

public final class DefaultModeItem extends GameModeItem {
}
