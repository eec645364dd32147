package cm.common.gdx.creation;

import cm.common.gdx.GdxHelper;

/**
 * initialValue() runs during construction, before any subclass fields are set.
 */
public class GdxThreadLocal<T> extends ThreadLocal<T> {
    T gdxInstance;

    {
        gdxInstance = initialValue();
    }

    // The GDX thread shares one instance; other threads use per-thread values.
    @Override
    public T get() {
        return GdxHelper.isGdxThread() ? gdxInstance : super.get();
    }

}
