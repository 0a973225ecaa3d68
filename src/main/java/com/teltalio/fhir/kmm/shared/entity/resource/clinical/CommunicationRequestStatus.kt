package com.teltalio.fhir.kmm.shared.entity.resource.clinical

// Bound to the same value set, http://hl7.org/fhir/request-status, as CarePlanStatus.
typealias CommunicationRequestStatus = CarePlanStatus
