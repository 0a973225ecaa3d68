// A stand-in for androidx.core's WindowInsetsControllerCompat, written for this project (androidx.core is
// published only as an Android AAR). Only the members the project calls; the work is done by the window's
// own android.view.WindowInsetsController (API 30 and up).
package androidx.core.view;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public final class WindowInsetsControllerCompat {
    private final Window window;

    /** The view is what androidx uses below API 30; here the window's own controller does the work. */
    public WindowInsetsControllerCompat(Window window, View view) {
        this.window = window;
    }

    /** Shows the given inset types (see {@link WindowInsetsCompat.Type}). */
    public void show(int types) {
        WindowInsetsController controller = window.getInsetsController();
        if (controller != null) {
            controller.show(types);
        }
    }

    /** Hides the given inset types (see {@link WindowInsetsCompat.Type}). */
    public void hide(int types) {
        WindowInsetsController controller = window.getInsetsController();
        if (controller != null) {
            controller.hide(types);
        }
    }
}
