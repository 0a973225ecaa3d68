/*
 * Reads FHIR bundle JSON, held as kotlinx.serialization trees, and answers validation questions
 * about it. The root's meta.profile becomes a MioProfile, which selects a FhirBundleType or fails
 * with an exception. Entries are indexed by their fullUrl converted with toUrn. Property reads
 * accept a value given either as one object or as an array, and a primitive given bare or wrapped
 * under "+value". Path walks fan out through arrays and replace "[x]" choice suffixes with type
 * codes. Each resource's structure definition is loaded through FhirSpecificationUtils, and load
 * failures come back as error specifications.
 */
package com.teltalio.fhir.kmm.shared.validation

import com.teltalio.fhir.kmm.shared.enumeration.FhirBundleType
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.exception.FhirValidationException
import com.teltalio.mio.parser.shared.model.structure.MioProfile
import com.teltalio.mio.parser.shared.model.structure.MioProfileVersion
import com.teltalio.mio.parser.shared.parser.toUrn
import com.teltalio.mio.parser.shared.profiles.ProfilesCmr
import com.teltalio.mio.parser.shared.profiles.ProfilesEPrescription
import com.teltalio.mio.parser.shared.profiles.ProfilesEau
import com.teltalio.mio.parser.shared.profiles.ProfilesMr
import com.teltalio.mio.parser.shared.profiles.ProfilesUlb
import com.teltalio.mio.parser.shared.profiles.ProfilesVr
import com.teltalio.mio.parser.shared.profiles.ProfilesZaeb
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

class FhirValidationUtils {

