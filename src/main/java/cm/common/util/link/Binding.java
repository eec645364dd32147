package cm.common.util.link;

public interface Binding<V, T> {


}
