/*
 * A Runnable that carries a kind and two untyped arguments; run() casts them to the types that
 * kind expects and performs one small step. The steps include removing capture callbacks,
 * deactivating use cases, and handling surfaces and image readers. Others deliver capture errors,
 * forward live data results, schedule profile installer work, notify room invalidation observers,
 * answer the viewer web page and finish a Sentry span. An argument of the wrong type for its kind
 * throws ClassCastException, and kind 15 rethrows the violation it was given.
 */
package app.task

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Size
import android.view.Surface
import android.webkit.ValueCallback
import androidx.camera.camera2.internal.Camera2CameraControlImpl
import androidx.camera.camera2.internal.c_2
import androidx.camera.camera2.interop.Camera2CameraControl
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Logger
import androidx.camera.core.SafeCloseImageReaderProxy
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.`i_2$b`
import androidx.camera.core.imagecapture.TakePictureRequest
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.impl.SessionConfig
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.util.Consumer
import androidx.core.util.Preconditions
import androidx.fragment.app.strictmode.Violation
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.TransactionExecutor
import app.dispatch.ContextTask
import app.view.SurfaceListener
import com.teltalio.epa.mio.viewer.sdk.internal.js.MioViewerReactImpl
import com.teltalio.epa.mio.viewer.sdk.js.MioViewerJsCallback
import io.sentry.ISpan
import java.util.Objects
import java.util.Random

class SwitchTask : Runnable {
  // selects which of the bundled tasks run() performs
  @JvmField val kind: Int
  @JvmField val first: Any?
  @JvmField val second: Any?

  constructor(kind: Int, first: Any?, second: Any?) { this.kind = kind; this.first = first; this.second = second }

