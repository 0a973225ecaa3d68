/*
 * Packs many unrelated deferred actions into one Runnable. The constructor stores a selector i and
 * two untyped values o and p, and run() casts them to the types the chosen case expects. The cases
 * cover camera capture callbacks and surfaces, image-reader and surface-request notifications,
 * WorkManager constraint and worker futures, a date-picker error message, the soft keyboard, a
 * font callback, a dispatch queue, and Sentry flush, span and transaction work. Casts happen only
 * inside run(), so a mismatch between i and the objects passed shows up as an exception then.
 */
package app.dispatch

import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.view.Surface
import android.view.inputmethod.InputMethodManager
import androidx.camera.camera2.internal.SynchronizedCaptureSession
import androidx.camera.camera2.internal.compat.CameraDeviceCompat
import androidx.camera.camera2.internal.compat.CameraManagerCompat
import androidx.camera.camera2.interop.Camera2CameraControl
import androidx.camera.core.ImageCapture
import androidx.camera.core.Logger
import androidx.camera.core.MetadataImageReader
import androidx.camera.core.Preview
import androidx.camera.core.SurfaceRequest
import androidx.camera.core.imagecapture.TakePictureManager
import androidx.camera.core.imagecapture.TakePictureRequest
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraCaptureResult
import androidx.camera.core.impl.ImageReaderProxy
import androidx.camera.core.impl.LiveDataObservable
import androidx.camera.core.processing.SurfaceProcessorWithExecutor
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.DispatchQueue
import androidx.work.ListenableWorker
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.workers.ConstraintTrackingWorker
import androidx.work.impl.workers.setRetry
import callbacks.DelegatingCallback
import com.google.android.material.R
import com.google.android.material.datepicker.`SingleDateSelector$a`
import com.google.android.material.datepicker.y_2
import com.google.common.util.concurrent.ListenableFuture
import imagereader.ImageReaderAdapter
import io.sentry.IHub
import io.sentry.ISpan
import io.sentry.ITransaction
import io.sentry.SentryOptions
import io.sentry.android.core.ActivityLifecycleIntegration
import keyboard.SoftInputController
import java.util.Date
import java.util.Objects

