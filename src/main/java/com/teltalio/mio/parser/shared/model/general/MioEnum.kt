/*
 * Wraps a FHIR enum value with its extensions, computing its display text and German translation
 * once at construction.
 */
package com.teltalio.mio.parser.shared.model.general

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import com.teltalio.mio.parser.shared.serializer.MioEnumSerializer
import kotlinx.serialization.Serializable

@Serializable(with = MioEnumSerializer::class)
class MioEnum<T>(
    val value: T,
    val extension: List<MioExtension>,
) where T : Enum<*>, T : IFhirEnum {
    val display: String? = value.display
    /**
     * The German text is requested with the "de-DE" locale tag and may be null.
     */
    val displayGerman: String? = value.displayTranslation("de-DE")
}
