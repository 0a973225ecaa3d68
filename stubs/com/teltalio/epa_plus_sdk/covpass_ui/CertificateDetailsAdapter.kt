// A plain stand-in for the host app's CertificateDetailsAdapter, written for this project (the app's
// screens are not part of this code). Only what ui.click's listeners call: the click listener it holds.
package com.teltalio.epa_plus_sdk.covpass_ui

class CertificateDetailsAdapter {
    var listener: (() -> Unit)? = null
}
