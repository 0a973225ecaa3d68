package com.teltalio.fhir.kmm.shared.entity.resource.validation

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Kinds of structure definition. The wire codes use hyphens ("primitive-type", "complex-type")
 * while the constants drop them. Each SerialName, getCode() result and fromCode() literal must
 * stay in step, or values written by one path fail in the other.
 */
@Serializable
enum class StructureDefinitionKind : IFhirEnum {
    /**
     * A primitive type that has a value and an extension. These can be used throughout complex datatype, Resource and extension definitions. Only the base specification can define primitive types.
     */
    @SerialName("primitive-type")
    PRIMITIVETYPE,

    /**
     * A  complex structure that defines a set of data elements that is suitable for use in 'resources'. The base specification defines a number of complex types, and other specifications can define additional types. These structures do not have a maintained identity.
     */
    @SerialName("complex-type")
    COMPLEXTYPE,

    /**
     * A 'resource' - a directed acyclic graph of elements that aggregrates other types into an identifiable entity. The base FHIR resources are defined by the FHIR specification itself but other 'resources' can be defined in additional specifications (though these will not be recognised as 'resources' by the FHIR specification (i.e. they do not get end-points etc, or act as the targets of references in FHIR defined resources - though other specificatiosn can treat them this way).
     */
    @SerialName("resource")
    RESOURCE,

    /**
     * A pattern or a template that is not intended to be a real resource or complex type.
     */
    @SerialName("logical")
    LOGICAL,

    /**
     * NULL stands for "no value" and returns null from every getter. Since fromCode() maps null
     * and empty input to a Kotlin null, NULL only appears when code sets it directly.
     */
    NULL;

    override val code: String? get() = when (this) {
        PRIMITIVETYPE -> "primitive-type"
        COMPLEXTYPE -> "complex-type"
        RESOURCE -> "resource"
        LOGICAL -> "logical"
        NULL -> null
    }

    /**
     * Definitions repeat the KDoc text on each constant word for word, spelling included. Editing
     * one without the other lets the two drift apart.
     */
    override val definition: String? get() = when (this) {
        PRIMITIVETYPE -> "A primitive type that has a value and an extension. These can be used throughout complex datatype, Resource and extension definitions. Only the base specification can define primitive types."
        COMPLEXTYPE -> "A  complex structure that defines a set of data elements that is suitable for use in 'resources'. The base specification defines a number of complex types, and other specifications can define additional types. These structures do not have a maintained identity."
        RESOURCE -> "A 'resource' - a directed acyclic graph of elements that aggregrates other types into an identifiable entity. The base FHIR resources are defined by the FHIR specification itself but other 'resources' can be defined in additional specifications (though these will not be recognised as 'resources' by the FHIR specification (i.e. they do not get end-points etc, or act as the targets of references in FHIR defined resources - though other specificatiosn can treat them this way)."
        LOGICAL -> "A pattern or a template that is not intended to be a real resource or complex type."
        NULL -> null
    }

    override val display: String? get() = when (this) {
        PRIMITIVETYPE -> "Primitive Data Type"
        COMPLEXTYPE -> "Complex Data Type"
        RESOURCE -> "Resource"
        LOGICAL -> "Logical"
        NULL -> null
    }

    /**
     * All four real kinds share one system, so adding a constant means adding it to this branch as
     * well. Otherwise the exhaustive when stops compiling.
     */
    override val system: String? get() = when (this) {
        PRIMITIVETYPE, COMPLEXTYPE, RESOURCE, LOGICAL -> "http://hl7.org/fhir/structure-definition-kind"
        NULL -> null
    }

    companion object {
        /**
         * Factory method to get the enum value from string
         * @param codeString The string representation of the enum value
         * @return The corresponding enum value
         * @throws FhirParsingException if the string doesn't match any enum value
         */
        fun fromCode(codeString: String?): StructureDefinitionKind? = when {
            // A null or empty string returns null before any comparison. A hyphen-less form such
            // as "primitivetype" matches nothing and throws FhirParsingException with the
            // offending text in the message.
            codeString.isNullOrEmpty() -> null
            "primitive-type" == codeString -> PRIMITIVETYPE
            "complex-type" == codeString -> COMPLEXTYPE
            "resource" == codeString -> RESOURCE
            "logical" == codeString -> LOGICAL
            else -> throw FhirParsingException("Unknown StructureDefinitionKind code '$codeString'")
        }
    }
}
