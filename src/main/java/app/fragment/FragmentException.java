/*
 * Unchecked base exception carrying the fragment it concerns with its message. The fragment
 * argument is checked before being stored.
 */
package app.fragment;

import androidx.fragment.app.p_2;

import checks.NullChecks;

public abstract class FragmentException extends RuntimeException {
    public final p_2 fragment;

    public FragmentException(p_2 fragment, String message) {
        super(message);
        NullChecks.requireParam(fragment, "fragment");
        this.fragment = fragment;
    }
}
