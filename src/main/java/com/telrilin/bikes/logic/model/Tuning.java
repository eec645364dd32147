/*
 * Holds a bike instance's adjustable tuning values and gear weights, built either from a model's
 * physics parameters or from another Tuning.
 */
package com.telrilin.bikes.logic.model;

import cm.common.util.array.ArrayUtils;

import java.util.Arrays;

public class Tuning {
    public float weight;
    public float sharpness;
    public float ratio;
    public String label = "";
    public float factor;
    public float[] weights;

    public Tuning() {
    }

    public Tuning(PhysicsParams physicsParams) {
        // Shares the model's curve array rather than copying it, so changing weights changes
        // physics.gearRatios.
        weights = physicsParams.gearRatios;
        // The sprocket shorts widen to float, with rearSprocket going to sharpness and
        // frontSprocket to weight.
        sharpness = physicsParams.rearSprocket;
        weight = physicsParams.frontSprocket;
        ratio = 3.0f;
        factor = 1.0f;
    }

    public Tuning(Tuning tuning) {
        label = tuning.label;
        weights = ArrayUtils.copyOf(tuning.weights);
        sharpness = tuning.sharpness;
        weight = tuning.weight;
        ratio = tuning.ratio;
        factor = tuning.factor;
    }

    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof Tuning)) {
            return false;
        }
        Tuning tuning = (Tuning) obj;
        // Arrays.equals compares weights element by element and treats two null arrays as equal;
        // label takes no part in equality.
        return tuning.sharpness == sharpness && tuning.weight == weight && tuning.ratio == ratio && tuning.factor == factor && Arrays.equals(weights, tuning.weights);
    }

    public String toString() {
        // Throws when weights is null, as after the no-argument constructor, or empty.
        return "name:" + label + "; 1-" + weights[0];
    }
}
