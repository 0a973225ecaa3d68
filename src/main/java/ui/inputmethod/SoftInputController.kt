/*
 * Drives the soft keyboard for one view through InputMethodManager; hiding runs immediately, while
 * showing is posted to the view's queue.
 */
package ui.inputmethod

import android.view.View
import android.view.inputmethod.InputMethodManager

internal class SoftInputController(private val view: View) {

    fun hideKeyboard(imm: InputMethodManager) {
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun showKeyboard(imm: InputMethodManager) {
        view.post { imm.showSoftInput(view, 0) }
    }
}
