/*
 * Routes one View click to one of seven actions selected by a construction-time integer id, and
 * each action casts the stored target to the type it expects. Ids 0 to 5 have fixed target types.
 * Any other id assumes a PccOnboardingSetPatientMasterDataFragment and shows its popup list. A
 * mismatched id and target pair fails with a ClassCastException only at click time.
 */
package ui.click

import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.activity.ComponentDialog
import com.teltalio.epa_plus_sdk.covpass_ui.CertificateDetailsAdapter
import com.teltalio.epa_plus_sdk.preventivecarecompanion_ui.PccConfirmAppointmentDialog
import com.teltalio.epa_plus_sdk.preventivecarecompanion_ui.onboarding.NextClickListener
import com.teltalio.epa_plus_sdk.preventivecarecompanion_ui.onboarding.PccOnboardingDialog
import com.teltalio.epa_plus_sdk.preventivecarecompanion_ui.onboarding.PccOnboardingReviewExaminationIntroFragment
import com.teltalio.epa_plus_sdk.preventivecarecompanion_ui.onboarding.PccOnboardingSetPatientMasterDataFragment

// The id selects which click action runs against the wrapped target.
internal class DialogClickListener(private val target: Any, private val id: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (id) {
            0 -> {
                (target as ClickableIconHandler).handleClick()
            }
            1 -> {
                val handler = target as PasswordToggleHandler
                val editText = handler.editText
                if (editText != null) {
                    // The caret position is read before the transformation method is swapped and
                    // restored afterwards, so toggling does not move the cursor. A negative value
                    // means there is no selection, and then nothing is restored.
                    val selectionEnd = editText.selectionEnd
                    // The toggle removes masking when it is on and sets it otherwise. For example,
                    // masked text becomes readable on the first click and is masked again on the
                    // second.
                    if (editText.transformationMethod is PasswordTransformationMethod) {
                        editText.transformationMethod = null
                    } else {
                        editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd)
                    }
                    handler.refreshIconState()
                }
            }
            2 -> {
                val adapter = target as CertificateDetailsAdapter
                // When the listener is null, this click does nothing.
                adapter.listener?.invoke()
            }
            3 -> {
                val fragment = target as PccConfirmAppointmentDialog
                fragment.dismiss()
                // This keeps the same order as the undo action: dismiss first, then run the
                // class-level done callback.
                PccConfirmAppointmentDialog.onDoneClickedListener.invoke()
            }
            4 -> {
                val fragment = target as PccOnboardingDialog
                (fragment.requireDialog() as ComponentDialog).onBackPressedDispatcher.onBackPressed()
            }
            5 -> {
                // The parent fragment must implement NextClickListener, or the cast throws.
                val fragment = target as PccOnboardingReviewExaminationIntroFragment
                (fragment.requireParentFragment() as NextClickListener).onNextClicked()
            }
            else -> {
                val fragment = target as PccOnboardingSetPatientMasterDataFragment
                fragment.listPopupWindow.show()
            }
        }
    }
}
