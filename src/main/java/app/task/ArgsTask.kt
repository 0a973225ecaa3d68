/*
 * Wraps an owner object and three untyped arguments in a Runnable, where kind picks the job. Kind
 * 0 resets a use case on the camera controller, then refreshes it. Any other kind passes a
 * parental note save request to the viewer callback's listener.
 */
package app.task

import androidx.camera.camera2.internal.c_2
import androidx.camera.core.impl.SessionConfig
import androidx.camera.core.impl.UseCaseConfig
import com.teltalio.epa.mio.viewer.sdk.js.MioViewerJsCallback
import com.teltalio.epa.mio.viewer.sdk.js.`MioViewerJsCallback$saveParentalnote$result$1`

class ArgsTask(
  @JvmField val owner: Any?,
  @JvmField val label: String?,
  @JvmField val value: Any?,
  @JvmField val extra: Any?,
  @JvmField val kind: Int
) : Runnable {
  override fun run() {
    when (kind) {
      0 -> {
        val controller: c_2 = owner as c_2
        val useCaseId: String? = label
        val sessionConfig: SessionConfig = value as SessionConfig
        val useCaseConfig: UseCaseConfig<*> = extra as UseCaseConfig<*>
        controller.d("Use case " + useCaseId + " RESET", null)
        controller.a_4.updateUseCase(useCaseId, sessionConfig, useCaseConfig)
        controller.n()
        controller.u()
        // k() runs only when the controller's e field equals 4 after n() and u() have finished.
        if (controller.e == 4) {
          controller.k()
        }
      }
      else -> {
        val callback: MioViewerJsCallback = owner as MioViewerJsCallback
        val kvnr: String? = value as String?
        val result = extra as `MioViewerJsCallback$saveParentalnote$result$1`
        // label must be non-null on this path, or the cast throws.
        val parentalNote: String = label as String
        callback.listener.saveParentalNote(parentalNote, kvnr, result)
      }
    }
  }
}
