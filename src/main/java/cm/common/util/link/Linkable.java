package cm.common.util.link;

public interface Linkable<T> {

    void link(T value);

}
