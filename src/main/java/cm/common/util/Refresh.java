/*
 * Lets objects be refreshed one at a time, and Methods refreshes many at once, either from varargs
 * or from a list of mixed objects.
 */
package cm.common.util;

import java.util.List;

public interface Refresh {

    void refresh();

    public final static class Methods {

        /**
         *  执行列表中的每一个对象的refresh方法
         * @param objs
         */
        public static void refresh(Refresh... objs) {
            // A null element throws NullPointerException, and elements after it are not refreshed.
            for (Refresh o : objs) {
                o.refresh();
            }
        }

        /**
         * 执行list中的refresh方法
         * @param objs
         */
        public static void refresh(List<?> objs) {
            // List entries that do not implement Refresh are skipped silently.
            for (Object o : objs) {
                if (o instanceof Refresh) {
                    ((Refresh) o).refresh();
                }
            }
        }
    }
}
