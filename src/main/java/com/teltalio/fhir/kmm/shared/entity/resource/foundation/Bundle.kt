package com.teltalio.fhir.kmm.shared.entity.resource.foundation

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Identifier
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IdType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.InstantType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Meta
import com.teltalio.fhir.kmm.shared.entity.resource.ResourceType
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * Serializable FHIR Bundle. resourceType defaults to Bundle so a freshly built instance carries
 * its type; it is nullable, so decoded input may still leave it null. entry goes through
 * SingleToListSerializer, so it is a List here even when the source gives one entry on its own.
 */
@Serializable
class Bundle(
    val id: IdType? = null,
    val meta: Meta? = null,

    val identifier: Identifier? = null,
    val type: Enumeration<BundleType>? = null,

    val resourceType: Enumeration<ResourceType>? = Enumeration(ResourceType.Bundle),

    val timestamp: InstantType? = null,

    val language: StringType? = null,

    @Serializable(with = SingleToListSerializer::class)
    val entry: List<BundleEntryComponent>? = null
) {
    // Flag to indicate if references have already been resolved
    @Transient
    var isReferencesResolved = false
        private set

    /**
     * Resolves references within the resources contained in the entries of this Bundle,
     * passing this Bundle to each resource.
     * This method ensures that references are only resolved once, preventing redundant operations.
     */
    fun resolveReferences() {
        // Only resolve references if they haven't been resolved already
        if (!isReferencesResolved) {
            // Iterate through each entry in the bundle
            this.entry?.forEach { entry ->
                // For each entry, check if it contains a resource
                val resource = entry.resource
                // If a resource exists, resolve its references
                resource?.resolveReferences(this)
            }
            // Mark as resolved to prevent future calls to resolve references again
            isReferencesResolved = true
        }
    }
}
