/*
 * Dispatches one View click to one of six actions chosen by an integer id fixed at construction.
 * Each action casts the stored target to the type it expects. An id paired with the wrong target
 * throws a ClassCastException only when the view is clicked. Any id outside 0 to 4, including
 * negatives, reaches the last branch.
 */
package ui.click

import android.view.View
import com.teltalio.epa_plus_sdk.preventivecarecompanion_ui.PccConfirmAppointmentDialog
import com.teltalio.epa_plus_sdk.preventivecarecompanion_ui.onboarding.FinishOnboardingClickListener
import com.teltalio.epa_plus_sdk.preventivecarecompanion_ui.onboarding.PccOnboardingReviewExaminationDetailsFragment
import com.teltalio.epa_plus_sdk.preventivecarecompanion_ui.onboarding.PccOnboardingReviewExaminationIntroFragment
import com.teltalio.epa_plus_sdk.preventivecarecompanion_ui.onboarding.PccOnboardingSetPatientMasterDataFragment

// The id selects which click action runs against the wrapped target.
internal class ActionClickListener(private val target: Any, private val id: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (id) {
            0 -> {
                val handler = target as ClearTextHandler
                val editText = handler.editText
                // With no edit text attached the click does nothing; the icon state is refreshed
                // only after the text has been cleared.
                if (editText != null) {
                    editText.text?.clear()
                    handler.refreshIconState()
                }
            }
            1 -> {
                (target as Function0<*>).invoke()
            }
            2 -> {
                val fragment = target as PccConfirmAppointmentDialog
                // The dialog is dismissed first and then the undo callback stored on the dialog
                // class runs.
                fragment.dismiss()
                PccConfirmAppointmentDialog.onUndoClickedListener.invoke()
            }
            3 -> {
                val fragment = target as PccOnboardingReviewExaminationDetailsFragment
                val dialog = fragment.dialogFragment
                // The visibility check prevents a second showNow while the dialog is already
                // shown. This branch shows it with the fragment's child manager, while the last
                // branch uses the activity's manager.
                if (dialog != null && !dialog.isVisible) {
                    fragment.dialogFragment?.showNow(
                        fragment.childFragmentManager,
                        fragment.dialogFragment?.tag
                    )
                }
            }
            4 -> {
                // The parent fragment must implement FinishOnboardingClickListener, or the cast
                // throws.
                val fragment = target as PccOnboardingReviewExaminationIntroFragment
                (fragment.requireParentFragment() as FinishOnboardingClickListener).onFinishClicked()
            }
            else -> {
                // Reached by id 5 and by every other unmatched id.
                val fragment = target as PccOnboardingSetPatientMasterDataFragment
                val dialog = fragment.dialogFragment
                if (dialog != null && !dialog.isVisible) {
                    fragment.dialogFragment?.showNow(
                        fragment.requireActivity().supportFragmentManager,
                        fragment.dialogFragment?.tag
                    )
                }
            }
        }
    }
}
