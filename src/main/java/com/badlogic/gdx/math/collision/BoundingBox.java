/*
 * Keeps an axis-aligned box as per-axis min and max vectors, with cnt and dim refreshed from them
 * whenever the private a(Vector3, Vector3) sets the box. a() empties the box with infinite bounds,
 * and the merge methods widen it to take in another box or an x,y point by combining coordinates
 * through b and c before calling that setter.
 */
package com.badlogic.gdx.math.collision;

import com.badlogic.gdx.math.Vector3;

import java.io.Serializable;

public class BoundingBox implements Serializable {
   private static final long serialVersionUID = -1286036817192127343L;
   private static final Vector3 a = new Vector3();
   public final Vector3 min;
   public final Vector3 max;
   @Deprecated
   private Vector3[] corners;
   private final Vector3 cnt;
   private final Vector3 dim;

   public BoundingBox() {
      this.min = new Vector3();
      this.max = new Vector3();
      this.cnt = new Vector3();
      this.dim = new Vector3();
      a(this.min.a(0.0F, 0.0F, 0.0F), this.max.a(0.0F, 0.0F, 0.0F));
   }

   /**
    * Orders the arguments per axis, so corners may come in either order; minimum x 3 with maximum
    * x 1 yields min x 1 and max x 3. cnt and dim are refreshed only after min and max are written.
    */
   private BoundingBox a(Vector3 minimum, Vector3 maximum) {
      this.min.a(minimum.x < maximum.x ? minimum.x : maximum.x, minimum.y < maximum.y ? minimum.y : maximum.y, minimum.z < maximum.z ? minimum.z : maximum.z);
      this.max.a(minimum.x > maximum.x ? minimum.x : maximum.x, minimum.y > maximum.y ? minimum.y : maximum.y, minimum.z > maximum.z ? minimum.z : maximum.z);
      this.cnt.a(this.min).b(this.max).a(0.5F);
      this.dim.a(this.max).c(this.min);
      return this;
   }

   public final BoundingBox a() {
      // Infinite bounds make the next merge take the other bounds outright: b(+inf, 3) gives 3 and
      // c(-inf, 3) gives 3.
      this.min.a(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY);
      this.max.a(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);
      this.cnt.a(0.0F, 0.0F, 0.0F);
      this.dim.a(0.0F, 0.0F, 0.0F);
      return this;
   }

   public final BoundingBox a(BoundingBox bounds) {
      return this.a(this.min.a(b(this.min.x, bounds.min.x), b(this.min.y, bounds.min.y), b(this.min.z, bounds.min.z)), this.max.a(c(this.max.x, bounds.max.x), c(this.max.y, bounds.max.y), c(this.max.z, bounds.max.z)));
   }

   @Override
   public String toString() {
      return "[" + this.min + "|" + this.max + "]";
   }

   /**
    * The point is taken as (pX, pY, 0), so the z range is always widened to include 0.
    */
   public final BoundingBox a(float pX, float pY) {
      return this.a(this.min.a(b(this.min.x, pX), b(this.min.y, pY), b(this.min.z, 0.0F)), this.max.a(c(this.max.x, pX), c(this.max.y, pY), c(this.max.z, 0.0F)));
   }

   /**
    * Returns a unless a is strictly greater, so if either value is NaN the comparison is false and
    * a is returned.
    */
   private static float b(float a, float b) {
      return !(a > b) ? a : b;
   }

   private static float c(float a, float b) {
      return !(a > b) ? b : a;
   }
}
