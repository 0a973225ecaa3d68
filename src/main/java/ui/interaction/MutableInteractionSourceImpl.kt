/*
 * Lets Compose components publish and observe interactions through one hot shared flow without
 * replay. Collectors therefore see only interactions emitted after they subscribe.
 */
package ui.interaction

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * A [MutableInteractionSource] that wraps a [MutableSharedFlow] with a buffer.
 */
internal class MutableInteractionSourceImpl : MutableInteractionSource {
    /**
     * With sixteen extra slots and DROP_OLDEST, emit never suspends and tryEmit always returns
     * true. When the buffer is full, the oldest interaction is discarded, so a slow collector can
     * miss one, such as a press start.
     */
    private val interactionFlow = MutableSharedFlow<Interaction>(
        extraBufferCapacity = 16,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    override suspend fun emit(interaction: Interaction) {
        interactionFlow.emit(interaction)
    }

    override val interactions: Flow<Interaction>
        get() = interactionFlow

    override fun tryEmit(interaction: Interaction): Boolean = interactionFlow.tryEmit(interaction)
}
