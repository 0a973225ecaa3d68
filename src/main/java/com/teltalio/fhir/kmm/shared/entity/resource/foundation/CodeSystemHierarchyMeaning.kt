/*
 * Lists the meanings a code system's concept hierarchy can carry and gives each one its system
 * URI, definition, display text and code through getters that switch on the constant. The NULL
 * constant answers null for all four. The code strings match the @SerialName values, so
 * kotlinx.serialization and fromCode both read and write the same hyphenated text. fromCode turns
 * a code string back into a constant.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.foundation

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class CodeSystemHierarchyMeaning : IFhirEnum {
	@SerialName("grouped-by")
	GROUPEDBY,
	@SerialName("is-a")
	ISA,
	@SerialName("part-of")
	PARTOF,
	@SerialName("classified-with")
	CLASSIFIEDWITH,

    NULL;
	/**
	 * All four real constants share one system URI. Only NULL differs, giving null.
	 */
	override val system: String? get() {
        return when(this) {
            GROUPEDBY -> "http://hl7.org/fhir/codesystem-hierarchy-meaning"
            ISA -> "http://hl7.org/fhir/codesystem-hierarchy-meaning"
            PARTOF -> "http://hl7.org/fhir/codesystem-hierarchy-meaning"
            CLASSIFIEDWITH -> "http://hl7.org/fhir/codesystem-hierarchy-meaning"
            NULL -> null
        }
    }

	override val definition: String? get() {
        return when(this) {
            GROUPEDBY -> "No particular relationship between the concepts can be assumed, except what can be determined by inspection of the definitions of the elements (possible reasons to use this: importing from a source where this is not defined, or where various parts of the hierarchy have different meanings)."
            ISA -> "A hierarchy where the child concepts have an IS-A relationship with the parents - that is, all the properties of the parent are also true for its child concepts. Not that is-a is a property of the concepts, so additional subsumption relationships may be defined using properties or the [subsumes](extension-codesystem-subsumes.html) extension."
            PARTOF -> "Child elements list the individual parts of a composite whole (e.g. body site)."
            CLASSIFIEDWITH -> "Child concepts in the hierarchy may have only one parent, and there is a presumption that the code system is a \"closed world\" meaning all things must be in the hierarchy. This results in concepts such as \"not otherwise classified.\"."
            NULL -> null
        }
    }

	override val display: String? get() {
        return when(this) {
            GROUPEDBY -> "Grouped By"
            ISA -> "Is-A"
            PARTOF -> "Part Of"
            CLASSIFIEDWITH -> "Classified With"
            NULL -> null
        }
    }

	override val code: String? get() {
        return when(this) {
            GROUPEDBY -> "grouped-by"
            ISA -> "is-a"
            PARTOF -> "part-of"
            CLASSIFIEDWITH -> "classified-with"
            NULL -> null
        }
    }

    companion object {

		/**
		 * Null or empty input returns Kotlin null, not the NULL constant. Any other text with no
		 * exact, case-sensitive match throws FhirParsingException. For example, "is-a" gives ISA,
		 * while "Is-A" or " is-a" throws.
		 */
		fun fromCode(codeString: String?): CodeSystemHierarchyMeaning? {
            if (codeString == null || codeString.isEmpty()) {
                return null;
            }

            return when(codeString) {
                "grouped-by" -> GROUPEDBY;
                "is-a" -> ISA;
                "part-of" -> PARTOF;
                "classified-with" -> CLASSIFIEDWITH;
                else -> throw FhirParsingException("Unknown CodeSystemHierarchyMeaning code '$codeString'");
            }
        }

    }
}
