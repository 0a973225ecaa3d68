/*
 * Lists the ways slices are told apart, as IFhirEnum constants each carrying code, display,
 * definition and code-system URI; the constant names are the codes in upper case. JSON strings
 * such as "pattern" decode through the matching @SerialName, and unknown strings fail.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.validation

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DiscriminatorType (override val code: String?, override val display: String?, override val definition: String?, override val system: String?) : IFhirEnum {
    @SerialName("value")
    VALUE("value", "Value", "The slices have different values in the nominated element.", "http://hl7.org/fhir/discriminator-type"),
    @SerialName("exists")
    EXISTS("exists", "Exists", "The slices are differentiated by the presence or absence of the nominated element.", "http://hl7.org/fhir/discriminator-type"),
    @SerialName("pattern")
    PATTERN("pattern", "Pattern", "The slices have different values in the nominated element, as determined by testing them against the applicable ElementDefinition.pattern[x].", "http://hl7.org/fhir/discriminator-type"),
    @SerialName("type")
    TYPE("type", "Type", "The slices are differentiated by type of the nominated element.", "http://hl7.org/fhir/discriminator-type"),
    @SerialName("profile")
    PROFILE("profile", "Profile", "The slices are differentiated by conformance of the nominated element to a specified profile.", "http://hl7.org/fhir/discriminator-type"),
    /**
     * NULL is last, at ordinal 5 after the five codes. All its properties are null, and its
     * constant name serves as its serial name.
     */
    NULL(null, null, null, null);
}
