/*
 * Lists the three statuses a document reference can have, plus NULL, as IFhirEnum constants. Each
 * carries code, display, definition and code-system URI, and serializes under a @SerialName string
 * equal to its code.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.foundation

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DocumentReferenceStatus (override val code: String?, override val display: String?, override val definition: String?, override val system: String?) : IFhirEnum {
    @SerialName("current")
    CURRENT("current", "Current", "This is the current reference for this document.", "http://hl7.org/fhir/document-reference-status"),
    @SerialName("superseded")
    SUPERSEDED("superseded", "Superseded", "This reference has been superseded by another reference.", "http://hl7.org/fhir/document-reference-status"),
    @SerialName("entered-in-error")
    ENTEREDINERROR("entered-in-error", "Entered in Error", "This reference was created in error.", "http://hl7.org/fhir/document-reference-status"),
    NULL(null, null, null, null);
}
