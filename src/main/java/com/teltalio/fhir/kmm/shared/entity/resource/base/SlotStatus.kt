/*
 * Represents the five slot status codes as enum constants that report their code, definition,
 * display text and code system, all five sharing one system, while NULL reports null for each.
 * fromCode parses an incoming code, and the SerialName on each real constant matches its code, so
 * the string the serializer writes is the one fromCode accepts.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.base

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SlotStatus : IFhirEnum {

    @SerialName("busy")
    BUSY,

    @SerialName("free")
    FREE,

    @SerialName("busy-unavailable")
    BUSYUNAVAILABLE,

    @SerialName("busy-tentative")
    BUSYTENTATIVE,

    @SerialName("entered-in-error")
    ENTEREDINERROR,

    /**
     * Carries no SerialName and appears in no fromCode branch, so fromCode never produces it and
     * kotlinx serialization handles it under the name NULL.
     */
    NULL;

    /**
     * Each string here must stay equal to the constant's SerialName and to its fromCode branch, or
     * serialized and parsed forms disagree.
     */
    override val code
        get() = when (this) {
            BUSY -> "busy"
            FREE -> "free"
            BUSYUNAVAILABLE -> "busy-unavailable"
            BUSYTENTATIVE -> "busy-tentative"
            ENTEREDINERROR -> "entered-in-error"
            NULL -> null
        }

    override val definition
        get() = when (this) {
            BUSY -> "Indicates that the time interval is busy because one  or more events have been scheduled for that interval."
            FREE -> "Indicates that the time interval is free for scheduling."
            BUSYUNAVAILABLE -> "Indicates that the time interval is busy and that the interval cannot be scheduled."
            BUSYTENTATIVE -> "Indicates that the time interval is busy because one or more events have been tentatively scheduled for that interval."
            ENTEREDINERROR -> "This instance should not have been part of this patient's medical record."
            NULL -> null
        }

    override val display
        get() = when (this) {
            BUSY -> "Busy"
            FREE -> "Free"
            BUSYUNAVAILABLE -> "Busy (Unavailable)"
            BUSYTENTATIVE -> "Busy (Tentative)"
            ENTEREDINERROR -> "Entered in error"
            NULL -> null
        }

    override val system
        get() = when (this) {
            BUSY, FREE, BUSYUNAVAILABLE, BUSYTENTATIVE, ENTEREDINERROR -> "http://hl7.org/fhir/slotstatus"
            NULL -> null
        }

    companion object {
        /**
         * Each branch uses whole-string equality, so "busy-unavailable" reaches its own branch
         * rather than matching "busy"; null or "" return null and any unknown code throws
         * FhirParsingException.
         */
        fun fromCode(codeString: String?): SlotStatus? {
            if (codeString == null || "" == codeString)
                return null
            if ("busy" == codeString)
                return BUSY
            if ("free" == codeString)
                return FREE
            if ("busy-unavailable" == codeString)
                return BUSYUNAVAILABLE
            if ("busy-tentative" == codeString)
                return BUSYTENTATIVE
            if ("entered-in-error" == codeString)
                return ENTEREDINERROR
            throw FhirParsingException("Unknown SlotStatus code '$codeString'");
        }
    }
}
