package com.teltalio.fhir.kmm.shared.validation

import com.teltalio.common.logging.shared.Log
import com.teltalio.fhir.kmm.shared.entity.resource.ResourceType
import com.teltalio.fhir.kmm.shared.validation.FhirValidationUtils.Companion.getEntryMap
import com.teltalio.fhir.kmm.shared.validation.FhirValidationUtils.Companion.getFhirBundleType
import com.teltalio.fhir.kmm.shared.validation.FhirValidationUtils.Companion.getFullUrlProperty
import com.teltalio.fhir.kmm.shared.validation.FhirValidationUtils.Companion.getProfileOfBundle
import com.teltalio.fhir.kmm.shared.validation.FhirValidationUtils.Companion.getPropertyByPath
import com.teltalio.fhir.kmm.shared.validation.FhirValidationUtils.Companion.getResourceObjectProperty
import com.teltalio.fhir.kmm.shared.validation.FhirValidationUtils.Companion.getResourceStructureDefinition
import com.teltalio.fhir.kmm.shared.validation.FhirValidationUtils.Companion.getResourceType
import com.teltalio.fhir.kmm.shared.validation.FhirValidationUtils.Companion.getSingleOrList
import com.teltalio.mio.parser.shared.model.structure.MioProfileVersion
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject

