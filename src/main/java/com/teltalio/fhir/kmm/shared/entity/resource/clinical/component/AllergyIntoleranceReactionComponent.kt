/*
 * Models one reaction within an allergy or intolerance record as a backbone element: substance,
 * manifestations, description, onset, severity, exposure route and notes, all optional and null by
 * default.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.clinical.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.FhirAnnotation
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DateTimeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.clinical.AllergyIntoleranceSeverity
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration

/**
 * Severity is wrapped in Enumeration over AllergyIntoleranceSeverity, while manifestation and note
 * are lists, so one reaction can record several of each.
 */
class AllergyIntoleranceReactionComponent(
	override var extension: List<Extension>? = null,
	var substance: CodeableConcept? = null,
	var manifestation: List<CodeableConcept>? = null,
	var description: StringType? = null,
	var onset: DateTimeType? = null,
	var severity: Enumeration<AllergyIntoleranceSeverity>? = null,
	var exposureRoute: CodeableConcept? = null,
	var note: List<FhirAnnotation>? = null,
) : BackboneElement() {
	/**
	 * None of these fields refers to another resource, so resolving against a bundle does nothing.
	 */
	override fun resolveReferences(bundle: Bundle) {
		// No references to resolve
	}
}
