package lorvario.util.lang.bean;

/**
 * Makes a bean of type T from a source of type K.
 */
public interface IBeanFactory<T, K> {

	T createBean(K source);

}
