// Stand-in for the realtime database repository: the in-process tree and its listeners; callbacks on the main looper.
package database;

import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public final class DbRepo {
    static final String KEY_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";

    public final TreeMap<String, Object> tree = new TreeMap<>();
    final ArrayList<Registration> registrations = new ArrayList<>();
    final SecureRandom random = new SecureRandom();
    final int[] lastRandom = new int[12];
    long lastTime;

    static final class Registration {
        DbPath path;
        Object listener;
        int limit;
        boolean child;
        Object last;
    }

    public void post(Runnable task) {
        task.run();
    }

    public Object get(DbPath path) {
        Object value = tree;
        for (String s : path.segments) {
            value = value instanceof Map ? ((Map) value).get(s) : null;
        }
        return normalize(value);
    }

    public void put(DbPath path, Object value) {
        value = normalize(value);
        String[] s = path.segments;
        // A value that is not a map, written at the root, only empties the tree here, while the
        // library stores it at the root.
        if (s.length == 0) {
            tree.clear();
            if (value instanceof Map) tree.putAll((Map) value);
            return;
        }
        Map node = tree;
        for (int i = 0; i < s.length - 1; i++) {
            Object next = node.get(s[i]);
            if (!(next instanceof Map)) {
                if (value == null) return;
                node.put(s[i], next = new TreeMap<String, Object>());
            }
            node = (Map) next;
        }
        if (value == null) node.remove(s[s.length - 1]);
        else node.put(s[s.length - 1], value);
        prune(tree);
    }

    static boolean prune(Map node) {
        node.values().removeIf(c -> c instanceof Map && prune((Map) c));
        return node.isEmpty();
    }

    // Copies maps (key-ordered, no null or empty children); integral numbers become Long.
    static Object normalize(Object value) {
        if (value instanceof Map) {
            TreeMap<String, Object> map = new TreeMap<>();
            for (Map.Entry e : ((Map<?, ?>) value).entrySet()) {
                Object child = normalize(e.getValue());
                if (child != null) map.put(String.valueOf(e.getKey()), child);
            }
            return map.isEmpty() ? null : map;
        }
        if (value instanceof Double || value instanceof Float) {
            double d = ((Number) value).doubleValue();
            return d == Math.rint(d) && !Double.isInfinite(d) ? (Object) (long) d : (Object) d;
        }
        if (value instanceof Number) return ((Number) value).longValue();
        return value;
    }

    void listen(DbPath path, Object listener, int limit, boolean child) {
        Registration r = new Registration();
        r.path = path;
        r.listener = listener;
        r.limit = limit;
        r.child = child;
        r.last = get(path);
        registrations.add(r);
        deliver(r, null, r.last);
    }

    void unlisten(DbPath path, Object listener) {
        registrations.removeIf(r -> r.listener == listener && r.path.toString().equals(path.toString()));
    }

    public void changed() {
        for (Registration r : new ArrayList<>(registrations)) {
            Object now = get(r.path);
            if (Objects.equals(now, r.last)) continue;
            Object before = r.last;
            r.last = now;
            deliver(r, before, now);
        }
    }

    void deliver(Registration r, Object before, Object now) {
        if (!r.child) {
            post(r, () -> ((ValueListener) r.listener).onValue(now));
            return;
        }
        if (!(now instanceof Map)) return;
        ArrayList<Map.Entry<String, Object>> added = new ArrayList<>();
        for (Map.Entry<String, Object> e : ((Map<String, Object>) now).entrySet()) {
            if (!(before instanceof Map) || !((Map) before).containsKey(e.getKey())) added.add(e);
        }
        for (Map.Entry<String, Object> e : added.subList(r.limit > 0 ? Math.max(0, added.size() - r.limit) : 0, added.size())) {
            post(r, () -> ((ChildListener) r.listener).onChildAdded(e.getKey(), e.getValue()));
        }
    }

    void post(Registration r, Runnable callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (registrations.contains(r)) callback.run();
        });
    }

    /**
     * doTransaction runs exactly once on the stored value, and onComplete always reports a commit;
     * the library may rerun the handler and can report an abort or an error. The fireLocal
     * argument is ignored.
     */
    public void startTransaction(DbPath path, TransactionHandler handler, boolean fireLocal) {
        put(path, handler.doTransaction(get(path)));
        changed();
        Object value = get(path);
        new Handler(Looper.getMainLooper()).post(() -> handler.onComplete(true, value));
    }

    // 8 chars of time, then 12 random chars that count up within one millisecond.
    synchronized String pushKey() {
        long now = System.currentTimeMillis();
        boolean sameTime = now == lastTime;
        lastTime = now;
        char[] key = new char[20];
        for (int i = 7; i >= 0; i--) {
            key[i] = KEY_CHARS.charAt((int) (now % 64));
            now /= 64;
        }
        if (!sameTime) {
            for (int i = 0; i < 12; i++) lastRandom[i] = random.nextInt(64);
        } else {
            int i = 11;
            while (i > 0 && lastRandom[i] == 63) lastRandom[i--] = 0;
            lastRandom[i]++;
        }
        for (int i = 0; i < 12; i++) key[8 + i] = KEY_CHARS.charAt(lastRandom[i]);
        return new String(key);
    }
}
