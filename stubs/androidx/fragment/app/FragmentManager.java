// A stand-in for androidx.fragment's FragmentManager, written for this project (androidx.fragment is
// published only as an Android AAR). Only the members the project calls: it keeps the fragments added to
// an activity (or, as a child manager, to a parent fragment) and attaches them to that host.
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    final FragmentActivity host;
    final Fragment parent;
    private final List<Fragment> added = new ArrayList<>();

    FragmentManager(FragmentActivity host, Fragment parent) {
        this.host = host;
        this.parent = parent;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    void addFragment(Fragment fragment, String tag) {
        if (fragment.fragmentManager != null) {
            throw new IllegalStateException("Fragment already added: " + fragment);
        }
        fragment.attach(this, tag);
        added.add(fragment);
    }

    void removeFragment(Fragment fragment) {
        if (added.remove(fragment)) {
            fragment.detach();
        }
    }
}
