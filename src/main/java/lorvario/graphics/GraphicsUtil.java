/*
 * Float angle helpers that convert between radians and degrees, wrap angles into the range 0 to
 * 2π, and test whether a ray falls in a sector.
 */
package lorvario.graphics;

public class GraphicsUtil {

    public static final float RADIANS_TO_DEGREES_MULTIPLIER = (float)(180/Math.PI);
    public static final float DOUBLE_PI = (float) (2*Math.PI); 

    public static float radiansToDegrees(float rad) {
        return rad * RADIANS_TO_DEGREES_MULTIPLIER;
    }
    
    public static float degreesToRadians(float degrees) {
        return degrees / RADIANS_TO_DEGREES_MULTIPLIER;
    }
    
    /**
     * Negative input is wrapped upward and input above 2π is reduced, so results lie in 0 to 2π
     * inclusive. For example, -7 gives -7 % 2π + 2π, about 5.57, and 7 gives about 0.72.
     */
    public static float normalizeRadians(float rad) {
        if (rad<0) {
            if (rad < -DOUBLE_PI) {
                rad = rad % DOUBLE_PI + DOUBLE_PI;
            } else {
                rad = rad + DOUBLE_PI;
            }
        } else if (rad > DOUBLE_PI) {
            rad = rad % DOUBLE_PI;
        } 
        return rad;
    }


    /**
     * <p>Helper method to determine if a sector contains ray.</p>
     * 
     * @param sectorStart Sector angle start
     * @param sectorExtent Sector extent in radian
     * @param rad Check ray in radian
     */
    public static boolean sectorContainsRay(float sectorStart, float sectorExtent, float rad) {
        boolean result = true;
        if (sectorExtent < 0) {
            throw new IllegalArgumentException("Negatove sector extent not allowed: " + sectorExtent);
        }
        // Any extent larger than a full turn covers every ray.
        if (sectorExtent > DOUBLE_PI) {
            result = true;
        } else {
            float ray = normalizeRadians(rad);
            float start = normalizeRadians(sectorStart);
            float end = normalizeRadians(start + sectorExtent);
            // When end is not after start, the sector crosses zero. For example, start 5.5 and
            // extent 1.5 give end of about 0.72, so ray 0.3 matches through the wrapped branch.
            if (start < end || (start == end && sectorExtent < DOUBLE_PI)) {
                result = (start <= ray) && (ray <=end);
            } else {
                result = (ray >=start) || (ray <=end);
            }
        }
        return result;
    }

    
}
