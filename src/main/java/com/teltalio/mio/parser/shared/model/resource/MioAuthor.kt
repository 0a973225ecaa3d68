/*
 * Sealed Mio subtype, so every author variant shares this package and module.
 */
package com.teltalio.mio.parser.shared.model.resource

import kotlinx.serialization.Serializable

@Serializable
sealed class MioAuthor : Mio()
