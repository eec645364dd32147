/*
 * Holds a ray as an origin and a direction in Vector3 fields it creates itself, with equals and
 * hashCode both built on those two fields.
 */
package com.badlogic.gdx.math.collision;

import com.badlogic.gdx.math.Vector3;

import java.io.Serializable;

public class Ray implements Serializable {
   private static final long serialVersionUID = -620692054835390878L;
   static Vector3 a = new Vector3();
   public final Vector3 origin;
   public final Vector3 direction;

   public Ray(Vector3 origin, Vector3 direction) {
      // Fresh vectors are made here, so the ray never keeps the caller's Vector3 objects as its
      // fields.
      this.origin = new Vector3();
      this.direction = new Vector3();
      this.origin.a(origin);
      this.direction.a(direction).a();
   }

   @Override
   public String toString() {
      return "ray [" + this.origin + ":" + this.direction + "]";
   }

   @Override
   public boolean equals(Object o) {
      boolean equal = true;
      if (o != this) {
         // getClass rather than instanceof, so a subclass instance is never equal to a plain Ray.
         if (o != null && o.getClass() == this.getClass()) {
            Ray r = (Ray)o;
            if (!this.direction.equals(r.direction) || !this.origin.equals(r.origin)) {
               equal = false;
            }
         } else {
            equal = false;
         }
      }

      return equal;
   }

   @Override
   public int hashCode() {
      int hash = 1;
      // Direction is folded in first, then origin: hash = 5329 + 73 * direction hash + origin
      // hash, with int overflow wrapping.
      hash = 73 * hash + this.direction.hashCode();
      hash = 73 * hash + this.origin.hashCode();
      return hash;
   }
}
