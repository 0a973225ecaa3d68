// A plain stand-in for the host app's PccOnboardingDialog, written for this project (the app's screens are
// not part of this code). Only what ui.click's listeners call: a DialogFragment, whose dialog is a
// ComponentDialog.
package com.teltalio.epa_plus_sdk.preventivecarecompanion_ui.onboarding

import androidx.fragment.app.DialogFragment

class PccOnboardingDialog : DialogFragment()
