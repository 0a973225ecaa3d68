package ui.click

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText

// Shows or masks a password EditText through its toggle icon, which is activated while the text is shown.
internal class PasswordToggleHandler(val editText: EditText?, private val toggleIcon: View) {

    /**
     * The icon is activated whenever the text is not masked, including when there is no
     * transformation at all. A null editText leaves it inactive.
     */
    fun refreshIconState() {
        toggleIcon.isActivated =
            editText != null && editText.transformationMethod !is PasswordTransformationMethod
    }
}
