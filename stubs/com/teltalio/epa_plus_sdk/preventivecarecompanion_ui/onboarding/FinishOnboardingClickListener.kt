// A plain stand-in for the host app's FinishOnboardingClickListener, written for this project (the app's
// screens are not part of this code): what the onboarding's parent fragment implements for "finish".
package com.teltalio.epa_plus_sdk.preventivecarecompanion_ui.onboarding

interface FinishOnboardingClickListener {
    fun onFinishClicked()
}
