/*
 * Checks one JSON property of a bundle entry against its element definition and returns readable
 * error strings, or an empty list when every check passes. validateProperty runs three checks in
 * turn: cardinality from min and max, the definition's fixed value, and then, for each type with
 * code "Reference", the reference targets through validateReference. validateReference looks up
 * the referenced URN in resourceMap, reads that resource's profile URL and matches it against the
 * type's target profiles. Each message is prefixed with the entry's full URL, the profile name and
 * the property id.
 */
package com.teltalio.fhir.kmm.shared.validation

import com.teltalio.fhir.kmm.shared.entity.resource.specialized.component.TypeRefComponent
import com.teltalio.fhir.kmm.shared.validation.FhirValidationUtils.Companion.getCount
import com.teltalio.fhir.kmm.shared.validation.FhirValidationUtils.Companion.getPrimitiveValue
import com.teltalio.mio.parser.shared.converter.getFixedAsMultiType
import com.teltalio.mio.parser.shared.model.multitype.MioStringType
import com.teltalio.mio.parser.shared.model.structure.MioProfile
import com.teltalio.mio.parser.shared.model.structure.MioProfileVersion
import com.teltalio.mio.parser.shared.parser.toUrn
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

class FhirPropertyValidator {
    companion object {
        fun validateProperty(
            propertySpecification: FhirPropertySpecification,
            currentProperty: JsonElement?,
            entryFullUrl: String,
            resourceMap: Map<String, JsonObject>,
            bundleVersion: MioProfileVersion,
        ): List<String> {
            val propertyId = propertySpecification.currentId
            // min and max stay null when the definition leaves them out, and the matching
            // cardinality check is then skipped.
            val min = propertySpecification.elementDefinition.min?.value
            val max = propertySpecification.elementDefinition.max?.value?.toInt()
            val multiType = propertySpecification.elementDefinition.getFixedAsMultiType()
            val type = propertySpecification.elementDefinition.type
            val validationErrors = arrayListOf<String>()

            // Local helper that gives every message the entry URL and profile name captured from
            // the enclosing call.
            fun ArrayList<String>.addError(propertyId: String, message: String) {
                add("FullUrl '$entryFullUrl', Profile '${propertySpecification.profileSpecName}', PropertyId '$propertyId': $message")
            }

            // cardinality
            val count = currentProperty.getCount()
            // For example, with min 1 and max 1, a property for which getCount yields 2 fails only
            // the max check.
            if (min != null && count < min) { validationErrors.addError(propertyId, "Expected min $min, Actual $count") }
            if (max != null && count > max) { validationErrors.addError(propertyId, "Expected max $max, Actual $count") }

            // fixed
            if (multiType != null) {
                // success turns true once any value matches: any array element, or the single
                // value. actual keeps the last non-matching primitive value for the error message.
                var success = false
                var actual: String? = null
                when (multiType) {
                    is MioStringType -> {
                        when (currentProperty) {
                            is JsonArray -> currentProperty.forEach {
                                // Strings compare case-insensitively. For ids ending in "profile",
                                // the value followed by "|" and the bundle's full version string
                                // is also accepted, so "x" matches a fixed "x|v" when v is that
                                // version string.
                                if (it.getPrimitiveValue()?.lowercase() == multiType.value?.lowercase()) { success = true } else {
                                    if (propertyId.endsWith("profile") && it.getPrimitiveValue()?.lowercase() + "|" + bundleVersion.fullVersionString == multiType.value?.lowercase()) { success = true } else {
                                        it.getPrimitiveValue()?.also { actual = it }
                                    }
                                }
                            }
                            else -> {
                                // A single non-array value goes through the same two comparisons;
                                // a null property leaves success false and actual null.
                                if (currentProperty?.let { it.getPrimitiveValue() }?.lowercase() == multiType.value?.lowercase()) success = true else {
                                    if (propertyId.endsWith("profile") && currentProperty?.let { it.getPrimitiveValue() }?.lowercase() + "|" + bundleVersion.fullVersionString == multiType.value?.lowercase()) { success = true } else {
                                        currentProperty?.let { it.getPrimitiveValue() }?.also { actual = it }
                                    }
                                }
                            }
                        }
                    }
                    else -> {
                        // Other fixed types are compared exactly, with case kept, against the
                        // fixed value's string form.
                        val expected = multiType.valueAsString
                        when (currentProperty) {
                            is JsonArray -> currentProperty.forEach {
                                if (it.getPrimitiveValue() == expected) { success = true } else { it.getPrimitiveValue()?.also { actual = it } }
                            }
                            else -> if (currentProperty?.getPrimitiveValue() == expected) success = true else { currentProperty?.getPrimitiveValue()?.also { actual = it } }
                        }
                    }
                }
                // Non-string fixed values are compared by their string form.
                if (success.not()) { validationErrors.addError(propertyId, "Expected fixed value ${multiType.valueAsString}, Actual $actual") }
            }

            // typeRef
            type?.forEach {
                // Only the "Reference" type code is checked, and other codes add no errors. Each
                // array element is read as a JSON object, and a missing property adds no reference
                // error here.
                when (it.code?.value) {
                    "Reference" -> when (currentProperty) {
                        is JsonArray -> currentProperty.forEach { property ->
                            validateReference(it, property.jsonObject, resourceMap, bundleVersion)?.also { validationErrors.addError(propertyId, it) }
                        }
                        is JsonObject -> validateReference(it, currentProperty, resourceMap, bundleVersion)?.also { validationErrors.addError(propertyId, it) }
                        else -> if (currentProperty != null) { validationErrors.addError(propertyId, "Reference property should be an array or object.") }
                    }
                }
            }

            // An empty list means the property passed every check.
            return validationErrors
        }

        /**
         * Returns null when the reference passes and a single message when it fails.
         */
        private fun validateReference(component: TypeRefComponent, resource: JsonObject, resourceMap: Map<String, JsonObject>, version: MioProfileVersion): String? {
            // A reference needs a 'reference', an 'identifier' value or a 'display'.
            val reference = resource["reference"]?.run { this.getPrimitiveValue() }?.toUrn()
            // Without a reference, either an identifier value or a display is enough to pass.
            if (reference == null) {
                val identifier = resource["identifier"]?.jsonObject?.get("value")?.run { this.getPrimitiveValue() }
                val display = resource["display"]?.run { this.getPrimitiveValue() }
                return if (identifier == null && display == null) { "Reference was expected by specification, but not included." } else null
            }

            // The lookup uses the URN form of the reference, so resourceMap keys must be in the
            // form that toUrn produces.
            val resourceObj = resourceMap[reference] ?: return "Reference $reference does not exist in bundle entries"
            val refProfileUrl = FhirValidationUtils.getProfileUrl(resourceObj)

            // The target's profile is resolved with the bundle's version, so that version-specific
            // forms of its URL can be compared.
            val refProfile = MioProfile.fromUrls(refProfileUrl, version)
            val expectedProfileUrls = component.targetProfile?.map { it.value?.lowercase() }
            // properties without target profiles, choice-type ("[x]") or not, accept any target
            if (expectedProfileUrls != null) {
                // Three forms of the target's profile are tried in order, all lowercased: the
                // original string, the full URL and the versionless URL. The first match passes.
                return if (expectedProfileUrls.contains(refProfile.originalProfileString?.lowercase())) { null } else {
                    if (expectedProfileUrls.contains(refProfile.fullProfileUrl!!.lowercase())) { null } else {
                        if (expectedProfileUrls.contains(refProfile.versionLessProfile!!.lowercase())) { null } else {
                            "Expected reference of profile(s) [${expectedProfileUrls.joinToString()}], Actual ${refProfileUrl?.lowercase()}"
                        }
                    }
                }
            }

            // A type without target profiles accepts any target that exists in the bundle.
            return null
        }
    }
}
