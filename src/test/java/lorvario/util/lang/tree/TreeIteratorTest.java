package lorvario.util.lang.tree;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class TreeIteratorTest {

    private static List<String> walk(Iterator<String> it) {
        List<String> result = new ArrayList<String>();
        while (it.hasNext()) {
            result.add(it.next());
        }
        return result;
    }

    /** A subtree's iterator gives its root's descendants and stops before the root's siblings. */
    @Test
    public void subtreeIterationStaysInsideTheSubtree() {
        TreeImpl<String> tree = new TreeImpl<String>();
        tree.add("a", null);
        tree.add("a1", "a");
        tree.add("a2", "a");
        tree.add("b", null);
        assertEquals(Arrays.asList("a1", "a2"), walk(tree.iterator("a")));
        assertEquals(Arrays.asList(), walk(tree.iterator("a1")));
        assertEquals(Arrays.asList("a", "a1", "a2", "b"), walk(tree.iterator()));
    }
}
