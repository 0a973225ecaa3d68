// A stand-in for androidx.core's WindowInsetsCompat, written for this project (androidx.core is published
// only as an Android AAR). Only the members the project calls: the inset type masks, taken from Android's
// own android.view.WindowInsets.Type.
package androidx.core.view;

import android.view.WindowInsets;

public final class WindowInsetsCompat {
    private WindowInsetsCompat() {
    }

    public static final class Type {
        private Type() {
        }

        /** The mask of the input method (soft keyboard) insets. */
        public static int ime() {
            return WindowInsets.Type.ime();
        }
    }
}
