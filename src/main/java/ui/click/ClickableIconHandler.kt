package ui.click

// Runs the action of a clickable icon when it is clicked.
internal class ClickableIconHandler(private val onIconClicked: () -> Unit) {

    /**
     * Calls the callback once on every invocation, on the calling thread.
     */
    fun handleClick() {
        onIconClicked()
    }
}
