package com.teltalio.fhir.kmm.shared.exception

/**
 * Exception that holds all the validation errors and prints them in the end of the exception message.
 * @param errors A list of errors in string format.
 */
public class FhirValidationException(public val errors: List<String>) : RuntimeException(
    "Error validating FHIR bundle :\n" + errors.joinToString("\n") { v -> v },
)
