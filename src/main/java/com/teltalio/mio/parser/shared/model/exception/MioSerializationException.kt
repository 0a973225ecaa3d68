package com.teltalio.mio.parser.shared.model.exception

/**
 * An exception that will be thrown when a MIO model cannot be serialized back into a FHIR bundle.
 */
public class MioSerializationException : RuntimeException {
    /**
     * Message only, with no cause attached.
     */
    public constructor(message: String?) : super(message)

    /**
     * Keeps the underlying error as the cause so its stack trace survives.
     */
    public constructor(message: String?, cause: Throwable?) : super(message, cause)
}
