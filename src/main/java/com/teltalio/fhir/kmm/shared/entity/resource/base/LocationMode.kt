/*
 * Distinguishes a location that is one specific place from one that stands for a class of places,
 * as a serializable enum with a NULL member whose properties are all null.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.base

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class LocationMode (override val code: String?, override val display: String?, override val definition: String?, override val system: String?) : IFhirEnum {
    @SerialName("instance")
    INSTANCE("instance", "Instance", "The Location resource represents a specific instance of a location (e.g. Operating Theatre 1A).", "http://hl7.org/fhir/location-mode"),
    @SerialName("kind")
    KIND("kind", "Kind", "The Location represents a class of locations (e.g. Any Operating Theatre) although this class of locations could be constrained within a specific boundary (such as organization, or parent location, address etc.).", "http://hl7.org/fhir/location-mode"),
    NULL(null, null, null, null);
}
