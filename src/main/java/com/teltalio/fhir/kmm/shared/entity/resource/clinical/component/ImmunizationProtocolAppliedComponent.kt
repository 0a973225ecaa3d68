/*
 * Models a serializable backbone element for one protocol applied in an immunization, with
 * extension and targetDisease read through SingleToListSerializer. After parsing,
 * resolveReferences finds the authority reference in a bundle and stores the match in
 * authorityTarget, which is transient and so never serialized.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.PositiveIntType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Type
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Reference
import com.teltalio.fhir.kmm.shared.entity.resource.Resource
import com.teltalio.fhir.kmm.shared.entity.resource.base.Organization
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class ImmunizationProtocolAppliedComponent(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: MutableList<Extension>? = null,
    var series: StringType? = null,
    var authority: Reference? = null,
    @Transient
    var authorityTarget: Organization? = null,
    @Serializable(with = SingleToListSerializer::class)
    var targetDisease: MutableList<CodeableConcept>? = null,
    var doseNumber: Type? = null,
    var doseNumberString: StringType? = null,
    var doseNumberPositiveInt: PositiveIntType? = null,
    var seriesDoses: Type? = null,
) : BackboneElement() {


    /**
     * Call once the whole bundle is loaded; a null authority, reference or reference value leaves
     * authorityTarget null without error.
     */
    override fun resolveReferences(bundle: Bundle) {
        // Looks up the referenced authority in the bundle; it must be an Organization
        authorityTarget = authority?.let { authority ->
            var resource: Resource? = null
            val reference = authority.reference
            if (reference != null) {
                val id = reference.value
                if (id != null) {
                    resource = bundle.getEntryWithId(id)
                    // A null lookup result also fails this check, so the exception fires then too,
                    // reporting type and id as null.
                    if (resource !is Organization) {
                        throw FhirParsingException(
                            "Resource with type '${resource?.let { it::class.simpleName }}' and id '${resource?.id}' cannot be cast to class ${Organization::class.simpleName}"
                        )
                    }
                }
            }
            // This cast cannot fail, since resource is either still null or has passed the
            // Organization check above.
            resource as Organization?
        }
    }
}
