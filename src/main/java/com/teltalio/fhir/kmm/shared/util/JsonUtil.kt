/*
 * Each call builds a new Json instance from JsonCompactConfig or JsonMustacheConfig.
 */
package com.teltalio.fhir.kmm.shared.util

import kotlinx.serialization.json.Json

class JsonUtil {

    companion object {

        fun create() = Json(builderAction = JsonCompactConfig)

        fun createForMustache() = Json(builderAction = JsonMustacheConfig)

    }
}
