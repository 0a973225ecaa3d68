/*
 * Serializable coded value: optional text with its codings and extensions.
 */
package com.teltalio.mio.parser.shared.model.general

import kotlinx.serialization.Serializable

@Serializable
class MioCodable(
    val text: String?,
    val codings: List<MioCoding>,
    val extension: List<MioExtension>,
)
