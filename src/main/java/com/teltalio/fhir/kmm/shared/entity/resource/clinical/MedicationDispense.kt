package com.teltalio.fhir.kmm.shared.entity.resource.clinical

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IdType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Meta
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Narrative
import com.teltalio.fhir.kmm.shared.entity.resource.NotUsedResource
import com.teltalio.fhir.kmm.shared.entity.resource.Resource
import com.teltalio.fhir.kmm.shared.entity.resource.ResourceType
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable

/**
 * Dispensing a medication to a named patient.  This includes a description of the medication dispensed (or the label that was prepared) and the dispense details such as who dispensed the medication, when and where it was dispensed and the medication instructions for the patient.
 */
@Serializable
class MedicationDispense : NotUsedResource() {
	/**
	 * The logical id of the resource, as used in the URL for the resource. Once assigned, this value never changes.
	 */
	override var id: IdType? = null
	/**
	 * The metadata about the resource. This is content that is maintained by the infrastructure. Changes to the content might not always be associated with version changes to the resource.
	 */
	override var meta: Meta? = null
	/**
	 * A reference to a set of rules that were followed when the resource was constructed, and which must be understood when processing the content. Often, this is a reference to an implementation guide that defines the special rules along with other profiles etc.
	 */
	override var implicitRules: UriType? = null
	/**
	 * The base language in which the resource is written.
	 */
	override var language: CodeType? = null
	/**
	 * The object type in the FHIR specification
	 */
	override var resourceType: Enumeration<ResourceType> = Enumeration(ResourceType.MedicationDispense)
	/**
	 * A human-readable summary of the resource conveying the essential clinical and business information for the resource.
	 */
	override var text: Narrative? = null
	/**
	 * These resources do not have an independent existence apart from the resource that contains them - they cannot be identified independently, and nor can they have their own independent transaction scope.
	 */
	@Serializable(SingleToListSerializer::class)
	override var contained: List<@Serializable Resource>? = null
	/**
	 * May be used to represent additional information that is not part of the basic definition of the resource. To make the use of extensions safe and manageable, there is a strict set of governance applied to the definition and use of extensions. Though any implementer can define an extension, there is a set of requirements that SHALL be met as part of the definition of the extension.
	 */
	@Serializable(SingleToListSerializer::class)
	override var extension: List<@Serializable Extension>? = null
	/**
	 * May be used to represent additional information that is not part of the basic definition of the resource and that modifies the understanding of the element that contains it and/or the understanding of the containing element's descendants. Usually modifier elements provide negation or qualification. To make the use of extensions safe and manageable, there is a strict set of governance  applied to the definition and use of extensions. Though any implementer can define an extension, there is a set of requirements that SHALL be met as part of the definition of the extension. Applications processing a resource are required to check for modifier extensions.
	 */
	@Serializable(SingleToListSerializer::class)
	override var modifierExtension: List<@Serializable Extension>? = null

	/**
	 * This override leaves the bundle unread and changes nothing. Of this class's own fields, none
	 * holds a reference, so there is nothing of its own to resolve here. Resources in contained,
	 * and any extensions, stay exactly as deserialized, because their own resolveReferences is
	 * never called from here. Calling this method more than once, or with an empty bundle, has no
	 * effect.
	 */
	override fun resolveReferences(bundle: Bundle) {
	}
}
