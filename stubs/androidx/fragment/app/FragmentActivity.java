// A stand-in for androidx.fragment's FragmentActivity, written for this project (androidx.fragment is
// published only as an Android AAR). Only the members the project calls: an android.app.Activity with its
// own FragmentManager.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    private FragmentManager supportFragmentManager;

    public FragmentManager getSupportFragmentManager() {
        if (supportFragmentManager == null) {
            supportFragmentManager = new FragmentManager(this, null);
        }
        return supportFragmentManager;
    }
}
