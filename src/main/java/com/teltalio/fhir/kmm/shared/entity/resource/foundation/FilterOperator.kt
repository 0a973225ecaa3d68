/*
 * Enumerates the operators a value-set filter can apply to a code property, each an IFhirEnum
 * constant with code, display, definition and code-system URI. kotlinx.serialization matches JSON
 * strings against the @SerialName values, which repeat each code, so decoding "is-a" gives ISA.
 * Matching is exact by default, and an unlisted string fails to decode.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.foundation

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FilterOperator (override val code: String?, override val display: String?, override val definition: String?, override val system: String?) : IFhirEnum {
    /**
     * The code and serial name of EQUAL is the single character "=", not a word, so JSON carries
     * the symbol itself.
     */
    @SerialName("=")
    EQUAL("=", "Equals", "The specified property of the code equals the provided value.", "http://hl7.org/fhir/filter-operator"),
    @SerialName("is-a")
    ISA("is-a", "Is A (by subsumption)", "Includes all concept ids that have a transitive is-a relationship with the concept Id provided as the value, including the provided concept itself (include descendant codes and self).", "http://hl7.org/fhir/filter-operator"),
    @SerialName("descendent-of")
    DESCENDENTOF("descendent-of", "Descendent Of (by subsumption)", "Includes all concept ids that have a transitive is-a relationship with the concept Id provided as the value, excluding the provided concept itself (i.e. include descendant codes only).", "http://hl7.org/fhir/filter-operator"),
    @SerialName("is-not-a")
    ISNOTA("is-not-a", "Not (Is A) (by subsumption)", "The specified property of the code does not have an is-a relationship with the provided value.", "http://hl7.org/fhir/filter-operator"),
    @SerialName("regex")
    REGEX("regex", "Regular Expression", "The specified property of the code  matches the regex specified in the provided value.", "http://hl7.org/fhir/filter-operator"),
    /**
     * The definitions of IN and NOTIN describe the value as a comma-separated list; this enum only
     * names the operator and holds no logic that splits the value.
     */
    @SerialName("in")
    IN("in", "In Set", "The specified property of the code is in the set of codes or concepts specified in the provided value (comma separated list).", "http://hl7.org/fhir/filter-operator"),
    @SerialName("not-in")
    NOTIN("not-in", "Not in Set", "The specified property of the code is not in the set of codes or concepts specified in the provided value (comma separated list).", "http://hl7.org/fhir/filter-operator"),
    @SerialName("generalizes")
    GENERALIZES("generalizes", "Generalizes (by Subsumption)", "Includes all concept ids that have a transitive is-a relationship from the concept Id provided as the value, including the provided concept itself (i.e. include ancestor codes and self).", "http://hl7.org/fhir/filter-operator"),
    @SerialName("exists")
    EXISTS("exists", "Exists", "The specified property of the code has at least one value (if the specified value is true; if the specified value is false, then matches when the specified property of the code has no values).", "http://hl7.org/fhir/filter-operator"),
    NULL(null, null, null, null);
}
