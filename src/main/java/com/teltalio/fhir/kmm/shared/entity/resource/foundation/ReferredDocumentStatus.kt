package com.teltalio.fhir.kmm.shared.entity.resource.foundation

// Bound to the same value set, http://hl7.org/fhir/composition-status, as CompositionStatus.
typealias ReferredDocumentStatus = CompositionStatus
