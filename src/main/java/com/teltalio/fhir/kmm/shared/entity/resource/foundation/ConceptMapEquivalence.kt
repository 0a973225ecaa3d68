package com.teltalio.fhir.kmm.shared.entity.resource.foundation

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Values of the FHIR ConceptMap equivalence code system, each carrying its code, display text,
 * definition and system URL; NULL is the only entry with all four left null.
 */
@Serializable
enum class ConceptMapEquivalence(override val code: String? = null, override val display: String? = null, override val definition: String? = null, override val system: String? = null) : IFhirEnum {

    /**
     * The concepts are related to each other, and have at least some overlap in meaning, but the exact relationship is not known.
     */
    @SerialName("relatedto")
    RELATEDTO("relatedto", "Related To", "The concepts are related to each other, and have at least some overlap in meaning, but the exact relationship is not known.", "http://hl7.org/fhir/concept-map-equivalence"),

    /**
     * The definitions of the concepts mean the same thing (including when structural implications of meaning are considered) (i.e. extensionally identical).
     */
    @SerialName("equivalent")
    EQUIVALENT("equivalent", "Equivalent", "The definitions of the concepts mean the same thing (including when structural implications of meaning are considered) (i.e. extensionally identical).", "http://hl7.org/fhir/concept-map-equivalence"),

    /**
     * The definitions of the concepts are exactly the same (i.e. only grammatical differences) and structural implications of meaning are identical or irrelevant (i.e. intentionally identical).
     */
    @SerialName("equal")
    EQUAL("equal", "Equal", "The definitions of the concepts are exactly the same (i.e. only grammatical differences) and structural implications of meaning are identical or irrelevant (i.e. intentionally identical).", "http://hl7.org/fhir/concept-map-equivalence"),

    /**
     * The target mapping is wider in meaning than the source concept.
     */
    @SerialName("wider")
    WIDER("wider", "Wider", "The target mapping is wider in meaning than the source concept.", "http://hl7.org/fhir/concept-map-equivalence"),

    /**
     * The target mapping subsumes the meaning of the source concept (e.g. the source is-a target).
     */
    @SerialName("subsumes")
    SUBSUMES("subsumes", "Subsumes", "The target mapping subsumes the meaning of the source concept (e.g. the source is-a target).", "http://hl7.org/fhir/concept-map-equivalence"),

    /**
     * The target mapping is narrower in meaning than the source concept. The sense in which the mapping is narrower SHALL be described in the comments in this case, and applications should be careful when attempting to use these mappings operationally.
     */
    @SerialName("narrower")
    NARROWER("narrower", "Narrower", "The target mapping is narrower in meaning than the source concept. The sense in which the mapping is narrower SHALL be described in the comments in this case, and applications should be careful when attempting to use these mappings operationally.", "http://hl7.org/fhir/concept-map-equivalence"),

    /**
     * The target mapping specializes the meaning of the source concept (e.g. the target is-a source).
     */
    @SerialName("specializes")
    SPECIALIZES("specializes", "Specializes", "The target mapping specializes the meaning of the source concept (e.g. the target is-a source).", "http://hl7.org/fhir/concept-map-equivalence"),

    /**
     * The target mapping overlaps with the source concept, but both source and target cover additional meaning, or the definitions are imprecise and it is uncertain whether they have the same boundaries to their meaning. The sense in which the mapping is inexact SHALL be described in the comments in this case, and applications should be careful when attempting to use these mappings operationally.
     */
    @SerialName("inexact")
    INEXACT("inexact", "Inexact", "The target mapping overlaps with the source concept, but both source and target cover additional meaning, or the definitions are imprecise and it is uncertain whether they have the same boundaries to their meaning. The sense in which the mapping is inexact SHALL be described in the comments in this case, and applications should be careful when attempting to use these mappings operationally.", "http://hl7.org/fhir/concept-map-equivalence"),

    /**
     * There is no match for this concept in the target code system.
     */
    @SerialName("unmatched")
    UNMATCHED("unmatched", "Unmatched", "There is no match for this concept in the target code system.", "http://hl7.org/fhir/concept-map-equivalence"),

    /**
     * This is an explicit assertion that there is no mapping between the source and target concept.
     */
    @SerialName("disjoint")
    DISJOINT("disjoint", "Disjoint", "This is an explicit assertion that there is no mapping between the source and target concept.", "http://hl7.org/fhir/concept-map-equivalence"),

    /**
     * Placeholder without code, display, definition or system.
     */
    NULL;

    /**
     * Parsing goes through fromCode rather than valueOf, because the wire codes are lower-case and
     * differ from the constant names.
     */
    companion object {
        /**
         * Returns null for a null or empty code, the matching constant for a known code, and
         * throws for anything else. It never returns NULL, so the placeholder cannot come out of
         * parsing.
         */
        fun fromCode(codeString: String?): ConceptMapEquivalence? {
            // An absent or empty code counts as "no value" rather than an error, so callers must
            // handle a null result.
            if (codeString == null || "" == codeString) {
                return null
            }
            // Matching is exact and case-sensitive, so "RelatedTo" or " equal" falls through to
            // the exception.
            if ("relatedto" == codeString) {
                return RELATEDTO
            }
            if ("equivalent" == codeString) {
                return EQUIVALENT
            }
            if ("equal" == codeString) {
                return EQUAL
            }
            if ("wider" == codeString) {
                return WIDER
            }
            if ("subsumes" == codeString) {
                return SUBSUMES
            }
            if ("narrower" == codeString) {
                return NARROWER
            }
            if ("specializes" == codeString) {
                return SPECIALIZES
            }
            if ("inexact" == codeString) {
                return INEXACT
            }
            if ("unmatched" == codeString) {
                return UNMATCHED
            }
            if ("disjoint" == codeString) {
                return DISJOINT
            }
            // Any code not listed above, including a new code system value that was never added
            // here, fails parsing instead of being silently dropped.
            throw FhirParsingException("Unknown ConceptMapEquivalence code '$codeString'")
        }
    }
}
