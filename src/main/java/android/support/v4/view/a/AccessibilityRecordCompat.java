/*
 * Wraps a record object and forwards each of its void methods, passing the wrapped object and the
 * argument, to one shared helper picked from the running SDK level when the class loads. Equality
 * and hash code come only from the wrapped object.
 */
package android.support.v4.view.a;

import android.os.Build;

public final class AccessibilityRecordCompat {
   /**
    * Chosen once in the static block, highest level first: SDK 16 and up uses ae, 15 uses ac, 14
    * uses ab, and anything lower uses af.
    */
   private static ad a;
   private final Object b;

   static {
      if(Build.VERSION.SDK_INT >= 16) {
         a = new ae();
      } else if(Build.VERSION.SDK_INT >= 15) {
         a = new ac();
      } else if(Build.VERSION.SDK_INT >= 14) {
         a = new ab();
      } else {
         a = new af();
      }

   }

   @Deprecated
   public AccessibilityRecordCompat(Object record) {
      this.b = record;
   }

   /**
    * Two wrappers whose records are both null are equal, and both hash to 0.
    */
   public final boolean equals(Object other) {
      boolean result = true;
      if(this != other) {
         if(other == null) {
            result = false;
         } else if(this.getClass() != other.getClass()) {
            result = false;
         } else {
            AccessibilityRecordCompat that = (AccessibilityRecordCompat)other;
            if(this.b == null) {
               if(that.b != null) {
                  result = false;
               }
            } else if(!this.b.equals(that.b)) {
               result = false;
            }
         }
      }

      return result;
   }

   public final int hashCode() {
      int hash;
      if(this.b == null) {
         hash = 0;
      } else {
         hash = this.b.hashCode();
      }

      return hash;
   }

   public final void a(int value) {
      a.a(this.b, value);
   }

   public final void c(int value) {
      a.c(this.b, value);
   }

   public final void b(int value) {
      a.b(this.b, value);
   }

   public final void a(boolean value) {
      a.a(this.b, value);
   }

   public final void d(int value) {
      a.d(this.b, value);
   }
}
