package com.teltalio.fhir.kmm.shared.entity.resource

import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Narrative

/**
 * Subclasses must supply all four members (the extension lists as List or MutableList), letting
 * each concrete resource attach its own serializer annotations.
 */
abstract class DomainResource : Resource() {

    abstract var text: Narrative?

    abstract var contained: List<com.teltalio.fhir.kmm.shared.entity.resource.Resource>?

    abstract val extension: List<Extension>?

    abstract val modifierExtension: List<Extension>?
}
