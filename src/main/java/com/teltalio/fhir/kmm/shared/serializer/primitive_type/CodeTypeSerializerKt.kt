/*
 * Code text pattern: non-whitespace runs separated by single whitespace characters.
 */
package com.teltalio.fhir.kmm.shared.serializer.primitive_type

import kotlin.text.Regex

internal val codePattern = Regex("[^\\s]+(\\s[^\\s]+)*")
