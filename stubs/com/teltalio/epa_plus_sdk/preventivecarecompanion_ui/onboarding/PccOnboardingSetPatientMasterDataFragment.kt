// A plain stand-in for the host app's PccOnboardingSetPatientMasterDataFragment, written for this project
// (the app's screens are not part of this code). Only what ui.click's listeners call: a Fragment with the
// dialog it may show and its popup list.
package com.teltalio.epa_plus_sdk.preventivecarecompanion_ui.onboarding

import android.widget.ListPopupWindow
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

class PccOnboardingSetPatientMasterDataFragment : Fragment() {
    var dialogFragment: DialogFragment? = null
    lateinit var listPopupWindow: ListPopupWindow
}
