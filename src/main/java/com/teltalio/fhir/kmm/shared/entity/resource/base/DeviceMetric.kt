/*
 * Models a device metric as a serializable DomainResource whose plain fields map directly to its
 * serialized properties. The parent and source Reference fields each have a transient Device field
 * that is not serialized. That field stays null until resolveReferences is called with a Bundle
 * holding the referenced entries. Deserialize first, then resolve, before reading parentTarget or
 * sourceTarget.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.base

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Identifier
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Timing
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
import com.teltalio.fhir.kmm.shared.entity.resource.base.component.DeviceMetricCalibrationComponent
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class DeviceMetric : DomainResource() {
    override var id: IdType? = null
    override var meta: Meta? = null
    override var implicitRules: UriType? = null
    override var language: CodeType? = null
    /**
     * Defaults to DeviceMetric, so a newly built instance carries its resource type without any
     * setup.
     */
    override var resourceType: Enumeration<ResourceType> = Enumeration(ResourceType.DeviceMetric)
    override var text: Narrative? = null
    @Serializable(with = SingleToListSerializer::class)
    override var contained: List<Resource>? = null
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null
    @Serializable(with = SingleToListSerializer::class)
    override var modifierExtension: List<Extension>? = null
    @Serializable(with = SingleToListSerializer::class)
    var identifier: List<Identifier>? = null
    var type: CodeableConcept? = null
    var unit: CodeableConcept? = null
    var source: Reference? = null
    /**
     * Excluded from serialization; only resolveReferences fills it, from the entry that source
     * points to.
     */
    @Transient var sourceTarget: Device? = null
    var parent: Reference? = null
    @Transient var parentTarget: Device? = null
    var operationalStatus: Enumeration<DeviceMetricOperationalStatus>? = null
    var color: Enumeration<DeviceMetricColor>? = null
    var category: Enumeration<DeviceMetricCategory>? = null
    var measurementPeriod: Timing? = null
    @Serializable(with = SingleToListSerializer::class)
    var calibration: List<DeviceMetricCalibrationComponent>? = null

    // A referenced entry that is missing or not a Device is a parsing error
    override fun resolveReferences(bundle: Bundle) {
        // If parent, its reference or the reference value is null, let is skipped and parentTarget
        // becomes null, which clears any earlier resolved target.
        parentTarget = parent?.reference?.value?.let {
            val entry = bundle.getEntryWithId(it)
            // The as? cast gives null both for a missing entry and for a non-Device one, so a
            // missing entry yields a message with type 'null' and id 'null'.
            entry as? Device ?: throw FhirParsingException(
                "Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${Device::class.simpleName}"
            )
        }
        // Resolved after parent, so a failure there throws before this line runs and leaves
        // sourceTarget at its old value.
        sourceTarget = source?.reference?.value?.let {
            val entry = bundle.getEntryWithId(it)
            entry as? Device ?: throw FhirParsingException(
                "Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${Device::class.simpleName}"
            )
        }
    }
}
