// A stand-in for androidx.activity's OnBackPressedDispatcher, written for this project (androidx.activity is
// published only as an Android AAR). Only the members the project calls: a back press that no callback
// takes goes to the fallback, the owner's own back handling.
package androidx.activity;

public final class OnBackPressedDispatcher {
    private final Runnable fallbackOnBackPressed;

    public OnBackPressedDispatcher(Runnable fallbackOnBackPressed) {
        this.fallbackOnBackPressed = fallbackOnBackPressed;
    }

    /** Dispatches a back press, as the system back button would. */
    public void onBackPressed() {
        // Always the fallback here; androidx tries callbacks first.
        if (fallbackOnBackPressed != null) {
            fallbackOnBackPressed.run();
        }
    }
}
