package com.teltalio.fhir.kmm.shared.entity.resource.base.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.BooleanType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.BooleanTypeSerializer
import kotlinx.serialization.Serializable

/**
 * Communication entry of a patient. The extension list accepts a single JSON object as well as an
 * array, and the preferred flag goes through its own boolean serializer rather than the default
 * one.
 */
@Serializable
class PatientCommunicationComponent(

    /**
     * May be used to represent additional information that is not part of the basic definition of the element. To make the use of extensions safe and manageable, there is a strict set of governance  applied to the definition and use of extensions. Though any implementer can define an extension, there is a set of requirements that SHALL be met as part of the definition of the extension.
     */
    @Serializable(with = SingleToListSerializer::class)
    override var extension: MutableList<Extension>? = null,

    /**
     * The ISO-639-1 alpha 2 code in lower case for the language, optionally followed by a hyphen and the ISO-3166-1 alpha 2 code for the region in upper case; e.g. "en" for English, or "en-US" for American English versus "en-EN" for England English.
     */
    val language: CodeableConcept? = null,

    /**
     * Indicates whether or not the patient prefers this language (over other languages he masters up a certain level).
     */
    @Serializable(with = BooleanTypeSerializer::class)
    val preferred: BooleanType? = null) : BackboneElement() {

    /**
     * Nothing here points to another resource, so there is nothing to look up in the bundle and
     * otherTarget-style fields are not needed.
     */
    override fun resolveReferences(bundle: Bundle) {
        // No references to resolve
    }
}
