package com.teltalio.fhir.kmm.shared.exception

/**
 * An exception that will be thrown when the Kotlinx Serialization has problems decoding a FHIR Resource.
 */
public class FhirParsingException : RuntimeException {
    /**
     * The message may be null; this constructor carries no cause.
     */
    public constructor(message: String?) : super(message)
    /**
     * Keeps the underlying serialization error as the cause so its stack trace survives.
     */
    public constructor(message: String?, cause: Throwable?) : super(message, cause)
}
