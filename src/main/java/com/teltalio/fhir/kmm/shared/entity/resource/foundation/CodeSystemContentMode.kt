/*
 * Enumerates the content modes of a code system resource, giving each its code, system URI,
 * definition and display text through IFhirEnum getters. Serialization uses the @SerialName
 * strings, which are the same as the values of code, and fromCode parses a string back to a
 * constant. NULL is a placeholder with no serial name, and all its getters return null.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.foundation

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CodeSystemContentMode : IFhirEnum {

    @SerialName("not-present")
    NOTPRESENT,

    @SerialName("example")
    EXAMPLE,

    @SerialName("fragment")
    FRAGMENT,

    @SerialName("complete")
    COMPLETE,

    @SerialName("supplement")
    SUPPLEMENT,

    /**
     * fromCode throws on "NULL", so this constant is reached only by direct use or by decoding its
     * plain name.
     */
    NULL;

    override val code: String?
        get() =
            when (this) {
                NOTPRESENT -> "not-present"
                EXAMPLE -> "example"
                FRAGMENT -> "fragment"
                COMPLETE -> "complete"
                SUPPLEMENT -> "supplement"
                NULL -> null
            }
    /**
     * Shared URI for the five real modes.
     */
    override val system: String?
        get() =
            when (this) {
                NULL -> null
                else -> "http://hl7.org/fhir/codesystem-content-mode"
            }
    override val definition: String?
        get() =
            when (this) {
                NOTPRESENT ->
                    "None of the concepts defined by the code system are included in the code system resource."
                EXAMPLE ->
                    "A few representative concepts are included in the code system resource. There is no useful intent in the subset choice and there's no process to make it workable: it's not intended to be workable."
                FRAGMENT ->
                    "A subset of the code system concepts are included in the code system resource. This is a curated subset released for a specific purpose under the governance of the code system steward, and that the intent, bounds and consequences of the fragmentation are clearly defined in the fragment or the code system documentation. Fragments are also known as partitions."
                COMPLETE ->
                    "All the concepts defined by the code system are included in the code system resource."
                SUPPLEMENT ->
                    "The resource doesn't define any new concepts; it just provides additional designations and properties to another code system."
                NULL -> null
            }

    /**
     * Display text is for people and differs from code; for example, NOTPRESENT shows "Not
     * Present" but codes as "not-present".
     */
    override val display: String?
        get() =
            when (this) {
                NOTPRESENT -> "Not Present"
                EXAMPLE -> "Example"
                FRAGMENT -> "Fragment"
                COMPLETE -> "Complete"
                SUPPLEMENT -> "Supplement"
                NULL -> null
            }

    companion object {
        /**
         * Exact string match: "not-present" yields NOTPRESENT, while "notpresent" or "Not Present"
         * throws.
         */
        fun fromCode(codeString: String?): CodeSystemContentMode? {
            if (codeString != null && codeString != "") {
                if (codeString == "not-present") {
                    return NOTPRESENT
                } else if (codeString == "example") {
                    return EXAMPLE
                } else if (codeString == "fragment") {
                    return FRAGMENT
                } else if (codeString == "complete") {
                    return COMPLETE
                } else if (codeString == "supplement") {
                    return SUPPLEMENT
                } else {
                    // Unknown non-empty codes fail rather than map to NULL.
                    throw FhirParsingException(
                        "Unknown CodeSystemContentMode code '" + codeString + "'")
                }
            } else {
                // Null and empty strings are treated alike, as no code.
                return null
            }
        }
    }
}
