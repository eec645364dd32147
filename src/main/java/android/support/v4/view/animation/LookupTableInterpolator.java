/*
 * Maps an animation fraction onto a curve sampled at evenly spaced points, linearly interpolating
 * between the two samples around the input and pinning inputs outside (0,1) to the ends.
 */
package android.support.v4.view.animation;

import android.view.animation.Interpolator;

abstract class LookupTableInterpolator implements Interpolator {
    private final float mStepSize;
    private final float[] mValues;

    public LookupTableInterpolator(float[] values) {
        this.mValues = values;
        // Spacing of the samples across [0,1]; five values give 0.25, and at least two values are
        // needed.
        this.mStepSize = 1.0f / ((float) (values.length - 1));
    }

    @Override // android.view.animation.Interpolator
    public float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0.0f) {
            return 0.0f;
        }
        // Capping at length-2 keeps position+1 in range; five values with input 0.6 give position
        // 2, quantized 0.5 and weight 0.4.
        int position = Math.min((int) (((float) (this.mValues.length - 1)) * input), this.mValues.length - 2);
        float quantized = ((float) position) * this.mStepSize;
        float weight = (input - quantized) / this.mStepSize;
        return ((this.mValues[position + 1] - this.mValues[position]) * weight) + this.mValues[position];
    }
}
