package com.teltalio.fhir.kmm.shared.validation

import com.teltalio.fhir.kmm.shared.entity.resource.validation.DiscriminatorType
import com.teltalio.fhir.kmm.shared.entity.resource.validation.ElementDefinition
import com.teltalio.fhir.kmm.shared.entity.resource.validation.SlicingRules

/**
 * One element definition of a profile, with identifiers and paths derived from it and linked to
 * its children and slices.
 */
class FhirPropertySpecification(
    val profileSpecName: String,
    val elementDefinition: ElementDefinition,

) {
    // The unique id of the property specification
    val currentId: String = elementDefinition.id?.value ?: ""
    /**
     * The id with its last segment removed; for a slice, the ":sliceName" suffix removed instead.
     */
    val parentId: String

    val depth: Int

    // Slicing information >>>>>>
    /** The path portion that defines the Array element index, e.g. "code", "code.coding" */
    val slicingDiscriminatorPath: String? = elementDefinition.slicing?.discriminator?.firstOrNull()?.path?.value
    /** Slice defines its root value. */
    val isSliceRootValue: Boolean = elementDefinition.slicing?.discriminator?.firstOrNull()?.type?.value == DiscriminatorType.VALUE
    /** Slice Definition is Closed, i.e. no additional slices is allowed. */
    val isSliceClosed: Boolean = elementDefinition.slicing?.rules?.value == SlicingRules.CLOSED
    /** Property is specified as a Slice */
    val isSlice: Boolean = elementDefinition.sliceName?.value?.isNotEmpty() == true
    /** Slice name */
    val sliceName: String? = elementDefinition.sliceName?.value
    // <<<< Slicing information

    /**
     * Path of the parent element relative to the Profile Resource. Example: "Parameters.parameter.resource.as(DocumentReference).attachment"
     */
    val parentPath: String

    /** The path portion that is the name of the property */
    val currentProperty: String

    /** The property values are validated against specific value. In all other cases it's null. */
    var sliceDiscriminatorValue: String? = null

    /** Basic properties (no slices). That might be a part of a slice or non sliced property. */
    var childSpecifications: List<FhirPropertySpecification> = emptyList()

    /** If list of children is not empty then the current property is an Array with Slices. */
    var sliceSpecifications: List<FhirPropertySpecification> = emptyList()


    /**
     * Both parentPath and currentProperty are indexed by the id's segment count, so the path must
     * have at least as many segments as the id.
     */
    init {
        // Create parent id:
        // - for a list element ("ProfileName.Property.Child:sliceName.Prop") we need "ProfileName.Property.Child"
        // - for non list ("ProfileName.Property.Child.Prop") we need "ProfileName.Property.Child"

        val currentIdChunks = currentId.split(".")
        // For "A.b.c", idLastIndex is 2.
        val idLastIndex = currentIdChunks.size - 1
        // Determine the parent id by cutting off the current property name
        parentId = if (isSlice) {
            // Cut sliceName and extra dot that divides them
            val endIndex = currentId.lastIndexOf(':')
            // "A.b:s" gives "A.b"; lastIndexOf only finds a colon when isSlice is true, and
            // without one the call would be substring(0, -1).
            currentId.substring(0, endIndex)
        } else {
            // "A.b.c" gives "A.b"; a single-segment id gives "".
            currentIdChunks.subList(0, idLastIndex).joinToString(".")
        }


        // Create current path:
        // - for must cases the path will contain something like this: "Parameters.parameter.resource.as(DocumentReference).attachment.contentType"

        // Separate the path into segments
        val path = elementDefinition.path?.value ?: ""
        // An empty path splits into [""], so depth is then 1.
        val pathChunks = path.split(".")
        // Find the number of nested levels from the path
        depth = pathChunks.size
        // Determine the parent path by cutting off the current property name
        parentPath = pathChunks.subList(0, idLastIndex).joinToString(".")
        // Get the current property name
        currentProperty = pathChunks[idLastIndex]
    }

    /**
     * Returns null for properties that are not choice types; otherwise it returns the allowed type
     * codes.
     */
    fun getMultiTypeCodes(): List<String?>? {
        if (!(currentProperty.endsWith("[x]"))) return null

        val pathDiscriminator = elementDefinition.slicing?.discriminator?.firstOrNull()?.path?.value
        // Type codes are taken from the element's types only when the discriminator path is
        // "$this".
        val discriminatorAllowedTypeCodes: List<String?>? = if (pathDiscriminator == "\$this") {
            elementDefinition.type?.map { type -> type.code?.value }
        } else null

        return if (discriminatorAllowedTypeCodes.isNullOrEmpty()) {
            // With no discriminator codes, slice names are turned into codes, e.g. "valueString"
            // with "value[x]" gives "String".
            val currentProperty = currentProperty.replace("[x]", "")
            // Extract type codes from the slice names
            sliceSpecifications
                .filter { it ->  it.sliceName != null }
                .map { it.sliceName!!.replace(currentProperty, "") }
        } else {
            discriminatorAllowedTypeCodes
        }
    }

}
