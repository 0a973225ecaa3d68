/*
 * Holds one group member entry: a reference to the member entity, an optional period and an
 * inactive flag, plus an entity slot that is filled in after loading. Because entityTarget is
 * transient, it stays null after deserialization until resolveReferences is called with the bundle
 * that holds the referenced entry.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.base.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Period
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.BooleanType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Reference
import com.teltalio.fhir.kmm.shared.entity.resource.Resource
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.BooleanTypeSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A member entry of a group, referencing the member entity.
 */
@Serializable
class GroupMemberComponent constructor(
    @Serializable(SingleToListSerializer::class)
    override var extension: MutableList<Extension>? = null,
    var entity: Reference? = null,
    @Transient
    var entityTarget: Resource? = null,
    var period: Period? = null,
    @Serializable(BooleanTypeSerializer::class)
    var inactive: BooleanType? = null,
) : BackboneElement() {
    /**
     * When entity or its reference value is null, entityTarget is set to null, which overwrites
     * any earlier resolved value.
     */
    override fun resolveReferences(bundle: Bundle) {
        // Looks up the referenced entity in the bundle; fails if the entry is not a Resource.
        val id = entity?.reference?.value
        entityTarget = id?.let {
            val resource = bundle.getEntryWithId(it)
            // A null lookup result also fails the safe cast, so the exception is thrown and the
            // message reports the type as 'null'.
            resource as? Resource ?: throw FhirParsingException(
                "Resource with type '${resource?.let { entry -> entry::class.simpleName }}' and id '$it' cannot be cast to class ${Resource::class.simpleName}"
            )
        }
    }
}
