package com.badlogic.gdx.scenes.scene2d.ui;

/**
 * Per-child placement: anchor fractions of width and height, optional size percentages and pixel
 * offsets, where null means unset.
 */
class StackWithMaster$Alignment {
    final StackWithMaster owner;
    StackWithMaster$Alignment(StackWithMaster stackWithMaster) {
        owner = stackWithMaster;
    }

    float childAnchorX, masterAnchorX;
    float childAnchorY, masterAnchorY;
    Float widthPercent, heightPercent;
    Float offsetX, offsetY;
}
