// Stand-in for androidx Fragment: arguments, host activity, a view put into its container when added.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    Bundle arguments;
    Activity host;
    FragmentManager manager;
    View view;
    String tag;
    int containerId;

    public Fragment() {
    }

    public void setArguments(Bundle bundle) {
        arguments = bundle;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public void onAttach(Context context) {
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onDestroy() {
    }

    public Context getContext() {
        return host;
    }

    public final View getView() {
        return view;
    }

    public final Context requireContext() {
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to a context.");
        }
        return host;
    }

    public final Activity getActivity() {
        return host;
    }

    public void startActivity(Intent intent) {
        // When unattached, this throws NullPointerException, where androidx throws
        // IllegalStateException.
        host.startActivity(intent);
    }

    /**
     * Calls the attach, create and view callbacks at once with null saved state; androidx also
     * runs onStart and onResume, which this stub lacks.
     */
    void create(FragmentManager fm) {
        manager = fm;
        host = fm.activity;
        onAttach(host);
        onCreate(null);
        ViewGroup container = containerId == 0 ? null : (ViewGroup) host.findViewById(containerId);
        view = onCreateView(LayoutInflater.from(host), container, null);
        if (view != null) {
            if (container != null) {
                container.addView(view);
            }
            onViewCreated(view, null);
        }
    }

    void destroy() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        onDestroy();
    }
}