    companion object {
        /**
         * Keeps only entries whose fullUrl has primitive content and whose resource is an object,
         * keyed by that fullUrl after toUrn. A null array gives an empty map. When two entries map
         * to the same URN, associate keeps the later one. Every entry must itself be a JSON
         * object, since jsonObject throws otherwise.
         */
        fun getEntryMap(entries: JsonArray?): Map<String, JsonObject> {
            return entries?.filter {
                (it.jsonObject["fullUrl"]?.jsonPrimitive?.contentOrNull != null) && it.jsonObject["resource"] is JsonObject
            }?.associate {
                it.jsonObject["fullUrl"]!!.jsonPrimitive.content.toUrn()!! to it.jsonObject["resource"]!!.jsonObject
            } ?: emptyMap()
        }

        fun getFhirBundleType(mioProfile: MioProfile): FhirBundleType {
            // The checks run in this order and the first match wins; CMR and EAU each have a list
            // of bundle profiles, so any entry in that list matches.
            return when {
                ProfilesZaeb.BUNDLE.isEqualTo(mioProfile) -> FhirBundleType.FHIR_ZAEB
                ProfilesVr.BUNDLE.isEqualTo(mioProfile) -> FhirBundleType.FHIR_VACCINATION
                ProfilesMr.BUNDLE.isEqualTo(mioProfile) -> FhirBundleType.FHIR_MR
                ProfilesUlb.BUNDLE.isEqualTo(mioProfile) -> FhirBundleType.FHIR_ULB
                ProfilesCmr.BUNDLES.any { it.isEqualTo(mioProfile) } -> FhirBundleType.FHIR_CMR
                ProfilesEau.BUNDLES.any { it.isEqualTo(mioProfile) } -> FhirBundleType.FHIR_EAU
                ProfilesEPrescription.BUNDLE.isEqualTo(mioProfile) -> FhirBundleType.FHIR_EPRESCRIPTION
                else -> throw FhirValidationException(listOf("Cannot parse fhir bundle with unknown profile: ${mioProfile.originalProfileString}"))
            }
        }

        fun getFhirBundleType(rootElement: JsonElement): FhirBundleType {
            if (rootElement !is JsonObject) {
                throw FhirParsingException("Root bundle JsonElement is not a JsonObject")
            }
            // A bundle with a missing or blank profile fails inside getProfileOfBundle with
            // FhirParsingException before any type matching happens.
            return getFhirBundleType(getProfileOfBundle(rootElement))
        }

        fun getFhirBundleProfile(rootElement: JsonElement): MioProfile {
            if (rootElement !is JsonObject) {
                throw FhirParsingException("Root bundle JsonElement is not a JsonObject")
            }
            return getProfileOfBundle(rootElement)
        }

        fun getFirstPrimitiveProperty(field: String, obj: JsonObject?): String? {
            // An array field yields its first element, and a single object is wrapped so it yields
            // itself. An empty array or a bare primitive falls back to the raw field. For example,
            // "profile": ["a","b"] gives "a", {"+value":"x"} gives "x", and [] gives null.
            return (obj?.get(field).getSingleOrList()?.jsonArray?.getOrNull(0)
                ?: obj?.get(field)).getPrimitiveValue()
        }

        fun JsonElement?.getPrimitiveValue(): String? {
            // An object yields a value only through its "+value" key, and any other object gives
            // null. JsonNull is a JsonPrimitive whose contentOrNull is null.
            when (this) {
                is JsonObject -> {
                    return if (this.contains("+value")) {
                        this["+value"]?.jsonPrimitive?.contentOrNull
                    } else null
                }

                is JsonPrimitive -> {
                    return this.contentOrNull
                }

                else -> return null
            }
        }

        /**
         * Walks path from index i, which must be below path.size. Objects and object elements of
         * arrays are recursed into at each step, and primitives or nulls in the middle of the path
         * end that branch.
         */
        fun getPropertiesByPath(
            resource: JsonObject,
            path: List<String>,
            i: Int,
            multiTypeCode: List<String?>?
        ): List<JsonElement> {
            val flat = mutableListOf<JsonElement>()
            val elem = if (multiTypeCode.isNullOrEmpty()) {
                resource[path[i]]
            } else {
                var result: JsonElement? = null
                //Todo: distinguish here to allowed multiple types
                for (typeCode in multiTypeCode) {
                    if (result == null) {
                        result = resource[path[i].replace(
                            "[x]",
                            typeCode?.replaceFirstChar { it.uppercase() } ?: ""
                        )]
                    }
                }
                result
            }
            if (i < path.size - 1) {
                when (elem) {
                    is JsonObject -> {
                        val get = getPropertiesByPath(elem, path, i + 1, multiTypeCode)
                        if (get.isNotEmpty()) {
                            flat.addAll(get)
                        }
                    }

                    is JsonArray -> elem.forEach {
                        if (it is JsonObject) {
                            val get = getPropertiesByPath(it, path, i + 1, multiTypeCode)
                            if (get.isNotEmpty()) {
                                flat.addAll(get)
                            }
                        }
                    }

                    else -> {

                    }
                }
            } else {
                // At the last segment the value is added as found, so an array there stays one
                // element rather than being flattened.
                if (elem != null && elem !is JsonNull) {
                    flat.add(elem)
                }
            }
            return flat
        }

        fun getPropertyByPath(
            resource: JsonObject,
            propertyName: String,
            multiTypeCode: List<String?>?
        ): JsonElement? {
            // Resolves one property with the same "[x]" substitution as getPropertiesByPath,
            // without walking a path.
            return if (multiTypeCode.isNullOrEmpty()) {
                resource[propertyName]
            } else {
                var result: JsonElement? = null
                //Todo: distinguish here to allowed multiple types
                for (typeCode in multiTypeCode) {
                    if (result == null) {
                        result =
                            resource[propertyName.replace(
                                "[x]",
                                typeCode?.replaceFirstChar { it.uppercase() } ?: "")]
                    }
                }
                result
            }
        }

        /**
         * @returns Number of elements
         */
        fun JsonElement?.getCount(): Int {
            if (this == null) return 0
            if (this is JsonArray) return size
            // Null and JsonNull count as zero occurrences, an array counts its size, and any other
            // single value counts as one.
            return if (this is JsonNull) {
                0
            } else {
                // Not an array
                1
            }
        }

        /**
         * Returns the JsonArray itself or a wrapping JsonArray around a single JsonObject, otherwise null
         */
        fun JsonElement?.getSingleOrList(): JsonArray? {
            // Primitives, including JsonNull, give null, which callers such as
            // getFirstPrimitiveProperty treat as a cue to fall back to the raw value.
            return if (this is JsonArray) {
                this
            } else if (this is JsonObject) {
                JsonArray(listOf(this))
            } else null
        }

        fun getProfileOfBundle(rootObj: JsonObject): MioProfile {
            val profileUrl = getProfileUrl(rootObj)
            // A blank profile string is rejected here as well as a missing one.
            if (profileUrl.isNullOrBlank()) {
                throw FhirParsingException("Cannot parse fhir bundle that does not have a profile.")
            }
            return MioProfile.fromUrls(profileUrl)
        }

        fun getResourceObjectProperty(jsonElement: JsonElement): JsonObject? {
            return jsonElement.jsonObject["resource"] as? JsonObject
        }

        fun getFullUrlProperty(jsonElement: JsonElement): String? {
            // jsonElement must be a JSON object. The fullUrl is returned as its raw string,
            // without the toUrn conversion that getEntryMap applies.
            return jsonElement.jsonObject["fullUrl"].takeIf { o -> o is JsonPrimitive || !o?.jsonPrimitive?.content.isNullOrBlank() }?.jsonPrimitive?.content
        }

        fun getResourceType(jsonObject: JsonObject): String? {
            return getFirstPrimitiveProperty("resourceType", jsonObject)
        }

        fun getProfileUrl(jsonObject: JsonObject): String? {
            // meta may be given as one object or as an array; only the first element is used, and
            // only if it is an object. Its first profile entry is then read.
            val objMeta = jsonObject["meta"].getSingleOrList()?.jsonArray?.getOrNull(0)?.let {
                if (it is JsonObject) {
                    it
                } else null
            }
            return objMeta?.let { getFirstPrimitiveProperty("profile", it) }
        }

        fun getResourceStructureDefinition(
            resource: JsonObject,
            resourceFullUrl: String,
            bundleVersion: MioProfileVersion
        ): FhirResourceSpecification {
            val resourceProfileUrl = getProfileUrl(resource)
            // The resource's own profile is resolved with the bundle's version passed along, and
            // the resource's URL may be null here.
            val resourceProfile = MioProfile.fromUrls(resourceProfileUrl, bundleVersion)
            if (!resourceProfile.isValid) {
                // An invalid profile becomes an error result naming the entry's fullUrl rather
                // than an exception.
                return FhirResourceSpecification.error(
                    "Invalid profile url of entry $resourceFullUrl",
                )
            }

            // Any Exception thrown while loading the definition is caught and reported as an error
            // result with its message, so callers get a result for every resource.
            return try {
                val structureDefinition = FhirSpecificationUtils.getStructureDefinition(resourceProfile, bundleVersion)
                FhirResourceSpecification.success(
                    structureDefinition,
                    resourceProfile.name
                )
            } catch (e: Exception) {
                FhirResourceSpecification.error(
                    "Error loading profile spec for profile ${resourceProfile.originalProfileString}: ${e.message}"
                )
            }
        }
    }
}
