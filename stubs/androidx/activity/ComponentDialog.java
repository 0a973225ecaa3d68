// A stand-in for androidx.activity's ComponentDialog, written for this project (androidx.activity is
// published only as an Android AAR). Only the members the project calls: an android.app.Dialog whose back
// presses go through its OnBackPressedDispatcher, with the dialog's own back handling (cancel) as fallback.
package androidx.activity;

import android.app.Dialog;
import android.content.Context;

public class ComponentDialog extends Dialog {
    private final OnBackPressedDispatcher onBackPressedDispatcher =
            new OnBackPressedDispatcher(() -> super.onBackPressed());

    public ComponentDialog(Context context) {
        super(context);
    }

    public final OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return onBackPressedDispatcher;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        // No callbacks can be added, so back always cancels; androidx runs enabled callbacks
        // first.
        onBackPressedDispatcher.onBackPressed();
    }
}
