package com.teltalio.fhir.kmm.shared.entity.resource.foundation

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ReferredDocumentStatus (override val code: String?, override val display: String?, override val definition: String?, override val system: String?) : IFhirEnum {
    @SerialName("preliminary")
    PRELIMINARY("preliminary", "Preliminary", "This is a preliminary composition or document (also known as initial or interim).", "http://hl7.org/fhir/composition-status"),
    @SerialName("final")
    FINAL("final", "Final", "This version of the composition is complete and verified by an appropriate person and no further work is planned.", "http://hl7.org/fhir/composition-status"),
    @SerialName("amended")
    AMENDED("amended", "Amended", "The composition content or the referenced resources have been modified (edited or added to) subsequent to being released as \"final\".", "http://hl7.org/fhir/composition-status"),
    @SerialName("entered-in-error")
    ENTEREDINERROR("entered-in-error", "Entered in Error", "The composition or document was originally created/issued in error, and this is an amendment that marks that the entire series should not be considered as valid.", "http://hl7.org/fhir/composition-status"),
    NULL(null, null, null, null);
}
