package cm.common.util.link;

public interface VarargsLinkable<T> {

    void link(T... source);

}
