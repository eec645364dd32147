/*
 * Declares an empty panel type with no fields or behavior.
 */
package com.telrilin.dragracingbe.screen.ui;

public class LevelInfoPanel {
}
