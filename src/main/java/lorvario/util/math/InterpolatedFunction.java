/*
 * Piecewise-linear lookup over samples spaced stepX apart from minX, clamping to the first or last
 * sample outside [minX, maxX].
 */
package lorvario.util.math;

/**
 * linear interpolation over values sampled evenly from minX with stepX
 */
public class InterpolatedFunction implements Function.F1 {
	public float maxX;
	public float minX;
	public float stepX;
	public float[] values;

	@Override
	public float eval(float value) {
		if (value <= minX) {
			return values[0];
		}
		int lengthM1 = values.length - 1;
		if (value >= maxX) {
			return values[lengthM1];
		}
		// For example, minX 0, stepX 0.5 and value 1.25 give num 2.5, id 2, ratio 0.5, the
		// midpoint of values[2] and values[3].
		float num = (value - minX) / stepX;
		int id = (int) Math.floor(num);
		// Holds only if maxX is at most minX + stepX * (values.length - 1).
		assert id < lengthM1;
		float ratio = (num - id);
		if (ratio == 0) {
			return values[id];
		}
		float valueMin = values[id];
		float valueMax = values[id + 1];
		// interpolate
		return valueMin + (valueMax - valueMin) * ratio;
	}
}
