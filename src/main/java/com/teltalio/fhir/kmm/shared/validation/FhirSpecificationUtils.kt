/*
 * Loads FHIR profile definitions from bundled JSON resources and turns a profile's flat list of
 * element definitions into a linked tree of property specifications. buildSpecificationsTree wraps
 * each definition, groups the wrappers by parent id and then runs linkSpecifications from the
 * root, which fills each node's child and slice lists and the discriminator values of closed
 * slices. getSpecificationForArrayChild reads those lists and values, so it only gives useful
 * results on nodes of a tree that has already been linked. All members live in the companion
 * object and share no mutable state.
 */
package com.teltalio.fhir.kmm.shared.validation

import com.teltalio.common.file.GlobalFileResolver
import com.teltalio.common.logging.shared.Log
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringTypePrimitive
import com.teltalio.fhir.kmm.shared.entity.resource.validation.ElementDefinition
import com.teltalio.fhir.kmm.shared.entity.resource.validation.StructureDefinition
import com.teltalio.fhir.kmm.shared.enumeration.FhirProfileType
import com.teltalio.fhir.kmm.shared.exception.FhirValidationException
import com.teltalio.fhir.kmm.shared.util.JsonUtil
import com.teltalio.mio.parser.shared.converter.getFixedAsMultiType
import com.teltalio.mio.parser.shared.model.structure.MioProfile
import com.teltalio.mio.parser.shared.model.structure.MioProfileVersion

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class FhirSpecificationUtils {
    companion object {
        /** JSON serializer instance. */
        @JvmField
        val json: Json = JsonUtil.createForMustache()


        /**
         * Links child and slice elements to other elements.
         * Link the child specifications and slice element specifications of an element,
         * and also link slices slicing discriminator values.
         */
        private fun linkSpecifications(
            elementIdMap: MutableMap<String, MutableList<FhirPropertySpecification>>,
            allElements: MutableList<FhirPropertySpecification>,
            elementSpecification: FhirPropertySpecification,
        ) {
            // Children are found by matching this node's currentId against the parentId keys built
            // in buildSpecificationsTree. A node with no entry gets empty child and slice lists.
            val children = elementIdMap[elementSpecification.currentId] ?: listOf()

            /* Add children and slices to parent. */
            elementSpecification.childSpecifications = children.filter { !it.isSlice }
            // Each child goes into exactly one of the two lists, split by its isSlice flag.
            elementSpecification.sliceSpecifications = children.filter { it.isSlice }

            /* Slice root element -> check all slice root root elements and add slice discriminator and value.*/
            if (elementSpecification.isSliceRootValue) {
                // Each slice's discriminator element id is the slice id followed by the
                // discriminator path. For example, slice id "X.coding:a" with path "system" gives
                // "X.coding:a.system".
                elementSpecification.sliceSpecifications.forEach { sliceSpecification: FhirPropertySpecification ->
                    val discriminatorValueElementId = sliceSpecification.currentId +
                            "." +
                            elementSpecification.slicingDiscriminatorPath

                    /*
                     * only closed slices get discriminator values, open slices are allowed to have
                     * any value.
                     */
                    if (elementSpecification.isSliceClosed) {
                        // The value is that element's fixed value read as a string. It stays null
                        // when no element has that id or it has no fixed value.
                        val discriminatorValue =
                            allElements.find { it.currentId == discriminatorValueElementId }?.elementDefinition
                                ?.run { getFixedAsMultiType()?.valueAsString }

                        sliceSpecification.sliceDiscriminatorValue = discriminatorValue
                    }
                }
            }

            /* Add children recursively. */
            elementSpecification.sliceSpecifications.forEach {
                // Slices are linked before ordinary children. Recursion follows the parent-id
                // grouping, so its depth equals the depth of the tree.
                linkSpecifications(elementIdMap, allElements, it)
            }
            elementSpecification.childSpecifications.forEach {
                linkSpecifications(elementIdMap, allElements, it)
            }
        }

        /**
         * Builds the Specification tree for the given profile.
         * including all child and slicing-element specifications.
         */
        fun buildSpecificationsTree(
            elementDefinition: List<ElementDefinition>,
            profileName: String
        ): FhirPropertySpecification {
            // One specification per definition, in input order, so allElements can later be
            // searched by id when discriminator values are linked.
            val allElements = ArrayList<FhirPropertySpecification>()
            elementDefinition.forEach { definition ->
                allElements.add(
                    FhirPropertySpecification(profileName, definition)
                )
            }

            val elementIdMap = mutableMapOf<String, MutableList<FhirPropertySpecification>>()
            allElements.forEach { element ->
                val parentId = element.parentId

                // Within a parent group, elements keep their definition order, and that order
                // carries over into the child and slice lists.
                val list = elementIdMap.getOrPut(parentId) { mutableListOf() }
                list.add(element)
            }

            /* Without a depth 1 element, a root is created from the parent of the first depth 2 element. */
            val rootElement = allElements.firstOrNull { it.depth == 1 }
                ?: allElements.firstOrNull { it.depth == 2 }?.let { childElement ->
                    val definition = ElementDefinition().apply {
                        // The synthetic root is not added to allElements. It still gets linked,
                        // because its id equals the parentId key under which the depth 2 elements
                        // were grouped.
                        this.id = StringTypePrimitive(childElement.parentId)
                        this.path = StringTypePrimitive(childElement.parentPath)
                    }
                    FhirPropertySpecification(profileName, definition)
                }
                ?: throw FhirValidationException(
                    listOf("Profile Validation definition without a root node found for profile: $profileName.")
                )

            // Linking starts only from the root, so only elements whose parent chain leads back to
            // the root end up in the returned tree.
            linkSpecifications(elementIdMap, allElements, rootElement)

            return rootElement
        }

        fun getStructureDefinition(
            mioProfile: MioProfile,
            bundleVersion: MioProfileVersion,
        ): StructureDefinition {
            // Profile names that do not map to a FhirProfileType stop here with a validation
            // exception, before any file is read.
            val profileType = FhirProfileType.fromProfileName(mioProfile.name)
                ?: throw FhirValidationException(
                    errors = listOf("No specification files found for profile ${mioProfile.name}")
                )

            // The profile's own version wins over the bundle version. The three parts are joined
            // without separators, so version 1.1.0 becomes "v110".
            val version = if (!mioProfile.version.isEmpty) {
                "v${mioProfile.version.major}${mioProfile.version.minor}${mioProfile.version.revision}"
            } else {
                "v${bundleVersion.major}${bundleVersion.minor}${bundleVersion.revision}"
            }
            // The resource path takes the form "profiles/<folder>/<version>/<NAME>.json", with the
            // profile name upper-cased.
            val specificationFile = "profiles/${profileType.folderName}/$version/${
                mioProfile.name.uppercase()
            }.json"

            val fhirProfile = GlobalFileResolver.fileResolver.readResource(specificationFile)

            // The resource text is decoded with the shared json serializer into a
            // StructureDefinition.
            return json.decodeFromString(StructureDefinition.serializer(), fhirProfile)
        }

        fun getSpecificationForArrayChild(
            propertySpecification: FhirPropertySpecification,
            jsonObject: JsonObject,
        ): FhirPropertySpecification? {
            val specification =
                if (!propertySpecification.isSliceRootValue) {
                    // A property that is neither a slice root nor has slices validates its array
                    // entries against itself.
                    if (propertySpecification.sliceSpecifications.isEmpty()) {
                        propertySpecification
                    } else {
                        propertySpecification.childSpecifications.forEach { elementElementSpecification ->
                            elementElementSpecification.elementDefinition
                                ?.constraint?.forEach { constraint ->

                                }
                        }
                        null
                    }
                } else {
                    /*
                     * Slice root: the slice whose discriminator value matches the value found in
                     * the object is used. */
                    val discriminatorElement =
                        FhirValidationUtils.getPropertiesByPath(
                            jsonObject,
                            propertySpecification.slicingDiscriminatorPath?.split(".") ?: emptyList(),
                            0,
                            null
                        )
                    // The discriminator path is split on dots and resolved inside the array entry.
                    // A null path becomes an empty path list, and when nothing is found the entry
                    // gets no specification.
                    if (discriminatorElement.isEmpty()) {
                        return null
                    }

                    val discriminatorElementValue =
                        (discriminatorElement.firstOrNull() as? JsonPrimitive)?.content
                    if (discriminatorElementValue == null) {
                        Log.w(
                            "discriminatorElement.firstOrNull()?.jsonPrimitive?.content " +
                                    "(path ${propertySpecification.slicingDiscriminatorPath}) of base " +
                                    "slice with id ${propertySpecification.currentId} is null!"
                        )
                        return null
                    }

                    /* Only closed slices carry discriminator values. */
                    if (!propertySpecification.isSliceClosed) {
                        // Open slices never receive discriminator values in linkSpecifications, so
                        // no slice could match here.
                        return null
                    }

                    // The first slice whose stored discriminator value equals the entry's value is
                    // chosen. When none matches, the function returns null.
                    propertySpecification.sliceSpecifications.find { slice ->
                        slice.sliceDiscriminatorValue == discriminatorElementValue
                    } ?: return null
                }

            return specification
        }
    }
}
