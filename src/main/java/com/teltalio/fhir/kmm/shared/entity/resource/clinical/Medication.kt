/*
 * Models a FHIR Medication resource as a serializable class that adds medication-specific fields
 * to the shared fields overridden from DomainResource. Serialized data holds the manufacturer only
 * as a Reference. Its resolved Organization lives in manufacturerTarget, which is not serialized
 * and stays null until resolveReferences is called with the Bundle that holds the referenced
 * entry. Callers must therefore resolve references after parsing and before reading
 * manufacturerTarget.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Identifier
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Ratio
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IdType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Meta
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Narrative
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Reference
import com.teltalio.fhir.kmm.shared.entity.resource.DomainResource
import com.teltalio.fhir.kmm.shared.entity.resource.Resource
import com.teltalio.fhir.kmm.shared.entity.resource.ResourceType
import com.teltalio.fhir.kmm.shared.entity.resource.base.Organization
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.component.MedicationBatchComponent
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.component.MedicationIngredientComponent
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.serializer.ResourceSerializer
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class Medication(
    override var id: IdType? = null,
    override var meta: Meta? = null,
    override var implicitRules: UriType? = null,
    override var language: CodeType? = null,
    override var resourceType: Enumeration<ResourceType> = Enumeration(
        ResourceType.Medication
    ),
    // Father
    override var text: Narrative? = null,
    // Father
    @Serializable(with = SingleToListSerializer::class)
    override var contained: List<@Serializable(with = ResourceSerializer::class) Resource>? = null,
    // Father
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,
    // Father
    @Serializable(with = SingleToListSerializer::class)
    override var modifierExtension: List<Extension>? = null,

    @Serializable(with = SingleToListSerializer::class)
    var identifier: List<Identifier>? = null,

    var code: CodeableConcept? = null,

    var status: Enumeration<MedicationStatus>? = null,

    var manufacturer: Reference? = null,

    @Transient
    var manufacturerTarget: Organization? = null,

    var form: CodeableConcept? = null,

    var amount: Ratio? = null,

    @Serializable(with = SingleToListSerializer::class)
    var ingredient: List<MedicationIngredientComponent>? = null,

    var batch: MedicationBatchComponent? = null,

    ) : DomainResource() {
    /**
     * Replaces manufacturerTarget with the Organization found in the bundle for the manufacturer
     * reference. If manufacturer, its reference or the reference value is null, the let block is
     * skipped and the target becomes null.
     */
    override fun resolveReferences(bundle: Bundle) {
        // Calling this again overwrites any earlier result, so a cleared reference also clears the
        // target.
        manufacturerTarget = manufacturer?.reference?.value?.let {
            // When no entry matches, resource is null, so the error message shows both the type
            // and the id as "null".
            val resource = getEntryWithId(bundle, it)
            // A referenced manufacturer that is missing or not an Organization is a parsing error
            resource as? Organization ?: throw FhirParsingException(
                "Resource with type '${resource?.resourceType}' and id '${resource?.id}' cannot be cast to class ${Organization::class}"
            )
        }
    }

}
