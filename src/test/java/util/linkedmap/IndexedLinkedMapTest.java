package util.linkedmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.junit.Test;

/** The indexed linked map keeps insertion order, keeps the first value of a key, and lets an iteration run on across removals. */
public class IndexedLinkedMapTest {

    @Test
    public void orderFirstValueAndIterationAcrossRemovals() {
        IndexedLinkedMap<String, Integer> map = new IndexedLinkedMap<>();
        map.putIfAbsent("a", 1);
        map.putIfAbsent("b", 2);
        map.putIfAbsent("c", 3);
        assertEquals(Integer.valueOf(2), map.putIfAbsent("b", 9));
        assertEquals("a", map.getEntry("b").getKey());
        assertNull(map.getEntry("a"));

        List<String> seen = new ArrayList<>();
        Iterator<Map.Entry<String, Integer>> it = map.iterator();
        while (it.hasNext()) {
            String key = it.next().getKey();
            seen.add(key);
            if (key.equals("a")) {
                map.remove("b");
            }
        }
        assertEquals(List.of("a", "c"), seen);
        assertFalse(map.contains("b"));
    }
}
