/*
 * Groups small callback interfaces named by shape: a leading R in a name marks a return type, P a
 * parameter, and suffixes such as Boolean, Float, Int or char name primitive types, so each can be
 * passed as a lambda.
 */
package cm.common.util;

public final class Callable {

    public static interface CPBoolean {

        void call(boolean data);
    }

    public static interface CRBoolean {

        boolean call();

    }

    public static interface CR<R> {

        R call();

    }

    public static interface CP<P> {

        void call(P p);

    }

    public static interface CP2<P1, P2> {

        void call(P1 p1, P2 p2);

    }

    /**
     * Takes one P and returns an R, acting as a one-argument function.
     */
    public static interface CRP<R, P> {

        R call(P p);

    }

    public static interface CPcharRchar {

        char call(char a);

    }

    public static interface CPFloat {

        void call(float p);

    }

    public static interface CP2RBoolean<P1, P2> {

        boolean call(P2 p1);

    }

    public static interface CPRBoolean<P> {

        boolean call(P p);

    }

    public static interface CRPFloat<R> {

        R call(float p);

    }

    public static interface CRPInt<R> {

        R call(int p);

    }

    public static interface CPInt {

    }

}
