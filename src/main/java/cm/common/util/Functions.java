/*
 * Groups small single-method callback interfaces for passing values, transforms, checks and
 * producers as arguments.
 */
package cm.common.util;

/**
 * Prototype structures.
 *
 */
public final class Functions {

	public interface FloatFunction<R> {
		R apply(float value);
	}

	public interface Transform<R, P> {
		R call(P param);

	}

	public interface BiConsumer<P1, P2> {
		void call(P1 param1, P2 param2);
	}

	public interface Consumer<P> {
		void call(P arg);
	}

	public interface Supplier<R> {
		R call();
	}

	public interface BooleanSupplier {
		boolean check();
	}

	public interface BooleanConsumer {
		void accept(boolean value);
	}


	/**
	 * Declares no methods, so it only marks implementing types.
	 */
	public interface Tagged {
	}

	public interface FloatConsumer {
		void acceptFloat(float value);
	}


	public interface CharFunction {
		char transform(char value);
	}

	public interface Predicate<P> {
		boolean test(P param);
	}

	/**
	 * Declares no methods; its two type parameters are only carried by implementers.
	 */
	public interface ModelHolder<P, PM> {

	}

	public interface IntFunction<P> {
		P produce(int param);
	}

}
