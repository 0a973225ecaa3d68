package com.teltalio.fhir.kmm.shared.api

/**
 * Marker interface for all FHIR primitive types
 */
interface IPrimitiveType<T>
