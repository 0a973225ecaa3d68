/*
 * Sets up a kotlinx Json builder to read leniently: unknown keys are ignored and special float
 * values are allowed. Null properties and default values are left out of encoded output, which
 * keeps the JSON compact.
 */
package com.teltalio.fhir.kmm.shared.util

import kotlinx.serialization.json.JsonBuilder

/**
 * JSON Configuration for non-pretty printed JSON.
 */
object JsonCompactConfig: (JsonBuilder) -> Unit {

    override fun invoke(builder: JsonBuilder) {
        builder.ignoreUnknownKeys = true
        builder.coerceInputValues = false
        builder.isLenient = true
        builder.useAlternativeNames = false
        builder.classDiscriminator = "somethingelse"
        builder.allowSpecialFloatingPointValues = true
        builder.explicitNulls = false
        builder.encodeDefaults = false
    }
}
