/*
 * Wraps a storable so that each putValue is followed by flush, saving through the serializer at
 * once whenever the put set the change flag.
 */
package lorvario.common.gdx.serialize;

public class AutoFlushStorabbleWrapper<M> extends AbstractStorableWrapper<M> {

  private AutoFlushStorabbleWrapper(AbstractSerializeStorable<M> storage) {
    super(storage);
  }

  public static <T> AbstractSerializeStorable<T> wrap(AbstractSerializeStorable<T> storable) {
    return new AutoFlushStorabbleWrapper<T>(storable);
  }

  @Override
  public Object putValue(M key, Object value) {
    Object v = super.putValue(key, value);
    flush();
    return v;
  }

  @Override
  public String toString() {
    return storage.toString();
  }
}
