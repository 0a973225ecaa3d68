package com.teltalio.fhir.kmm.shared.entity.resource.financial.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Period
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.BooleanType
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
 * Serializable, yet partyTarget is Transient, so after decoding it stays null until
 * resolveReferences runs against the enclosing Bundle.
 */
@Serializable
public class GuarantorComponent constructor(

    @Serializable(with = SingleToListSerializer::class)
    /**
     * Extensions; a single extension is accepted as well as a list.
     */
    override var extension: List<Extension>? = null,

    /**
     * Party to be responsible for payable
     */
    public var party: Reference? = null,

    /**
     * Resolved target of [GuarantorComponent.party], filled by [resolveReferences]; not serialized.
     */
    @Transient
    public var partyTarget: Resource? = null,

    /**
     * Whether the guarantee is on hold
     */
    public var onHold: BooleanType? = null,

    /**
     * Period of the guarantee
     */
    public var period: Period? = null,


    ) : BackboneElement() {

    /**
     * Looks up party's reference string as an entry id in the bundle; when getEntryWithId returns
     * anything that is not a Resource, including no match, a FhirParsingException is thrown naming
     * that value and the id.
     */
    override fun resolveReferences(bundle: Bundle) {
        // Only a present reference is looked up; a missing or wrongly typed entry is an error
        val partyResource = this.party?.reference?.value?.let { id ->
            when (val entry = getEntryWithId(bundle, id)) {
                is Resource -> entry
                else -> throw FhirParsingException("Resource with type '$entry' and id '$id' cannot be cast to class ${Resource::class.java}")
            }
        }
        // Assigned unconditionally, so a null or absent party reference resets partyTarget to null
        // rather than keeping an earlier resolved value.
        this.partyTarget = partyResource
    }
}
