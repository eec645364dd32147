/*
 * ParamStore backed by three KeyValues sets, one each for current, next and open parameters, tied
 * to one BaseScreen. The setters replace a set's entries, and the typed getters read a single key
 * from the current or open set.
 */
package cm.common.gdx.api.screen;

import cm.common.gdx.KeyValues;

public final class ScreenParamStore implements ParamStore {
    final BaseScreen screen;
    final KeyValues current;
    final KeyValues next;
    final KeyValues open;

    public ScreenParamStore(BaseScreen screen) {
        this.screen = screen;
        this.current = new KeyValues();
        this.next = new KeyValues();
        this.open = new KeyValues();
    }

    @Override
    public final Object[] getCurrent() {
        return this.current.getEntries();
    }

    /**
     * The type T is inferred from the caller's assignment, so the caller must know the stored
     * type.
     */
    public final <T> T getOpenParam(String key) {
        return this.open.get(key);
    }

    public final <T> T getCurrentParam(String key) {
        return this.current.get(key);
    }

    @Override
    public final void setNext(Object... params) {
        // Only the next set can be read back, and only as a whole through getNext; there is no
        // single-key getter for it.
        this.next.setEntries(params);
    }

    @Override
    public final Object[] getNext() {
        return this.next.getEntries();
    }

    @Override
    public final void setCurrent(Object... params) {
        this.current.setEntries(params);
    }

    @Override
    public final void setOpen(Object... params) {
        this.open.setEntries(params);
    }
}
