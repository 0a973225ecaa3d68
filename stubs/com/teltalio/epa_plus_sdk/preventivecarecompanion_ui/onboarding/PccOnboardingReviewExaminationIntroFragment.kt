// A plain stand-in for the host app's PccOnboardingReviewExaminationIntroFragment, written for this project
// (the app's screens are not part of this code). Only what ui.click's listeners call: a Fragment, a child of
// the onboarding fragment that listens for next and finish.
package com.teltalio.epa_plus_sdk.preventivecarecompanion_ui.onboarding

import androidx.fragment.app.Fragment

class PccOnboardingReviewExaminationIntroFragment : Fragment()
