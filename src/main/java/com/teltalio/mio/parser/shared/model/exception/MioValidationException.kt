package com.teltalio.mio.parser.shared.model.exception

/**
 * Exception that holds all the validation errors of a MIO bundle and prints them in the end of the
 * exception message.
 * @param errors A list of errors in string format.
 * @param uniqueDocumentId The document id of the bundle that failed, once the parser knows it.
 */
public class MioValidationException(
    public val errors: List<String>,
    public val uniqueDocumentId: String? = null,
) : RuntimeException(
    "Error validating MIO bundle" + (uniqueDocumentId?.let { " with document ID '$it'" } ?: "") + " :\n" +
        errors.joinToString("\n") { v -> v },
)
