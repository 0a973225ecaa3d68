/*
 * Models a FHIR RelatedPerson resource that kotlinx.serialization reads and writes, with every
 * list field going through SingleToListSerializer. After decoding, a caller passes the enclosing
 * Bundle to resolveReferences. That call looks up the patient reference in the bundle, stores the
 * matching Patient in patientTarget, and then lets each communication component resolve its own
 * references against the same bundle.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.base

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Address
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Attachment
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.ContactPoint
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.HumanName
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Identifier
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Period
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.BooleanType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DateType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IdType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Meta
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Narrative
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Reference
import com.teltalio.fhir.kmm.shared.entity.resource.DomainResource
import com.teltalio.fhir.kmm.shared.entity.resource.Resource
import com.teltalio.fhir.kmm.shared.entity.resource.ResourceType
import com.teltalio.fhir.kmm.shared.entity.resource.base.component.RelatedPersonCommunicationComponent
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.AdministrativeGender
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class RelatedPerson (
    override var id: IdType? = null,
    override var meta: Meta? = null,
    override var implicitRules: UriType? = null,
    override var language: CodeType? = null,
    override var resourceType: Enumeration<ResourceType> = Enumeration(ResourceType.RelatedPerson),
    override var text: Narrative? = null,
    @Serializable(with = SingleToListSerializer::class)
    override var contained: List<Resource>? = null,
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,
    @Serializable(with = SingleToListSerializer::class)
    override var modifierExtension: List<Extension>? = null,
    @Serializable(with = SingleToListSerializer::class)
    val identifier: List<Identifier>? = null,
    val active: BooleanType? = null,
    val patient: Reference? = null,
    @Transient
    var patientTarget: Patient? = null,
    @Serializable(with = SingleToListSerializer::class)
    val relationship: List<CodeableConcept>? = null,
    @Serializable(with = SingleToListSerializer::class)
    val name: List<HumanName>? = null,
    @Serializable(with = SingleToListSerializer::class)
    val telecom: List<ContactPoint>? = null,
    val gender: Enumeration<AdministrativeGender>? = null,
    val birthDate: DateType? = null,
    @Serializable(with = SingleToListSerializer::class)
    val address: List<Address>? = null,
    @Serializable(with = SingleToListSerializer::class)
    val photo: List<Attachment>? = null,
    val period: Period? = null,
    @Serializable(with = SingleToListSerializer::class)
    val communication: List<RelatedPersonCommunicationComponent>? = null
) : DomainResource() {

    // Must run after the bundle's entries are available. Calling it again re-resolves and
    // overwrites patientTarget.
    override fun resolveReferences(bundle: Bundle) {
        // The lookup is skipped when patient, its reference or its value is null, which leaves
        // resource null.
        val resource = patient?.reference?.value?.let { reference ->
            val entry = bundle.getEntryWithId(reference)
            // When the entry is missing, the safe cast yields null and the elvis throws, so the
            // message reads type 'null' and id 'null'. An entry of any other class also throws.
            // Either way, the throw happens before patientTarget or any communication is touched.
            entry as? Patient?
                ?: throw FhirParsingException(
                    "Resource with type '${entry?.let { it::class.simpleName }}' and " +
                            "id '${entry?.id?.value}' cannot be cast to class ${Patient::class.java}"
                )
        }
        // Assigned unconditionally, so a resource without a patient reference clears any earlier
        // target.
        patientTarget = resource
        // A null communication list is skipped. Components are resolved in list order against the
        // same bundle.
        communication?.forEach {
            it.resolveReferences(bundle)
        }
    }
}
