/*
 * Shows or hides the soft keyboard for a view, preferring an insets controller on the view's
 * hosting window. That window is the dialog window when the view's parent is a
 * DialogWindowProvider; otherwise it is the window of the Activity found by unwrapping the
 * context. Only when no window is found does it fall back to a SoftInputController.
 */
package ui.inputmethod

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.ui.window.DialogWindowProvider
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

internal class ImeVisibilityController(private val view: View) {

    /**
     * Created on first fallback use and then reused for later calls.
     */
    private var fallbackController: SoftInputController? = null

    private fun getInsetsController(): WindowInsetsControllerCompat? {
        val window = (view.parent as? DialogWindowProvider)?.window

        // Without a dialog window, use the window of the activity that the view's context wraps.
        val hostWindow = window
            ?: run {
                var context: Context = view.context
                // Unwraps ContextWrapper base contexts until an Activity is reached. A context
                // that is neither an Activity nor a wrapper ends the search with null.
                while (true) {
                    if (context is Activity) break
                    if (context !is ContextWrapper) {
                        return null
                    }
                    context = context.baseContext
                }
                (context as Activity).window
            }
            ?: return null

        return WindowInsetsControllerCompat(hostWindow, view)
    }

    /**
     * The InputMethodManager argument is used only on the fallback path.
     */
    fun hideIme(imm: InputMethodManager) {
        val insetsController = getInsetsController()
        if (insetsController != null) {
            insetsController.hide(WindowInsetsCompat.Type.ime())
        } else {
            (fallbackController ?: SoftInputController(view).also { fallbackController = it })
                .hideKeyboard(imm)
        }
    }

    fun showIme(imm: InputMethodManager) {
        val insetsController = getInsetsController()
        if (insetsController != null) {
            insetsController.show(WindowInsetsCompat.Type.ime())
        } else {
            (fallbackController ?: SoftInputController(view).also { fallbackController = it })
                .showKeyboard(imm)
        }
    }
}