class FhirJsonValidator(
    root: JsonElement
) {
    // Data structures
    private val entries: JsonArray?
    private val profileVersion: MioProfileVersion
    private val entryMap: Map<String, JsonObject>

    // Errors
    private var parseError: String? = null

    /**
     * Every branch must assign entries, profileVersion and entryMap, because they are vals; the
     * failing branches set empty values and record parseError.
     */
    init {
        if (root is JsonObject) {
            val bundleType = getResourceType(root)
            if (bundleType == ResourceType.Bundle.name) {
                val entryProperty = root.jsonObject["entry"]
                // A single entry object and an entry array are both reduced to one list; with no
                // "entry" key, entries stays null.
                entries = entryProperty?.let { it.getSingleOrList() }

                val bundleProfileInfo = getProfileOfBundle(root)
                // The result is discarded, so this call only has an effect through its own side
                // effects.
                getFhirBundleType(bundleProfileInfo)
                profileVersion = bundleProfileInfo.version
                // Built once here so that reference checks during validation can resolve fullUrls
                // across the whole bundle.
                entryMap = getEntryMap(entries)

            } else {
                parseError = "Parsing FHIR resource of type '" + bundleType +
                    "' is not supported. Only 'Bundle' resources are allowed."
                entries = null
                profileVersion = MioProfileVersion.empty()
                entryMap = mapOf()
            }
        } else {
            parseError = "Root bundle JsonElement is not a JsonObject"
            entries = null
            profileVersion = MioProfileVersion.empty()
            entryMap = mapOf()
        }
    }

    /**
     * Recursively validates which starts from root of the MIO data structure to children.
     *
     * @param specification is the property specification from the profile
     * @param jsonObject is the MIO JSON object
     * @param entryUrl is the full URL of the bundle entry
     * @return List of errors related to children properties
     */
    private fun validateSpecification(
        specification: FhirPropertySpecification,
        jsonObject: JsonObject,
        entryUrl: String
    ): ArrayList<String> {
        // Collects errors for this property and its whole subtree; the recursion ends at
        // properties that are neither objects nor arrays.
        val errors = ArrayList<String>()

        val property: JsonElement? = getPropertyByPath(
            resource = jsonObject,
            propertyName = specification.currentProperty,
            multiTypeCode = specification.getMultiTypeCodes(),
        )

        // 1) Check the current property validation.
        errors.addAll(
            FhirPropertyValidator.validateProperty(
                propertySpecification = specification,
                currentProperty = property,
                entryFullUrl = entryUrl,
                resourceMap = entryMap,
                profileVersion
            )
        )

        // 2) Recursively validate child items
        if (property is JsonObject) {
            // If this property has children, check each child

            for (childSpecification in specification.childSpecifications) {
                // Child specifications are resolved against the property object itself, not
                // against the entry root.
                val hierarchicErrors = validateSpecification(
                    specification = childSpecification,
                    jsonObject = property,
                    entryUrl = entryUrl
                )

                errors.addAll(hierarchicErrors)
            }

            // ADDITIONALLY check children defined in the "Dynamic specification tree" rooted by the
            // current node.
            val currentSpecification = FhirSpecificationUtils.getSpecificationForArrayChild(specification, property)
            // Skipped when the dynamic lookup returns the same specification, so the same children
            // are not validated twice.
            if (currentSpecification != specification && currentSpecification != null) {
                for (childSpecification in currentSpecification.childSpecifications) {
                    val hierarchicErrors = validateSpecification(
                        specification = childSpecification,
                        jsonObject = property,
                        entryUrl = entryUrl
                    )

                    errors.addAll(hierarchicErrors)
                }
            }
        } else if (property is JsonArray) {
            // If this property is an array, check dynamic slicer element specification
            val propertyList = property.jsonArray.filterIsInstance<JsonObject>()

            // Array items that are not objects are skipped; an item with no matching slice
            // specification is not validated further.
            for (childObject in propertyList) {
                // 1) get the slicer element specification
                val slicerSpecification = FhirSpecificationUtils.getSpecificationForArrayChild(specification, childObject)
                    ?: continue

                // 2) Run validations on slicer element children
                for (childSpecification in slicerSpecification.childSpecifications) {
                    val hierarchicErrors = validateSpecification(
                        specification = childSpecification,
                        jsonObject = childObject,
                        entryUrl = entryUrl
                    )

                    errors.addAll(hierarchicErrors)
                }

            }

        }

        return errors
    }

    /**
     * Starts the validation of the MIO data structure.
     *
     * @return List of errors
     */
    fun validate(): List<String> {
        // A bundle that could not be parsed yields exactly one error, and no entries are checked.
        if (parseError != null) {
            return listOf(parseError!!)
        }

        val errors = mutableListOf<String>()

        // For each "BundleEntryComponent"
        entries?.forEach { bundleEntry: JsonElement ->
            var resourceErrors = mutableListOf<String>()

            // "Full Url"
            val fullUrl = getFullUrlProperty(bundleEntry)
            // An entry without a fullUrl gets no resource validation at all.
            if (fullUrl == null) {
                resourceErrors.add("fullUrl is null or empty.")

            } else {
                // "Resource"
                val resourceObject = getResourceObjectProperty(bundleEntry)

                if (resourceObject == null) {
                    resourceErrors.add("Resource entry is invalid.")
                } else {
                    // 1) Resolve "FHIR Profile":
                    // - get & parse StructureDefinition resource
                    // - all elementDefinitions as "List<Property>"
                    // - find profile name in specification
                    val resourceSpec =
                        getResourceStructureDefinition(resourceObject, fullUrl, profileVersion)
                    if (resourceSpec.error != null) {
                        // A profile resolution error replaces the list instead of adding to it, so
                        // only this one error is reported for the entry.
                        resourceErrors = mutableListOf(resourceSpec.error)

                    } else {

                        // Both values are asserted non-null once error is null, so
                        // getResourceStructureDefinition must fill them whenever it reports no
                        // error.
                        val structureDefinition = resourceSpec.structureDefinition!!
                        val specificationElements = structureDefinition.differential?.element ?: emptyList()
                        val profileName = resourceSpec.profileName!!

                        // Map to tree of dependent specifications
                        val specRootElement = FhirSpecificationUtils.buildSpecificationsTree(specificationElements, profileName)

                        // 2) Validate the property itself and it's children:
                        // Iterate over the children specifications and call validation recursively

                        for (specification in specRootElement.childSpecifications) {
                            // The root specification is not validated itself; only its children
                            // are, each against the resource object.
                            val specErrors = validateSpecification(specification, resourceObject, fullUrl)
                            resourceErrors.addAll(specErrors)
                        }
                    }
                }
            }

            // Accumulate errors
            errors.addAll(resourceErrors)
        }

        // The count includes every entry's errors; with no entries it is 0.
        Log.d("Validation of FHIR JSON finished. Errors count: " + errors.size)

        return errors
    }
}
