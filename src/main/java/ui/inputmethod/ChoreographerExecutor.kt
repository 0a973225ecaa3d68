package ui.inputmethod

import android.view.Choreographer
import java.util.concurrent.Executor

internal class ChoreographerExecutor(
    private val choreographer: Choreographer
) : Executor {
    // Runs each command on the next frame callback.
    override fun execute(command: Runnable) {
        // Commands run on the next frame on the Choreographer's thread, never inside execute
        // itself.
        choreographer.postFrameCallback { command.run() }
    }
}
