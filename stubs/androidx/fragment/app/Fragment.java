// A stand-in for androidx.fragment's Fragment, written for this project (androidx.fragment is published
// only as an Android AAR). Only the members the project calls: a fragment without a view, attached through
// a FragmentManager to its activity and, when added to a child manager, to its parent fragment.
package androidx.fragment.app;

public class Fragment {
    FragmentManager fragmentManager;
    private String tag;
    private FragmentManager childFragmentManager;

    void attach(FragmentManager manager, String tag) {
        this.fragmentManager = manager;
        this.tag = tag;
    }

    void detach() {
        this.fragmentManager = null;
        // Children keep their manager and stay visible here; androidx tears them down with the
        // parent.
        this.childFragmentManager = null;
    }

    public final String getTag() {
        return tag;
    }

    /** True while the fragment is added; without a view of its own there is nothing else to show. */
    public boolean isVisible() {
        return fragmentManager != null;
    }

    public final FragmentActivity requireActivity() {
        if (fragmentManager == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return fragmentManager.host;
    }

    public final Fragment requireParentFragment() {
        Fragment parent = fragmentManager == null ? null : fragmentManager.parent;
        if (parent == null) {
            throw new IllegalStateException("Fragment " + this + " is not a child Fragment, it is directly attached to "
                    + (fragmentManager == null ? "nothing" : fragmentManager.host));
        }
        return parent;
    }

    public final FragmentManager getChildFragmentManager() {
        if (fragmentManager == null) {
            throw new IllegalStateException("Fragment " + this + " has not been attached yet.");
        }
        if (childFragmentManager == null) {
            childFragmentManager = new FragmentManager(fragmentManager.host, this);
        }
        return childFragmentManager;
    }
}
