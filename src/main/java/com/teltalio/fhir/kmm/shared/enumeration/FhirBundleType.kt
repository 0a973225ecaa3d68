/*
 * Serializable list of bundle kinds, with each constant serialized by its name.
 */
package com.teltalio.fhir.kmm.shared.enumeration

import kotlinx.serialization.Serializable

// Enumerator with all bundle types
@Serializable
enum class FhirBundleType {
    FHIR_ZAEB,
    FHIR_VACCINATION,
    FHIR_MR,
    FHIR_CMR,
    FHIR_EAU,
    FHIR_EPRESCRIPTION,
    FHIR_ULB
}
