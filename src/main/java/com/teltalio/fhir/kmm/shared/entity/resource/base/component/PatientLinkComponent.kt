package com.teltalio.fhir.kmm.shared.entity.resource.base.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Reference
import com.teltalio.fhir.kmm.shared.entity.resource.Resource
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Link from this patient to another patient resource. The Reference is kept as parsed, while its
 * target is transient, never serialized, and filled only by resolveReferences.
 */
@Serializable
class PatientLinkComponent(

    /**
     * May be used to represent additional information that is not part of the basic definition of the element. To make the use of extensions safe and manageable, there is a strict set of governance  applied to the definition and use of extensions. Though any implementer can define an extension, there is a set of requirements that SHALL be met as part of the definition of the extension.
     */
    @Serializable(with = SingleToListSerializer::class)
    override var extension: MutableList<Extension>? = null,

    /**
     * The other patient resource that the link refers to.
     */
    val other: Reference? = null,

    /**
     *
     * The other patient resource that the link refers to.
     */
    @Transient
    var otherTarget: Resource? = null,

    /**
     * The type of link between this patient resource and another patient resource.
     */
    val type: Enumeration<LinkType>? = null) : BackboneElement() {

    /**
     * Leaves otherTarget null when other, its reference or its value is null; otherwise the
     * reference must name a bundle entry that is a Resource.
     */
    override fun resolveReferences(bundle: Bundle) {
        // Resolve the reference 'other'; an entry that cannot be resolved to a resource fails parsing
        otherTarget = other?.reference?.value?.let {
            // Looks up the entry whose id matches the reference string; it may be null when no
            // entry matches.
            val entry = bundle.getEntryWithId(it)
            // A missing entry or one that is not a Resource both throw; for a missing entry the
            // message shows type and id as null.
            entry as? Resource ?: throw FhirParsingException(
                "Resource with type '${entry?.let { found -> found::class.simpleName }}' and id '${entry?.id}' cannot be cast to class ${Resource::class.simpleName}"
            )
        }
    }
}
