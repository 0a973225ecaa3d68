/*
 * Holds one note of a financial resource as a serializable backbone element: an optional sequence
 * number, a NoteType value, the note text and its language, plus extensions read and written
 * through SingleToListSerializer.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.financial.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.PositiveIntType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so a note can be built empty and filled in later; extension
 * overrides the member inherited from BackboneElement.
 */
@Serializable
class NoteComponent(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: MutableList<Extension>? = null,
    var number: PositiveIntType? = null,
    var type: Enumeration<NoteType>? = null,
    var text: StringType? = null,
    var language: CodeableConcept? = null
) : BackboneElement() {
	/**
	 * The override leaves the bundle and every field untouched when called.
	 */
	override fun resolveReferences(bundle: Bundle) {
		// Nothing to resolve
	}
}
