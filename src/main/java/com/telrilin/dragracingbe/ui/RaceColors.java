/*
 * Named opaque colour constants, with each channel in the 0 to 1 range that libGDX Color uses. The
 * Color objects are mutable and shared, so changing a field on one changes it everywhere it is
 * used.
 */
package com.telrilin.dragracingbe.ui;

import com.badlogic.gdx.graphics.Color;

public final class RaceColors {
    public static final Color orange = new Color(1.0F, 0.5254902F, 0.015686275F, 1.0F);
    public static final Color green = new Color(0.050980393F, 0.7372549F, 0.13333334F, 1.0F);
    public static final Color blue = new Color(0.0F, 0.5647059F, 1.0F, 1.0F);
    public static final Color cyan = new Color(0.0F, 0.7529412F, 1.0F, 1.0F);
    public static final Color lime = new Color(0.5176471F, 0.91764706F, 0.0F, 1.0F);
    public static final Color red = new Color(1.0F, 0.23529412F, 0.0F, 1.0F);
    public static final Color yellow = new Color(1.0F, 0.89411765F, 0.0F, 1.0F);
    public static final Color gray = new Color(0.9137255F, 0.9137255F, 0.9137255F, 1.0F);
}
