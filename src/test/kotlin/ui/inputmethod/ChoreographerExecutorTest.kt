/*
 * Checks that ChoreographerExecutor runs a command on a later Choreographer frame rather than
 * inside execute, by reading a label before and after the main looper advances.
 */
package ui.inputmethod

import android.app.Activity
import android.os.Looper
import android.view.Choreographer
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ChoreographerExecutorTest {

    @Test
    fun `a command runs on the next frame, not inside execute`() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val label = TextView(activity).apply { text = "before" }
        activity.setContentView(label)

        ChoreographerExecutor(Choreographer.getInstance()).execute { label.text = "on frame" }

        assertEquals("before", label.text.toString())
        // Advancing the paused main looper by 100 milliseconds lets the next frame and its posted
        // callback run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals("on frame", label.text.toString())
    }
}
