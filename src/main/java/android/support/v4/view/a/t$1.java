/*
 * Implements x by calling static methods of r: a returns r.c(), c calls r.b() and returns null,
 * and b calls r.d() before returning a new list.
 */
package android.support.v4.view.a;

import java.util.ArrayList;
import java.util.List;

final class t$1 implements x {
   final t b;
   final r a;

   t$1(t outer, r target) {
      this.b = outer;
      this.a = target;
   }

   public final boolean a() {
      return r.c();
   }

   public final Object c() {
      r.b();
      return null;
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
}
