/*
 * Holds one device that a procedure manipulated and the action done to it. After parsing, it turns
 * the serialized reference into a Device found in the enclosing Bundle. The resolved device is
 * transient, so it is never serialized and is only set once resolveReferences has run.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Reference
import com.teltalio.fhir.kmm.shared.entity.resource.base.Device
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class ProcedureFocalDeviceComponent(
	@Serializable(with = SingleToListSerializer::class)
	override var extension: MutableList<Extension>? = null,
	var action: CodeableConcept? = null,
	var manipulated: Reference? = null,
	@Transient
	var manipulatedTarget: Device? = null
) : BackboneElement() {
	/**
	 * A null manipulated, reference or value leaves manipulatedTarget null, and any earlier
	 * resolved device is cleared.
	 */
	override fun resolveReferences(bundle: Bundle) {
		// A missing entry or one of another type is a parsing error
		this.manipulatedTarget = this.manipulated?.reference?.value?.let { ref ->
			val res = bundle.getEntryWithId(ref)
			// When no entry has the id, res is null and fails the Device check, so it throws too.
			if (res is Device) res
			else
				throw FhirParsingException(
					buildString {
						append("Resource with type '")
						// A null res appends "null" for both the type and the id.
						append(res?.let { it::class.simpleName })
						append("' and id '")
						append(res?.id)
						append("' cannot be cast to class ")
						append(Device::class.java)
					}
				)
		}
	}
}
