/*
 * Clicks an ActionClickListener through ClickListenerTestBase.click for each id from 0 to 4 and
 * for one id outside that range, each time passing the target the id works on: a ClearTextHandler,
 * a function, a confirm dialog or an onboarding fragment. Each test checks the visible effect on
 * that target after the main looper has run. PccConfirmAppointmentDialog.onUndoClickedListener
 * belongs to the class, not to one dialog, so once a test sets it, it stays set for later tests.
 */
package ui.click

import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.teltalio.epa_plus_sdk.preventivecarecompanion_ui.PccConfirmAppointmentDialog
import com.teltalio.epa_plus_sdk.preventivecarecompanion_ui.onboarding.PccOnboardingReviewExaminationDetailsFragment
import com.teltalio.epa_plus_sdk.preventivecarecompanion_ui.onboarding.PccOnboardingReviewExaminationIntroFragment
import com.teltalio.epa_plus_sdk.preventivecarecompanion_ui.onboarding.PccOnboardingSetPatientMasterDataFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActionClickListenerTest : ClickListenerTestBase() {

    @Test
    fun `id 0 clears the text and hides the clear icon`() {
        val editText = EditText(activity).apply { setText("abc") }
        val icon = View(activity)
        // The icon state is first set from the non-empty text, so the GONE check reflects the
        // click.
        val handler = ClearTextHandler(editText, icon).apply { refreshIconState() }

        click(ActionClickListener(handler, 0))

        assertEquals("", editText.text.toString())
        assertEquals(View.GONE, icon.visibility)
    }

    @Test
    fun `id 1 invokes the function`() {
        var invoked = false
        click(ActionClickListener({ invoked = true }, 1))
        assertTrue(invoked)
    }

    @Test
    fun `id 2 dismisses the dialog, then calls the shared undo callback`() {
        val dialog = PccConfirmAppointmentDialog()
        // showNow makes the dialog visible before the click, so the callback can observe the
        // dismissal.
        dialog.showNow(activity.supportFragmentManager, "confirm")
        var visibleAtUndo: Boolean? = null
        PccConfirmAppointmentDialog.onUndoClickedListener = { visibleAtUndo = dialog.isVisible }

        click(ActionClickListener(dialog, 2))

        // false means the dismissal came before the callback; null would mean the callback never
        // ran.
        assertEquals(false, visibleAtUndo)
    }

    @Test
    fun `id 3 shows the dialog in the child manager only when it is not visible`() {
        // Adding the fragment gives it a child fragment manager; dialogFragment must be set before
        // the click.
        val fragment = activity.supportFragmentManager.added(PccOnboardingReviewExaminationDetailsFragment(), "details")
        val dialog = DialogFragment()
        fragment.dialogFragment = dialog
        val listener = ActionClickListener(fragment, 3)

        click(listener)
        assertTrue(dialog.isVisible)
        // The parent fragment shows that the dialog went into the fragment's child manager.
        assertSame(fragment, dialog.requireParentFragment())
        // A second click finds it visible and does not show it again (adding it twice would throw).
        click(listener)
        assertTrue(dialog.isVisible)
    }

    @Test
    fun `id 4 calls the parent's finish listener`() {
        val parent = activity.supportFragmentManager.added(OnboardingParent(), "onboarding")
        // The intro page is a child of OnboardingParent, which records each call it receives.
        val intro = parent.childFragmentManager.added(PccOnboardingReviewExaminationIntroFragment(), "intro")

        click(ActionClickListener(intro, 4))

        // Exactly one finish call and no next call.
        assertEquals(listOf("finish"), parent.calls)
    }

    @Test
    fun `other ids show the dialog through the activity's manager`() {
        val fragment = activity.supportFragmentManager.added(PccOnboardingSetPatientMasterDataFragment(), "master data")
        val dialog = DialogFragment()
        fragment.dialogFragment = dialog

        // 7 lies outside 0 to 4, so the branch for other ids runs.
        click(ActionClickListener(fragment, 7))

        assertTrue(dialog.isVisible)
        assertSame(activity, dialog.requireActivity())
        // Shown through the activity's manager, the dialog has no parent fragment, so
        // requireParentFragment throws.
        assertThrows(IllegalStateException::class.java) { dialog.requireParentFragment() }
    }
}
