// Stand-in for androidx FragmentTransaction: a list of add/replace/remove operations.
package androidx.fragment.app;

import java.util.ArrayList;

public abstract class FragmentTransaction {
    static final int OP_ADD = 1;
    static final int OP_REPLACE = 2;
    static final int OP_REMOVE = 3;

    static final class Op {
        final int cmd;
        final Fragment fragment;

        Op(int cmd, Fragment fragment) {
            this.cmd = cmd;
            this.fragment = fragment;
        }
    }

    public boolean mReorderingAllowed;
    final ArrayList<Op> ops = new ArrayList<>();

    /**
     * Overwrites the tag and container id without the checks androidx makes, which throw when
     * either would change.
     */
    public void doAddOp(int containerViewId, Fragment fragment, String tag, int opcmd) {
        if (tag != null) {
            fragment.tag = tag;
        }
        fragment.containerId = containerViewId;
        ops.add(new Op(opcmd, fragment));
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        doAddOp(containerViewId, fragment, null, OP_REPLACE);
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        ops.add(new Op(OP_REMOVE, fragment));
        return this;
    }

    public int commit() {
        return commitInternal(false);
    }

    public abstract int commitInternal(boolean allowStateLoss);
}
