// A stand-in for androidx.fragment's FragmentTransaction, written for this project (androidx.fragment is
// published only as an Android AAR). Only the members the project calls: fragments added with a tag and
// committed at once.
package androidx.fragment.app;

import java.util.LinkedHashMap;
import java.util.Map;

public class FragmentTransaction {
    private final FragmentManager manager;
    private final Map<Fragment, String> toAdd = new LinkedHashMap<>();

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        toAdd.put(fragment, tag);
        return this;
    }

    public void commitNow() {
        for (Map.Entry<Fragment, String> entry : toAdd.entrySet()) {
            manager.addFragment(entry.getKey(), entry.getValue());
        }
        toAdd.clear();
    }
}
