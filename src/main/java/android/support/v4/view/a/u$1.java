/*
 * Implements z by calling static methods of r: a returns r.c(), b calls r.d() before returning a
 * new list, and c and d call r.b() and r.e() and return null.
 */
package android.support.v4.view.a;

import java.util.ArrayList;
import java.util.List;

final class u$1 implements z {
   final u b;
   final r a;

   u$1(u outer, r target) {
      this.b = outer;
      this.a = target;
   }

   public final boolean a() {
      return r.c();
   }

   public final List<Object> b() {
      r.d();
      List<Object> list = new ArrayList<>();
      List items = null;
      int size = items == null ? 0 : items.size();

      for(int i = 0; i < size; ++i) {
         list.add(((f)items.get(i)).a());
      }

      return list;
   }

   public final Object c() {
      r.b();
      return null;
   }

   public final Object d() {
      r.e();
      return null;
   }
}
