package lorvario.util.lang.pool.impl;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import lorvario.util.lang.Callable;
import lorvario.util.lang.pool.Poolable;

public class PoolImplTest {

    static class Item implements Poolable {
        String state;

        public void reset() {
            state = null;
        }
    }

    /** An item put back is reset, so the next get hands it out clean. */
    @Test
    public void putResetsAPoolableItem() {
        PoolImpl<Item> pool = new PoolImpl<Item>(new Callable.CR<Item>() {
            public Item call() {
                return new Item();
            }
        });
        Item item = pool.get();
        item.state = "used";
        pool.put(item);
        Item again = pool.get();
        assertSame(item, again);
        assertNull(again.state);
    }
}
