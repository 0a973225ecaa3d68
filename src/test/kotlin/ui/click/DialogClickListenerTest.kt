/*
 * Clicks a DialogClickListener through ClickListenerTestBase.click for each id from 0 to 5 and for
 * one id outside that range, each time passing the target the id acts on: an icon handler, a
 * password toggle, a certificate adapter, the confirm dialog, the onboarding dialog or an
 * onboarding fragment. Each test checks the resulting state of that target after the main looper
 * has run. PccConfirmAppointmentDialog.onDoneClickedListener belongs to the class rather than to
 * one dialog, so setting it here leaves it set for later tests.
 */
package ui.click

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ListPopupWindow
import com.teltalio.epa_plus_sdk.covpass_ui.CertificateDetailsAdapter
import com.teltalio.epa_plus_sdk.preventivecarecompanion_ui.PccConfirmAppointmentDialog
import com.teltalio.epa_plus_sdk.preventivecarecompanion_ui.onboarding.PccOnboardingDialog
import com.teltalio.epa_plus_sdk.preventivecarecompanion_ui.onboarding.PccOnboardingReviewExaminationIntroFragment
import com.teltalio.epa_plus_sdk.preventivecarecompanion_ui.onboarding.PccOnboardingSetPatientMasterDataFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DialogClickListenerTest : ClickListenerTestBase() {

    @Test
    fun `id 0 hands the click to the icon handler`() {
        var clicked = false
        // ClickableIconHandler takes the click action as a lambda.
        click(DialogClickListener(ClickableIconHandler { clicked = true }, 0))
        assertTrue(clicked)
    }

    @Test
    fun `id 1 toggles the password mask and keeps the cursor`() {
        val editText = EditText(activity).apply {
            setText("secret")
            transformationMethod = PasswordTransformationMethod.getInstance()
            // The cursor sits inside the six characters, so a selection moved to the start or end
            // would fail the checks below.
            setSelection(3)
        }
        val icon = View(activity)
        val listener = DialogClickListener(PasswordToggleHandler(editText, icon), 1)

        click(listener)
        // A null transformation method means the text shows plainly, and the activated icon marks
        // that state.
        assertNull(editText.transformationMethod)
        assertEquals(3, editText.selectionEnd)
        assertTrue(icon.isActivated)

        // A second click restores the mask and deactivates the icon.
        click(listener)
        assertTrue(editText.transformationMethod is PasswordTransformationMethod)
        assertEquals(3, editText.selectionEnd)
        assertFalse(icon.isActivated)
    }

    @Test
    fun `id 2 calls the adapter's listener`() {
        var called = false
        val adapter = CertificateDetailsAdapter().apply { listener = { called = true } }
        click(DialogClickListener(adapter, 2))
        assertTrue(called)
    }

    @Test
    fun `id 3 dismisses the dialog, then calls the shared done callback`() {
        val dialog = PccConfirmAppointmentDialog()
        dialog.showNow(activity.supportFragmentManager, "confirm")
        var visibleAtDone: Boolean? = null
        PccConfirmAppointmentDialog.onDoneClickedListener = { visibleAtDone = dialog.isVisible }

        click(DialogClickListener(dialog, 3))

        // false means the dismissal came before the callback; null would mean the callback never
        // ran.
        assertEquals(false, visibleAtDone)
    }

    @Test
    fun `id 4 presses back through the dialog's dispatcher, which cancels it`() {
        val onboarding = PccOnboardingDialog()
        onboarding.showNow(activity.supportFragmentManager, "onboarding")
        var canceled = false
        // requireDialog throws before the dialog exists, so the cancel listener can be set only
        // after showNow.
        onboarding.requireDialog().setOnCancelListener { canceled = true }

        click(DialogClickListener(onboarding, 4))

        // No back callback is registered, so the dispatcher passes the press to the dialog's own
        // back handling, which cancels and dismisses it.
        assertTrue(canceled)
        assertFalse(onboarding.isVisible)
    }

    @Test
    fun `id 5 calls the parent's next listener`() {
        val parent = activity.supportFragmentManager.added(OnboardingParent(), "onboarding")
        // The intro page is a child of OnboardingParent, which records each call it receives.
        val intro = parent.childFragmentManager.added(PccOnboardingReviewExaminationIntroFragment(), "intro")

        click(DialogClickListener(intro, 5))

        // Exactly one next call and no finish call.
        assertEquals(listOf("next"), parent.calls)
    }

    @Test
    fun `other ids show the popup list`() {
        val fragment = activity.supportFragmentManager.added(PccOnboardingSetPatientMasterDataFragment(), "master data")
        val anchor = View(activity)
        // The anchor is attached to the content view so that the popup has a window to show
        // against.
        content.addView(anchor)
        fragment.listPopupWindow = ListPopupWindow(activity).apply {
            anchorView = anchor
            setAdapter(ArrayAdapter(activity, android.R.layout.simple_list_item_1, listOf("female", "male")))
        }

        // 9 lies outside 0 to 5, so the branch for other ids runs.
        click(DialogClickListener(fragment, 9))

        assertTrue(fragment.listPopupWindow.isShowing)
    }
}
