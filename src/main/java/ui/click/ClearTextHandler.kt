package ui.click

import android.view.View
import android.widget.EditText

// Clears an EditText through its clear icon, which shows only while there is text to clear.
internal class ClearTextHandler(val editText: EditText?, private val clearIcon: View) {

    /**
     * Call this after every text change. A null editText counts as empty, which hides the icon.
     */
    fun refreshIconState() {
        clearIcon.visibility = if (editText?.text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}