/** Runs one of several small deferred actions, chosen by [i], on the captured [o] and [p]. */
class SwitchRunnable(@JvmField val i: Int, @JvmField val o: Any?, @JvmField val p: Any?) : java.lang.Runnable {
    override fun run() {
        // Selectors 12 and 16, and any value outside the listed cases, fall to the else branch.
        when (i) {
            0 -> {
                val l = o as androidx.appcompat.app.f_2.a_2
                val r = p as java.lang.Runnable?
                try {
                    // p must be non-null; the finally block makes l.b() run even when the runnable
                    // throws.
                    r!!.run()
                } finally {
                    l.b()
                }
            }
            1 -> {
                val cb = o as CameraCaptureCallback
                val s = p as CameraCaptureResult
                cb.onCaptureCompleted(s)
            }
            2 -> {
                val s = o as Surface
                val st = p as SurfaceTexture
                // Both objects are released here, the surface before its texture.
                s.release()
                st.release()
            }
            3 -> {
                val o2 = o as androidx.camera.camera2.internal.k_2
                // The field is checked first so a null f throws NullPointerException before g
                // receives the session.
                Objects.requireNonNull(o2.f)
                val s = p as SynchronizedCaptureSession
                o2.f.g(s)
            }
            4 -> {
                o as CameraDeviceCompat.a_2
                throw NullPointerException()
            }
            5 -> {
                o as CameraManagerCompat.a_2
                throw NullPointerException()
            }
            6 -> {
                val o2 = o as Camera2CameraControl
                o2.a(p as CallbackToFutureAdapter.Completer<Void>)
            }
            7 -> {
                val o2 = o as ImageReaderAdapter
                val listener = p as ImageReaderProxy.OnImageAvailableListener
                listener.onImageAvailable(o2)
            }
            8 -> {
                val o2 = o as MetadataImageReader
                val listener = p as ImageReaderProxy.OnImageAvailableListener
                listener.onImageAvailable(o2)
            }
            9 -> {
                val o2 = o as Preview.SurfaceProvider
                val defaults = Preview.DEFAULT_CONFIG
                o2.onSurfaceRequested(p as SurfaceRequest)
            }
            10 -> {
                val e = o as androidx.camera.core.i_2.e_2
                val ex = p as Exception
                val msg: String? = ex.message
                ex.cause
                val thiz = e as DelegatingCallback
                val callback = thiz.delegate as ImageCapture.e_2
                val defaults = ImageCapture.DEFAULT_CONFIG
                // A null exception message is logged as the text "null".
                Logger.e("ImageCapture", "Processing image failed! $msg")
                throw NullPointerException()
            }
            11 -> {
                val o2 = o as SurfaceRequest.TransformationInfoListener
                o2.onTransformationInfoUpdate(p as SurfaceRequest.TransformationInfo)
            }
            13 -> {
                o as TakePictureManager
                throw NullPointerException()
            }
            14 -> {
                val request = o as TakePictureRequest
                val results = p as ImageCapture.OutputFileResults?
                val onDiskCallback = request.c()
                // Both the on-disk callback and the results must be non-null before onImageSaved
                // is called.
                Objects.requireNonNull(onDiskCallback)
                Objects.requireNonNull(results)
                onDiskCallback.onImageSaved(results!!)
            }
            15 -> {
                val o2 = o as LiveDataObservable<Any?>
                val observer = p as LiveDataObservable.a_2<Any?>
                // Removes the observer from the observable's field a.
                o2.a.removeObserver(observer)
            }
            17 -> {
                val o2 = o as SurfaceProcessorWithExecutor
                o2.a.onInputSurface(p as SurfaceRequest)
            }
            18 -> {
                val imm = o as InputMethodManager
                val controller = p as SoftInputController
                // Flags 0 requests no extra show behaviour beyond the focused view.
                imm.showSoftInput(controller.view, 0)
            }
            19 -> {
                val o2 = o as ResourcesCompat.FontCallback
                o2.onFontRetrieved(p as Typeface)
            }
            20 -> {
                val o2 = o as DispatchQueue
                val runnable = p as java.lang.Runnable
                // check throws IllegalStateException when offer refuses the runnable; otherwise
                // the queue is drained right after enqueuing.
                check(o2.d.offer(runnable)) { "cannot enqueue any more runnables" }
                o2.drainQueue()
            }
            21 -> {
                val workerWrapper = o as WorkerWrapper
                // The future is cancelled, with interruption allowed, only when the wrapper's q is
                // already cancelled; p must then be non-null.
                val future = p as ListenableFuture<*>?
                if (workerWrapper.q.isCancelled) {
                    future!!.cancel(true)
                }
            }
            22 -> {
                val listeners = o as List<ConstraintListener<Any?>>
                val trackers = p as ConstraintTracker<Any?>
                for (listener in listeners) {
                    // Every listener receives the same value read from the tracker's field e.
                    listener.onConstraintChanged(trackers.e)
                }
            }
            23 -> {
                val o2 = o as ConstraintTrackingWorker
                val remoteFuture = p as ListenableFuture<ListenableWorker.Result>
                // Under the lock on f, flag g picks retry over forwarding the remote future, so
                // the two cannot race with other holders of f.
                synchronized(o2.f) {
                    if (o2.g) {
                        o2.h.setRetry()
                    } else {
                        o2.h.setFuture(remoteFuture)
                    }
                }
            }
            24 -> {
                o as com.google.android.material.datepicker.d_2
                val c = p as String?
                run {
                    // The mask must be non-null; spaces become no-break spaces so the shown format
                    // does not wrap at them.
                    val mask = c!!
                    val ourMaskDateTextInputLayout = o.a
                    val context = ourMaskDateTextInputLayout.context
                    val invalidDate = context.getString(R.string.mtrl_picker_invalid_format)
                    val inputTip = String.format(
                        context.getString(R.string.mtrl_picker_invalid_format_use),
                        mask.replace(' ', '\u00a0')
                    )
                    val example = context.getString(R.string.mtrl_picker_invalid_format_example)
                    val todayDate: String = o.b.format(Date(y_2.d().timeInMillis))
                        .replace(' ', '\u00a0')

                    // The error has three lines: the invalid-format message, the tip with the
                    // mask, and the example filled with today's formatted date.
                    ourMaskDateTextInputLayout.error =
                        "$invalidDate\n$inputTip\n" + String.format(example, *arrayOf<Any?>(todayDate))

                    // o is cast a second time, so it must be both types. The error just set is
                    // copied to `this$0`.a before `val$g` is notified.
                    val thiz = o as `SingleDateSelector$a`
                    val error = thiz.`val$h`.error
                    thiz.`this$0`.a = error
                    thiz.`val$g`.onIncompleteSelectionChanged()
                }
            }
            // p must be non-null; the flush waits up to the timeout taken from those options.
            25 -> {
                (o as IHub).flush((p as SentryOptions?)!!.flushTimeoutMillis)
            }
            26 -> {
                val o2 = o as ActivityLifecycleIntegration
                // A null or already finished span is left alone.
                val span = p as ISpan?
                if (span != null && !span.isFinished) {
                    span.finish()
                }
            }
            else -> {
                // Stores the result of a(transaction, true) in e.
                val o2 = o as io.sentry.android.core.f_2
                val transaction = p as ITransaction?
                o2.e = o2.a(transaction, true)
            }
        }
    }
}
