/*
 * Tags which FHIR string-like primitive a MioStringType came from.
 */
package com.teltalio.mio.parser.shared.model.multitype

import kotlinx.serialization.Serializable

@Serializable
enum class StringSubType {
    String,
    Canonical,
    Id,
    Code,
    Markdown,
    Url,
    Uri
}
