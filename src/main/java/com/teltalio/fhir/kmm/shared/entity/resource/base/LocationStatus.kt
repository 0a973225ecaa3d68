/*
 * Models location status codes as enum constants, each answering code, definition, display and
 * system through a when over itself, with NULL yielding null for all four. fromCode turns a code
 * string back into a constant, and each SerialName equals the code so serialized and parsed forms
 * agree.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.base

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class LocationStatus : IFhirEnum {

    @SerialName("active")
    ACTIVE,

    @SerialName("suspended")
    SUSPENDED,

    @SerialName("inactive")
    INACTIVE,

    /**
     * Every IFhirEnum property is null for this constant, so callers reading code must handle
     * null.
     */
    NULL;

    override val code
        get() = when (this) {
            ACTIVE -> "active"
            SUSPENDED -> "suspended"
            INACTIVE -> "inactive"
            NULL -> null
        }

    override val definition
        get() = when (this) {
            ACTIVE -> "The location is operational."
            SUSPENDED -> "The location is temporarily closed."
            INACTIVE -> "The location is no longer used."
            NULL -> null
        }

    override val display
        get() = when (this) {
            ACTIVE -> "Active"
            SUSPENDED -> "Suspended"
            INACTIVE -> "Inactive"
            NULL -> null
        }

    override val system
        get() = when (this) {
            ACTIVE, SUSPENDED, INACTIVE -> "http://hl7.org/fhir/location-status"
            NULL -> null
        }

    companion object {
        /**
         * Returns null for null or empty input and throws FhirParsingException for any other
         * unmatched string, such as "Active".
         */
        fun fromCode(codeString: String?): LocationStatus? {
            if (codeString == null || "" == codeString) return null
            if ("active" == codeString) return ACTIVE
            if ("suspended" == codeString) return SUSPENDED
            if ("inactive" == codeString) return INACTIVE
            throw FhirParsingException("Unknown LocationStatus code '$codeString'");
        }
    }
}
