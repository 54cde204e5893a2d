package database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import store.DataNode;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    private final List<Object> seen = new ArrayList<>();

    @Before
    public void reset() {
        DbClient.reset();
    }

    private static DataNode node(String path) {
        return (DataNode) DbClient.getInstance().getReference(path);
    }

    private static Object get(String path) {
        DbNode n = node(path);
        return n.repo.get(n.path);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pushKeysIncreaseAndChildrenComeInKeyOrder() {
        DataNode list = node("list");
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < 200; i++) {
            DataNode child = list.newChild();
            child.set(i);
            keys.add(child.getKey());
        }
        for (int i = 1; i < keys.size(); i++) {
            assertEquals(20, keys.get(i).length());
            assertTrue(keys.get(i - 1).compareTo(keys.get(i)) < 0);
        }
        assertEquals(keys, new ArrayList<>(((Map<?, ?>) get("list")).keySet()));
        assertNull(list.getRoot().getKey());
    }

    @Test
    public void deletingPrunesEmptyParentsAndWritingUnderALeafMakesAMap() {
        node("a/b/c").write("x");
        node("a/d").write("y");
        node("a/d/e").write("z");
        assertEquals(Map.of("e", "z"), get("a/d"));
        node("a/d").write(null);
        node("a/b/c").write(null);
        assertTrue(node("").repo.tree.isEmpty());
    }

    @Test
    public void valueListenersFireOnRegistrationAndOnRealChangesOnly() {
        DbNode n = node("v");
        ValueListener l = seen::add;
        n.addValueListener(l);
        idle();
        n.write("one");
        n.write("one");
        node("v/deep").write(null);
        node("elsewhere").write(1);
        idle();
        n.write("two");
        n.removeListener(l);
        idle();
        List<Object> expected = new ArrayList<>();
        expected.add(null);
        expected.add("one");
        assertEquals(expected, seen);

        DbNode room = node("room");
        room.child("k1").write(1);
        room.child("k2").write(2);
        room.child("k3").write(3);
        room.addChildListener((key, value) -> seen.add(key + "=" + value), 2);
        idle();
        room.child("k2").write(5);
        room.child("k4").write(4);
        idle();
        assertEquals(List.of("k2=2", "k3=3", "k4=4"), seen.subList(2, seen.size()));
    }

    @Test
    public void numbersComeBackAsLongUnlessFractionalAndUpdateIsOneChange() {
        DataNode n = node("n");
        n.addValueListener(seen::add);
        idle();
        n.child("k").write("kept");
        idle();
        n.update(Map.of("i", 5, "d", 2.0, "f", 2.5));
        idle();
        assertEquals(3, seen.size());
        assertEquals(Map.of("i", 5L, "d", 2L, "f", 2.5, "k", "kept"), seen.get(2));
    }
}
