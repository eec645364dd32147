package lorvario.common.api.datasync.impl;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.HashMap;

import org.junit.Test;

public class AbstractDataSyncTest {

    public static class First {
    }

    public static class Second {
    }

    /**
     * The remote side lists a type between First and Second that this side never registers;
     * Second still gets its remote index, and the unknown slot stays empty.
     */
    @Test
    public void typeAfterAnUnknownRemoteTypeKeepsItsRemoteIndex() {
        AbstractDataSync sync = new AbstractDataSync() {
        };
        DataImpl<First> data = new DataImpl<First>() {
        };
        data.typeIndexMap = new HashMap<Integer, Byte>();
        data.propertyIndexMap = new HashMap<Integer, Byte>();
        data.typeIndexMap.put(First.class.getName().hashCode(), (byte) 0);
        data.typeIndexMap.put("server.OnlyType".hashCode(), (byte) 1);
        data.typeIndexMap.put(Second.class.getName().hashCode(), (byte) 2);

        TypeInfo first = sync.checkType(data, First.class);
        TypeInfo second = sync.checkType(data, Second.class);

        assertSame(first, data.typeList.get(0));
        assertNull(data.typeList.get(1));
        assertSame(second, data.typeList.get(2));
    }
}
