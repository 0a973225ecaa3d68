/*
 * Narrative statuses, read and written by kotlinx.serialization under SerialNames equal to their
 * codes. The code, display and definition getters branch on every constant with no else branch, so
 * a new constant needs a branch in each. system returns one shared value for every constant but
 * NULL.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The status of a resource narrative.
 * NULL has no SerialName, system, code, display or definition.
 */
@Serializable
enum class NarrativeStatus : IFhirEnum {
    @SerialName("generated") GENERATED,
    @SerialName("extensions") EXTENSIONS,
    @SerialName("additional") ADDITIONAL,
    @SerialName("empty") EMPTY,
    /**
     * Having no SerialName, it is serialized under its own name, NULL.
     */
    NULL;

    override val system: String?
        get() = when (this) {
            NULL -> null
            else -> "http://hl7.org/fhir/narrative-status"
        }

    override val code: String?
        get() = when (this) {
            GENERATED -> "generated"
            EXTENSIONS -> "extensions"
            ADDITIONAL -> "additional"
            EMPTY -> "empty"
            NULL -> null
        }

    override val display: String?
        get() = when (this) {
            GENERATED -> "Generated"
            EXTENSIONS -> "Extensions"
            ADDITIONAL -> "Additional"
            EMPTY -> "Empty"
            NULL -> null
        }

    override val definition: String?
        get() = when (this) {
            // GENERATED and EXTENSIONS both mean fully generated narrative, with EXTENSIONS also
            // drawing on extensions; only ADDITIONAL allows text that is not in the structured
            // data.
            GENERATED -> "The contents of the narrative are entirely generated from the core elements in the content."
            EXTENSIONS -> "The contents of the narrative are entirely generated from the core elements in the content and some of the content is generated from extensions."
            ADDITIONAL -> "The contents of the narrative may contain additional information not found in the structured data."
            EMPTY -> "The contents of the narrative are some equivalent of \"No human-readable text provided in this case\"."
            NULL -> null
        }
}
