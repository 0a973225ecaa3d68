package com.teltalio.mio.parser.shared.model.general

import com.teltalio.mio.parser.shared.parser.getExtensionValueGermanTranslation
import kotlinx.serialization.Serializable

/**
 * displayExtension defaults to an empty list, so a coding without extensions gets a null
 * extGermanTranslation and text falls back to the display fields.
 */
@Serializable
@Suppress("CanBeParameter")
class MioCoding(
    val system: String?,
    val version: String?,
    val code: String?,
    val display: String?,
    val displayExtension: List<MioExtension> = mutableListOf(),
    val displayGerman: String?,
    val displayFallback: String?,
) {
    /**
     * Computed once at construction from displayExtension, so it overrides displayGerman whenever
     * the extension yields a value.
     */
    val extGermanTranslation: String? = displayExtension.getExtensionValueGermanTranslation()

    // Prefers the German translation extension, then the German display, then the plain display, then the fallback
    val text: String? = extGermanTranslation ?: displayGerman ?: display ?: displayFallback
}
