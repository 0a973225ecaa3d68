/*
 * Uses the same lenient builder settings as JsonCompactConfig, with one difference. Null
 * properties and default values are written out when encoding, so omitted fields still appear in
 * the output.
 */
package com.teltalio.fhir.kmm.shared.util

import kotlinx.serialization.json.JsonBuilder

/**
 * JSON Configuration for Mustache templates.
 */
object JsonMustacheConfig: (JsonBuilder) -> Unit {

    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
        builder.coerceInputValues = false
        builder.isLenient = true
        builder.useAlternativeNames = false
        builder.classDiscriminator = "somethingelse"
        builder.allowSpecialFloatingPointValues = true
        builder.explicitNulls = true
        builder.encodeDefaults = true
    }
}
