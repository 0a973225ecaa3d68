package com.teltalio.fhir.kmm.shared.entity.resource.foundation.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Period
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Reference
import com.teltalio.fhir.kmm.shared.entity.resource.Resource
import com.teltalio.fhir.kmm.shared.entity.resource.base.Patient
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The targets are transient, so they are never serialized and stay null after decoding until
 * resolveReferences is called with the enclosing bundle.
 */
@Serializable 
class DocumentReferenceContextComponent(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,

    /** Describes the clinical encounter or type of care this documentation is associated with. */
    @Serializable(with = SingleToListSerializer::class)
    val encounter: List<Reference>? = null,

    @Transient
    var encounterTarget: List<Resource>? = null,

    /** This list of codes represents the main clinical acts, such as a colonoscopy or an appendectomy, being documented. In some cases, the event is inherent in the type Code, such as a "History and Physical Report" in which the procedure being documented is necessarily a "History and Physical" act. An event can further specialize the act inherent in the type, such as where it is simply "Procedure Report" and the procedure was a "colonoscopy". If one or more event codes are included, they shall not conflict with the values inherent in the class or type elements as such a conflict would create an ambiguous situation. This short list of codes SHOULD not exceed 2-3 event codes. Specific event codes can be included here or under details in Procedure.code or as PertinentInformation. */
    @Serializable(with = SingleToListSerializer::class)
    val event: List<CodeableConcept>? = null,

    /** The time period over which the service that is described by the document was provided. */
    val period: Period? = null,

    /** The kind of facility where the patient was seen. */
    val facilityType: CodeableConcept? = null,

    /** This property may convey specifics about the practice setting where the content was created, often reflecting the clinical specialty. */
    val practiceSetting: CodeableConcept? = null,

    /** The Patient Information as known when the document was published. May be a reference to a version specific, or contained. */
    val sourcePatientInfo: Reference? = null,

    @Transient
    var sourcePatientInfoTarget: Patient? = null,

    /** Related identifiers or resources associated with the DocumentReference. */
    @Serializable(with = SingleToListSerializer::class)
    var related: List<Reference>? = null,

    @Transient
    var relatedTarget: List<Resource>? = null


) : BackboneElement() {

    // Resolves the references against the bundle entries; a referenced id without a matching entry of the expected type fails.
    override fun resolveReferences(bundle: Bundle) {
        // References without a reference string are dropped by mapNotNull, so encounterTarget can
        // be shorter than encounter and its indexes need not line up; an empty encounter list
        // gives an empty target list, and a null one gives null.
        encounterTarget = encounter?.mapNotNull {
            it.reference?.value?.let { id ->
                val entry = getEntryWithId(bundle, id)
                // Because entry is nullable, an id with no matching bundle entry also fails this
                // check, so the message then reports null for both type and id.
                if (entry !is Resource) {
                    throw FhirParsingException("Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${Resource::class}")
                }
                entry
            }
        }

        // A sourcePatientInfo with no reference string leaves sourcePatientInfoTarget null rather
        // than failing; only a referenced id whose entry is missing or is not a Patient throws.
        sourcePatientInfoTarget = sourcePatientInfo?.reference?.value?.let { id ->
            val entry = getEntryWithId(bundle, id)
            if (entry !is Patient) {
                throw FhirParsingException("Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${Patient::class}")
            }
            entry
        }

        // Same rules as encounter: entries lacking a reference string are skipped, any unresolved
        // id throws, and order follows the related list for the entries that remain.
        relatedTarget = related?.mapNotNull {
            it.reference?.value?.let { id ->
                val entry = getEntryWithId(bundle, id)
                if (entry !is Resource) {
                    throw FhirParsingException("Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${Resource::class}")
                }
                // Smart-cast to Resource after the check, so the list holds the bundle's own entry
                // objects.
                entry
            }
        }
    }
}
