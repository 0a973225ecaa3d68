/*
 * Gives the three modes of a list (working, snapshot and changes) plus NULL as a serializable enum
 * that exposes code, display, definition and system via IFhirEnum.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.base

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ListMode (override val code: String?, override val display: String?, override val definition: String?, override val system: String?) : IFhirEnum {
    @SerialName("working")
    WORKING("working", "Working List", "This list is the master list, maintained in an ongoing fashion with regular updates as the real world list it is tracking changes.", "http://hl7.org/fhir/list-mode"),
    @SerialName("snapshot")
    SNAPSHOT("snapshot", "Snapshot List", "This list was prepared as a snapshot. It should not be assumed to be current.", "http://hl7.org/fhir/list-mode"),
    @SerialName("changes")
    CHANGES("changes", "Change List", "A point-in-time list that shows what changes have been made or recommended.  E.g. a discharge medication list showing what was added and removed during an encounter.", "http://hl7.org/fhir/list-mode"),
    /**
     * All four of NULL's properties are null, and its serialized form is its constant name.
     */
    NULL(null, null, null, null);
}
