/*
 * Models a FHIR-style Account resource as a serializable class. List fields are encoded with
 * SingleToListSerializer, and transient target fields hold resolved references. After
 * deserialization, resolveReferences fills ownerTarget, partOfTarget and subjectTarget by looking
 * up reference strings in a Bundle. It then passes the same bundle to each coverage and guarantor
 * component. The target fields are not serialized, so they stay null until resolveReferences is
 * called.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.financial

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Identifier
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Period
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IdType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Meta
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Narrative
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Reference
import com.teltalio.fhir.kmm.shared.entity.resource.DomainResource
import com.teltalio.fhir.kmm.shared.entity.resource.Resource
import com.teltalio.fhir.kmm.shared.entity.resource.ResourceType
import com.teltalio.fhir.kmm.shared.entity.resource.base.Organization
import com.teltalio.fhir.kmm.shared.entity.resource.financial.component.CoverageComponent
import com.teltalio.fhir.kmm.shared.entity.resource.financial.component.GuarantorComponent
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Account
 * <p>
 * A financial tool for tracking value accrued for a particular purpose.
 * </p>
 */
@Serializable
class Account : DomainResource() {

    override var id: IdType? = null

    override var meta: Meta? = null

    override var implicitRules: UriType? = null

    override var language: CodeType? = null

    /**
     * Defaults to ResourceType.Account, so a newly built instance carries its own type without the
     * caller setting it.
     */
    override var resourceType: Enumeration<ResourceType> = Enumeration(ResourceType.Account)

    override var text: Narrative? = null

    @Serializable(with = SingleToListSerializer::class)
    override var contained: List<Resource>? = null

    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null

    @Serializable(with = SingleToListSerializer::class)
    override var modifierExtension: List<Extension>? = null

    @Serializable(with = SingleToListSerializer::class)
    var identifier: List<Identifier>? = null

    var status: Enumeration<AccountStatus>? = null

    var type: CodeableConcept? = null

    var name: StringType? = null

    @Serializable(with = SingleToListSerializer::class)
    var subject: List<Reference>? = null

    @Transient
    var subjectTarget: List<Resource>? = null

    var servicePeriod: Period? = null

    @Serializable(with = SingleToListSerializer::class)
    var coverage: List<CoverageComponent>? = null

    var owner: Reference? = null

    /**
     * Set from owner by resolveReferences; stays null when owner or its reference value is null.
     */
    @Transient
    var ownerTarget: Organization? = null

    var description: StringType? = null

    @Serializable(with = SingleToListSerializer::class)
    var guarantor: List<GuarantorComponent>? = null

    var partOf: Reference? = null

    /**
     * Holds the parent Account found through partOf, which may be another Account entry in the
     * same bundle.
     */
    @Transient
    var partOfTarget: Account? = null

    // Looks up the referenced resources in the bundle; a referenced entry of the wrong type fails parsing.
    override fun resolveReferences(bundle: Bundle) {
        // A null lookup result also fails the type check, so a reference the bundle lookup cannot
        // match throws instead of leaving the target null.
        ownerTarget = owner?.reference?.value?.let {
            val entry = bundle.getEntryWithId(it)
            if (entry !is Organization) {
                throw FhirParsingException(
                    "Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${Organization::class.simpleName}"
                )
            }
            entry
        }
        // Targets are assigned one after another, so if this lookup throws, ownerTarget has
        // already been set and the object is left partly resolved.
        partOfTarget = partOf?.reference?.value?.let {
            val entry = bundle.getEntryWithId(it)
            if (entry !is Account) {
                throw FhirParsingException(
                    "Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${Account::class.simpleName}"
                )
            }
            entry
        }
        // mapNotNull drops subjects with no reference value, so positions may not line up: three
        // subjects where the middle one lacks a reference give a two-element subjectTarget.
        subjectTarget = subject?.mapNotNull { element ->
            element.reference?.value?.let {
                val entry = bundle.getEntryWithId(it)
                // Any entry that is a Resource passes, so only a null lookup result reaches this
                // throw.
                if (entry !is Resource) {
                    throw FhirParsingException(
                        "Resource with type '${entry?.resourceType}' and id '${entry?.id}' cannot be cast to class ${Resource::class.simpleName}"
                    )
                }
                entry
            }
        }
        // Components resolve against the same bundle after the account's own references, and any
        // exception they throw propagates out of this method.
        coverage?.forEach { it.resolveReferences(bundle) }
        guarantor?.forEach { it.resolveReferences(bundle) }
    }
}
