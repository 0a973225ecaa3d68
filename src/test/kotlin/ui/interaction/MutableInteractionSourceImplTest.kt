/*
 * Checks that MutableInteractionSourceImpl accepts every tryEmit and keeps only the newest 16
 * interactions while its collector has not yet run, then delivers a later emit normally.
 */
package ui.interaction

import android.app.Activity
import android.view.View
import androidx.compose.foundation.interaction.Interaction
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MutableInteractionSourceImplTest {

    /**
     * A data class, so the final list comparison compares tap numbers.
     */
    private data class Tap(val number: Int) : Interaction

    @Test
    fun `interactions are collected, and past 16 buffered the oldest are dropped`() = runBlocking {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val source = MutableInteractionSourceImpl()
        val collected = mutableListOf<Interaction>()
        val emitted = mutableListOf<Boolean>()
        var taps = 0
        // Each tap's tryEmit result is recorded; all 20 must be true, even for those that push the
        // oldest out.
        val view = View(activity).apply { setOnClickListener { emitted += source.tryEmit(Tap(++taps)) } }
        activity.setContentView(view)

        // The collector subscribes at once but runs only when this coroutine yields, so the taps
        // in between wait in the buffer.
        val collector = launch(start = CoroutineStart.UNDISPATCHED) { source.interactions.collect { collected += it } }
        repeat(20) { view.performClick() }
        // Lets the collector drain the buffer, which by then holds taps 5 to 20, because 20 taps
        // into 16 places drop taps 1 to 4.
        yield()
        source.emit(Tap(21))
        // A second yield delivers Tap(21).
        yield()
        // Cancelling ends the collector, so runBlocking, which waits for its children, can return.
        collector.cancel()

        assertTrue(emitted.size == 20 && emitted.all { it })
        // The 16 buffered taps plus Tap(21) make the 17 values from 5 to 21.
        assertEquals((5..21).map { Tap(it) }, collected)
    }
}
