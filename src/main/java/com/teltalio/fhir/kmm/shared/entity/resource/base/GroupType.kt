/*
 * Names the kinds of resource a group can contain, as a serializable enum. Each constant's code,
 * also used as its @SerialName, is paired with a display, a definition and a shared system URI,
 * and NULL holds no values.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.base

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding "practitioner" yields PRACTITIONER. The definitions of PERSON and ANIMAL use escaped
 * quotes, so their definition strings hold literal quotation marks.
 */
@Serializable
enum class GroupType (override val code: String?, override val display: String?, override val definition: String?, override val system: String?) : IFhirEnum {
    @SerialName("person")
    PERSON("person", "Person", "Group contains \"person\" Patient resources.", "http://hl7.org/fhir/group-type"),
    @SerialName("animal")
    ANIMAL("animal", "Animal", "Group contains \"animal\" Patient resources.", "http://hl7.org/fhir/group-type"),
    @SerialName("practitioner")
    PRACTITIONER("practitioner", "Practitioner", "Group contains healthcare practitioner resources (Practitioner or PractitionerRole).", "http://hl7.org/fhir/group-type"),
    @SerialName("device")
    DEVICE("device", "Device", "Group contains Device resources.", "http://hl7.org/fhir/group-type"),
    @SerialName("medication")
    MEDICATION("medication", "Medication", "Group contains Medication resources.", "http://hl7.org/fhir/group-type"),
    @SerialName("substance")
    SUBSTANCE("substance", "Substance", "Group contains Substance resources.", "http://hl7.org/fhir/group-type"),
    NULL(null, null, null, null);
}
