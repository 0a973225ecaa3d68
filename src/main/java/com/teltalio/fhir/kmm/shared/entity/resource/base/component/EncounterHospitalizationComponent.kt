package com.teltalio.fhir.kmm.shared.entity.resource.base.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Identifier
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Reference
import com.teltalio.fhir.kmm.shared.entity.resource.Resource
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The HospitalizationComponent backbone resource.
 *
 * @property extension list of [extensions][Extension].
 * @property preAdmissionIdentifier [Identifier] that uniquely identifies the pre-admission.
 * @property origin The location/organization from which the patient came before admission
 * @property originTarget the [Resource] referenced by [origin]; not serialized.
 * @property admitSource from where the patient was admitted.
 * @property reAdmission Indicates that this encounter is directly related to a prior encounter,
 *   often because this encounter is a re-admission to a hospital that occurred some short time period
 *   after a previous encounter.
 * @property dietPreference Diet preferences reported by the patient.
 * @property specialCourtesy Special courtesies (VIP, board member).
 * @property specialArrangement Wheelchair, translator, stretcher, etc.
 * @property destination Location/organization to which the patient is discharged.
 * @property destinationTarget the [Resource] referenced by [destination]; not serialized.
 * @property dischargeDisposition category or kind of location after discharge.
 */
@Serializable
public class EncounterHospitalizationComponent(
    @Serializable(SingleToListSerializer::class) override var extension: MutableList<Extension>? = null,
    public var preAdmissionIdentifier: Identifier? = null,
    public var origin: Reference? = null,
    @Transient public var originTarget: Resource? = null,
    public var admitSource: CodeableConcept? = null,
    public var reAdmission: CodeableConcept? = null,
    @Serializable(SingleToListSerializer::class) public var dietPreference: MutableList<CodeableConcept>? = null,
    @Serializable(SingleToListSerializer::class) public var specialCourtesy: MutableList<CodeableConcept>? = null,
    @Serializable(SingleToListSerializer::class)
    public var specialArrangement: MutableList<CodeableConcept>? = null,
    public var destination: Reference? = null,
    @Transient public var destinationTarget: Resource? = null,
    public var dischargeDisposition: CodeableConcept? = null,
) : BackboneElement() {

    /**
     * Resolves [destination] into [destinationTarget] and [origin] into [originTarget].
     *
     * @param bundle [Bundle] containing all resources from the current parsing process.
     * @throws FhirParsingException if the referenced entry is not a [Resource].
     */
    override fun resolveReferences(bundle: Bundle): Unit {
        // Destination is resolved first, then origin below. A missing
        // destination, reference or reference value leaves destinationTarget null instead of
        // throwing.
        destinationTarget = destination?.reference?.value?.let { id ->
            val entry = bundle.getEntryWithId(id)
            // An id with no entry in the bundle also fails this check, because a null entry is not
            // a Resource. The message then reports the type as 'null', so an absent reference and
            // a wrong-typed one raise the same exception.
            if (entry !is Resource) {
                // Throwing stops resolution, and destinationTarget keeps whatever value it had
                // before this call.
                throw FhirParsingException(
                    "Resource with type '${entry?.let { it::class.simpleName }}' and id '$id' cannot be cast to class ${Resource::class.simpleName}"
                )
            }
            // The earlier type check smart-casts entry to Resource, so it can be assigned to
            // destinationTarget without an explicit cast.
            entry
        }
        originTarget = origin?.reference?.value?.let { bundle.getEntryWithId(it) }
    }
}
