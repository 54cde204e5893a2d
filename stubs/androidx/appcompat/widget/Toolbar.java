// Stand-in for androidx Toolbar (its menu host list only).
package androidx.appcompat.widget;

import java.util.concurrent.CopyOnWriteArrayList;

public class Toolbar {
    public MenuHost O;

    public static class MenuHost {
        public CopyOnWriteArrayList c;
    }
}
