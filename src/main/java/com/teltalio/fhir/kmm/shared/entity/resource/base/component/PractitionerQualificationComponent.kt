/*
 * Holds one qualification (identifiers, code, validity period, issuer reference) read through
 * kotlinx serialization, and links the issuer reference to an actual Organization afterwards.
 * Parsing fills the declared fields, then a later call to resolveReferences with the containing
 * bundle sets issuerTarget.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.base.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Identifier
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Period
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

/**
 * Because issuerTarget is Transient it is neither read nor written by serialization, so it stays
 * null until resolveReferences runs.
 */
@Serializable
class PractitionerQualificationComponent(

    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,

    /**
     * An identifier that applies to this person's qualification in this role.
     */
    @Serializable(with = SingleToListSerializer::class)
    val identifier: List<Identifier>? = null,
    /**
     * Coded representation of the qualification.
     */
    val code: CodeableConcept? = null,
    /**
     * Period during which the qualification is valid.
     */
    val period: Period? = null,
    /**
     * Organization that regulates and issues the qualification.
     */
    val issuer: Reference? = null,

    /**
     * The organization referenced by [issuer], resolved from a bundle.
     */
    @Transient
    var issuerTarget: Organization? = null

) : BackboneElement() {
    /**
     * Looks up the issuer's reference string in the bundle and requires the entry found to be an
     * Organization.
     */
    override fun resolveReferences(bundle: Bundle) {

        // If issuer, its reference or the reference value is null, let is skipped and issuerTarget
        // is reset to null, replacing any earlier value.
        this.issuerTarget = this.issuer?.reference?.value?.let {
            val resource: Resource? = getEntryWithId(bundle, it)
            // A missing entry and an entry of another type both fail the safe cast and throw; for
            // a missing entry the message shows null for type and id.
            resource as? Organization ?: throw FhirParsingException(
                "Resource with type '${resource?.resourceType}' and id '${resource?.id}' cannot be cast to class ${Organization::class}"
            )
        }
    }
}
