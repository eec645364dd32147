package lorvario.util.reflect;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ReflectHelperTest {

    /** Objects without public fields compare by their content, not as always equal. */
    @Test
    public void objectsWithoutPublicFieldsCompareByContent() {
        assertFalse(ReflectHelper.reflectEquals(new int[] { 1, 2 }, new int[] { 1, 3 }));
        assertFalse(ReflectHelper.reflectEquals(new Date(1000L), new Date(2000L)));
        Map<String, Integer> a = new HashMap<String, Integer>();
        a.put("speed", 60);
        Map<String, Integer> b = new HashMap<String, Integer>();
        b.put("speed", 100);
        assertFalse(ReflectHelper.reflectEquals(a, b));

        assertTrue(ReflectHelper.reflectEquals(new int[] { 1, 2 }, new int[] { 1, 2 }));
        assertTrue(ReflectHelper.reflectEquals(new Date(1000L), new Date(1000L)));
        Map<String, Integer> c = new HashMap<String, Integer>();
        c.put("speed", 60);
        assertTrue(ReflectHelper.reflectEquals(a, c));
    }
}