  override fun run() {
    when (kind) {
      0 -> {
        val callbackSet = (first as Camera2CameraControlImpl).w
        val callback: CameraCaptureCallback = second as CameraCaptureCallback
        // The callback is removed from both a and b of w, so it stops being held whichever of the
        // two contained it.
        callbackSet.a.remove(callback)
        callbackSet.b.remove(callback)
      }
      1 -> {
        val camera: c_2 = first as c_2
        val useCaseId: String = second as String
        camera.d("Use case " + useCaseId + " INACTIVE", null)
        camera.a_4.setUseCaseInactive(useCaseId)
        // Unlike the reset in ArgsTask, no k() call follows u() here.
        camera.u()
      }
      2 -> (first as SessionConfig.ErrorListener).onError(second as SessionConfig, SessionConfig.SessionError.SESSION_ERROR_SURFACE_NEEDS_RESET)
      3 -> {
        val camera: c_2 = first as c_2
        val readers: List<*> = second as List<*>
        val control = camera.h_4
        // control.b() sits in finally, so it runs even when r() throws.
        try {
          camera.r(readers)
        } finally {
          control.b()
        }
      }
      4 -> throw NullPointerException()
      5 -> (first as Camera2CameraControl).a(second as CallbackToFutureAdapter.Completer<*>)
      6 -> {
        val `in`: SafeCloseImageReaderProxy? = first as SafeCloseImageReaderProxy?
        val out: SafeCloseImageReaderProxy? = second as SafeCloseImageReaderProxy?
        `in`!!.safeClose()
        if (out != null) {
          out.safeClose()
        }
      }
      7 -> {
        // The listener receives the reader held in the wrapper's this$0, not the wrapper itself.
        val wrapper = first as `i_2$b`
        (second as ImageReaderProxy.OnImageAvailableListener).onImageAvailable(wrapper.`this$0`)
      }
      8 -> (first as SurfaceRequest.TransformationInfoListener).onTransformationInfoUpdate(second as SurfaceRequest.TransformationInfo)
      9 -> (first as Consumer<Any>).accept(androidx.camera.core.d_2(4, second as Surface))
      10 -> throw NullPointerException()
      11 -> {
        val request: TakePictureRequest = first as TakePictureRequest
        val error: ImageCaptureException = second as ImageCaptureException
        val hasCapturedCallback: Boolean = request.b() != null
        val hasSavedCallback: Boolean = request.c() != null
        // Exactly one of the two callbacks must be set; having both or neither throws
        // IllegalStateException.
        if (hasCapturedCallback && !hasSavedCallback) {
          val callback = Objects.requireNonNull<ImageCapture.OnImageCapturedCallback?>(request.b())
          (callback as ImageCapture.OnImageCapturedCallback).onError(error)
        } else if (hasSavedCallback && !hasCapturedCallback) {
          val callback = Objects.requireNonNull<ImageCapture.OnImageSavedCallback?>(request.c())
          (callback as ImageCapture.OnImageSavedCallback).onError(error)
        } else {
          throw IllegalStateException("One and only one callback is allowed.")
        }
      }
      12 -> {
        val holder: LiveDataObservable.a_2<*> = first as LiveDataObservable.a_2<*>
        val result: LiveDataObservable.Result<*> = second as LiveDataObservable.Result<*>
        // Results are forwarded only while holder.a is true. A failed result must carry a non-null
        // error, or checkNotNull throws.
        if (holder.a.get()) {
          if (result.completedSuccessfully()) {
            val value: Any? = result.getValue()
            (holder.b as androidx.camera.view.a_2).b(value)
          } else {
            val error: Throwable? = result.getError()
            Preconditions.checkNotNull(error)
            val error2: Throwable? = result.getError()
            (holder.b as androidx.camera.view.a_2).a(error2)
          }
        }
      }
      13 -> {
        val holder = first as androidx.camera.view.d_2
        val request: SurfaceRequest = second as SurfaceRequest
        val state = holder.f
        // state.a() runs before the new request and resolution are stored and d is cleared. If b()
        // then returns false, the surface holder is resized to the resolution and a new surface is
        // awaited.
        state.a()
        state.b = request
        val resolution: Size = request.getResolution()
        state.a = resolution
        state.d = false
        if (!state.b()) {
          Logger.d("SurfaceViewImpl", "Wait for new Surface creation.")
          state.`this$0`.e.getHolder().setFixedSize(
            resolution.getWidth(),
            resolution.getHeight()
          )
        }
      }
      14 -> {
        val holder = first as androidx.camera.view.e_2
        val request: SurfaceRequest? = second as SurfaceRequest?
        val current = holder.h
        // h and g are cleared only when the finished request is the exact object stored. Listener
        // l is invoked and cleared either way, so it fires once.
        if (current != null && current === request) {
          holder.h = null
          holder.g = null
        }
        val listener = holder.l
        if (listener != null) {
          (listener as SurfaceListener).b()
          holder.l = null
        }
      }
      15 -> throw second as Violation
      16 -> {
        val appContext: Context = second as Context
        val handler: Handler = ProfileInstallerInitializer.b_2.a(Looper.getMainLooper())
        // Math.max(1000, 1) is 1000, so nextInt yields 0 to 999 and the delay falls between 5000
        // and 5999 ms.
        val delay: Int = Random().nextInt(Math.max(1000, 1)) + 5000
        handler.postDelayed(ContextTask(appContext, 1), delay.toLong())
      }
      17 -> {
        val client: MultiInstanceInvalidationClient = first as MultiInstanceInvalidationClient
        val tables: Array<String> = second as Array<String>
        client.invalidationTracker
          .notifyObserversByTableNames(*tables)
      }
      18 -> {
        val command: Runnable = first as Runnable
        val executor: TransactionExecutor = second as TransactionExecutor
        try {
          // scheduleNext() is in finally, so the executor moves on even if the command throws.
          command.run()
        } finally {
          executor.scheduleNext()
        }
      }
      19 -> {
        val noteKey: String? = first as String?
        val content: MioViewerReactImpl = second as MioViewerReactImpl
        val sb: StringBuilder = StringBuilder("saveParentalnoteResponse('")
        // A null key produces the script saveParentalnoteResponse('');.
        sb.append(if (noteKey == null) "" else noteKey)
        sb.append("');")
        content.webView.evaluateJavascript(sb.toString(), null as ValueCallback<String?>?)
      }
      20 -> (first as MioViewerJsCallback)
        .listener
        .openExternalLink(second as String?)
      else -> {
        val transaction: ISpan? = second as ISpan?
        if (transaction == null || transaction.isFinished()) {
          return
        }
        transaction.finish()
      }
    }
  }
}
