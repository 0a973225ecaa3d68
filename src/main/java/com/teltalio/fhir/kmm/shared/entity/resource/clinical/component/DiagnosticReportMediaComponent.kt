/*
 * Models one media entry of a diagnostic report: an optional comment plus a reference to a Media
 * resource, which is later tied to the actual Media object in a bundle. Extensions accept a single
 * value or a list. linkTarget is transient, so it is never serialized and stays null until
 * resolveReferences runs.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Reference
import com.teltalio.fhir.kmm.shared.entity.resource.Resource
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.Media
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.StringTypeSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId
import app.util.buildResourceKey
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class DiagnosticReportMediaComponent(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: MutableList<Extension>? = null,
    @Serializable(with = StringTypeSerializer::class)
    var comment: StringType? = null,
    var link: Reference? = null,
    @Transient var linkTarget: Media? = null
) : BackboneElement() {

    /**
     * Sets linkTarget to null when link is null or carries no reference value; otherwise the
     * bundle must hold a Media entry with that id.
     */
    override fun resolveReferences(bundle: Bundle) {
        linkTarget = link?.let { linkRef ->
            val id = linkRef.reference?.value
            // Stays null when the id is absent, which makes the result null instead of an error.
            var resource: Resource? = null
            if (id != null) {
                resource = bundle.getEntryWithId(id)
                // A referenced entry that is missing or not a Media is a parsing error
                if (resource !is Media) {
                    throw FhirParsingException(
                        buildResourceKey(
                            resource,
                            StringBuilder("Resource with type '"),
                            "' and id '",
                            "' cannot be cast to class ",
                            Media::class.java
                        )
                    )
                }
            }
            // Only null or a Media reaches this cast, because any other lookup result threw above.
            resource as Media?
        }
    }
}
