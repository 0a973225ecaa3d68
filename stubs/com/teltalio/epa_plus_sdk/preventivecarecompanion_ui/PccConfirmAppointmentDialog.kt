// A plain stand-in for the host app's PccConfirmAppointmentDialog, written for this project (the app's
// screens are not part of this code). Only what ui.click's listeners call: a DialogFragment with the undo
// and done callbacks that all its instances share.
package com.teltalio.epa_plus_sdk.preventivecarecompanion_ui

import androidx.fragment.app.DialogFragment

class PccConfirmAppointmentDialog : DialogFragment() {
    companion object {
        var onUndoClickedListener: () -> Unit = {}
        var onDoneClickedListener: () -> Unit = {}
    }
}
