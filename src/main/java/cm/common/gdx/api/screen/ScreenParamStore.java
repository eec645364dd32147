package cm.common.gdx.api.screen;

import cm.common.gdx.ParamHolder;

/**
 * Keeps current, next and open parameters in separate holders, so setting one slot leaves the
 * other two untouched.
 */
public final class ScreenParamStore implements ParamStore {
    final BaseScreen screen;
    final ParamHolder current;
    final ParamHolder next;
    final ParamHolder open;

    public ScreenParamStore(BaseScreen screen) {
        this.screen = screen;
        this.current = new ParamHolder();
        this.next = new ParamHolder();
        this.open = new ParamHolder();
    }

    @Override
    public final Object[] getCurrent() {
        return this.current.getAll();
    }

    /**
     * The value's type is inferred at the call site, so a mismatch surfaces where the result is
     * used.
     */
    public final <T> T getOpenParam(String key) {
        return this.open.get(key);
    }

    public final <T> T getCurrentParam(String key) {
        return this.current.get(key);
    }

    @Override
    public final void setNext(Object... params) {
        this.next.set(params);
    }

    @Override
    public final Object[] getNext() {
        return this.next.getAll();
    }

    @Override
    public final void setCurrent(Object... params) {
        this.current.set(params);
    }

    @Override
    public final void setOpen(Object... params) {
        this.open.set(params);
    }
}
