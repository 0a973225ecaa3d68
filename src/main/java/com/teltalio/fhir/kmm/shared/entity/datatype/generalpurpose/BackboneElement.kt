package com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Element
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable

/**
 *  Base definition for all elements that are defined inside a resource - but not those in a data type.
 */
@Serializable
abstract class BackboneElement : Element() {
    /**
     * May be used to represent additional information that is not part of the basic definition of the element and that modifies the understanding of the element in which it is contained or the understanding of the containing element's descendants. Usually modifier elements provide negation or qualification. To make the use of extensions safe and manageable, there is a strict set of governance applied to the definition and use of extensions. Though any implementer is allowed to define an extension, there is a set of requirements that SHALL be met as part of the definition of the extension. Applications processing a resource are required to check for modifier extensions.
     *
     * Modifier extensions SHALL NOT change the meaning of any elements on Resource or DomainResource (including cannot change the meaning of modifierExtension itself).
     */
    @Serializable(with = SingleToListSerializer::class) open var modifierExtension: List<Extension>? = null

    /**
     * Each subclass decides how its own references are looked up in the given bundle, so this runs
     * after the whole bundle is decoded. A reference that cannot be found in the bundle must be
     * dealt with by the subclass, because this base class gives no default behaviour for it.
     */
    abstract fun resolveReferences(bundle: Bundle)
}
