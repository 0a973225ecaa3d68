/*
 * A Runnable that holds a boolean and a target, where the constructor used fixes kind. The camera
 * variant stores the flag and may call s(false). The viewer variant sends the flag to the page
 * script openNationalHealthPortalResponse.
 */
package app.task

import android.webkit.ValueCallback
import androidx.camera.camera2.internal.c_2
import com.teltalio.epa.mio.viewer.sdk.internal.js.MioViewerReactImpl

class FlagTask : Runnable {
  @JvmField val kind: Int
  @JvmField val flag: Boolean
  @JvmField val target: Any?

  constructor(target: c_2, flag: Boolean) {
    this.kind = 0
    this.target = target
    this.flag = flag
  }

  constructor(flag: Boolean, target: MioViewerReactImpl) {
    this.kind = 1
    this.flag = flag
    this.target = target
  }

  override fun run() {
    when (kind) {
      0 -> {
        val owner: c_2 = target as c_2
        owner.y = flag
        // s(false) runs only for a true flag while e equals 2.
        if (flag && owner.e == 2) {
          owner.s(false)
        }
      }
      else -> (target as MioViewerReactImpl).webView
        .evaluateJavascript("openNationalHealthPortalResponse(" + flag + ");", null as ValueCallback<String?>?)
    }
  }
}
