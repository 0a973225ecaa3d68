// A stand-in for Compose UI's androidx.compose.ui.window.DialogWindowProvider, written for this project
// (its Android form is published only as an AAR). The view that hosts a Compose dialog's content implements
// it to hand out the dialog's own window.
package androidx.compose.ui.window

import android.view.Window

interface DialogWindowProvider {
    val window: Window
}
