/*
 * Holds the outcome of loading a structure definition: either the definition with its profile
 * name, or only an error message.
 */
package com.teltalio.fhir.kmm.shared.validation

import com.teltalio.fhir.kmm.shared.entity.resource.validation.StructureDefinition

class FhirResourceSpecification(
    val structureDefinition: StructureDefinition?,
    val profileName: String?,
    val error: String?,
) {
    companion object {
        /**
         * success stores the file name as profileName; error leaves both other fields null.
         */
        fun success(structureDefinition: StructureDefinition, fileName: String) = FhirResourceSpecification(structureDefinition, fileName, null)
        fun error(error: String) = FhirResourceSpecification(null, null, error)
    }
}
