/*
 * Checks where ImeVisibilityController sends keyboard show and hide requests.
 * RecordingInsetsController shadows every InsetsController, so each window's controller keeps a
 * list of what it was asked, and the tests compare those lists per window. A view in an activity
 * goes through the activity window, a view under a DialogWindowProvider host goes through the
 * dialog's window, and a view with an application context goes through InputMethodManager, where
 * showing takes effect only once the main looper runs.
 */
package ui.inputmethod

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Looper
import android.view.InsetsController
import android.view.Window
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.compose.ui.window.DialogWindowProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow

/** Records what a window's insets controller is asked to show and hide. */
@Implements(InsetsController::class)
class RecordingInsetsController {
    /**
     * One recorder exists per InsetsController instance, so each window's requests are kept apart.
     */
    val calls = mutableListOf<String>()

    @Implementation
    fun show(types: Int) {
        calls += "show $types"
    }

    @Implementation
    fun hide(types: Int) {
        calls += "hide $types"
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingInsetsController::class])
class ImeVisibilityControllerTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    /**
     * The recorded strings embed this mask, as in "show" followed by its number.
     */
    private val ime = WindowInsets.Type.ime()

    /**
     * Shadow.extract returns the recorder bound to that exact controller.
     */
    private fun callsOf(controller: WindowInsetsController?) =
        Shadow.extract<RecordingInsetsController>(controller).calls

    @Test
    fun `in an activity the keyboard is shown and hidden through the window's insets controller`() {
        val editText = EditText(activity)
        activity.setContentView(editText)
        val controller = ImeVisibilityController(editText)

        controller.showIme(imm)
        controller.hideIme(imm)
        // Runs any work the controller posted before the checks.
        shadowOf(Looper.getMainLooper()).idle()

        // Show, then hide, in that order, on the activity window's controller.
        assertEquals(listOf("show $ime", "hide $ime"), callsOf(activity.window.insetsController))
        // InputMethodManager's own state is never made visible on this path.
        assertFalse(shadowOf(imm).isSoftInputVisible)
    }

    @Test
    fun `a view in a compose dialog uses the dialog's window, not the activity's`() {
        activity.setContentView(FrameLayout(activity))
        val dialog = Dialog(activity)
        val editText = EditText(activity)
        // DialogHost hands out the dialog's window as a DialogWindowProvider and holds the
        // EditText.
        dialog.setContentView(DialogHost(activity, dialog.window!!).apply { addView(editText) })
        dialog.show()
        shadowOf(Looper.getMainLooper()).idle()

        ImeVisibilityController(editText).hideIme(imm)

        assertEquals(listOf("hide $ime"), callsOf(dialog.window!!.insetsController))
        // The activity window's controller receives no call.
        assertEquals(emptyList<String>(), callsOf(activity.window.insetsController))
    }

    @Test
    fun `without an activity context the keyboard goes through InputMethodManager, shown after the call`() {
        // The view's context is the application, not an activity, so no window is found for it.
        val editText = EditText(activity.applicationContext)
        activity.setContentView(editText)
        val controller = ImeVisibilityController(editText)

        controller.showIme(imm)
        // Not visible yet, because the show request is posted rather than made during the call.
        assertFalse(shadowOf(imm).isSoftInputVisible)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(imm).isSoftInputVisible)

        controller.hideIme(imm)
        // Hiding takes effect without running the looper.
        assertFalse(shadowOf(imm).isSoftInputVisible)
        // No call reaches the activity window's controller on this path either.
        assertEquals(emptyList<String>(), callsOf(activity.window.insetsController))
    }

    /**
     * The constructor parameter overrides the interface's window property.
     */
    private class DialogHost(context: Context, override val window: Window) : FrameLayout(context), DialogWindowProvider
}
