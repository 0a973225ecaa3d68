package com.teltalio.fhir.kmm.shared.entity.resource.specialized

import com.teltalio.fhir.kmm.shared.entity.datatype.complex.ProdCharacteristic
import com.teltalio.fhir.kmm.shared.entity.datatype.complex.ProductShelfLife
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.ContactPoint
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.FhirAnnotation
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Identifier
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Quantity
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IdType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Type
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Meta
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Reference
import com.teltalio.fhir.kmm.shared.entity.resource.Resource
import com.teltalio.fhir.kmm.shared.entity.resource.ResourceType
import com.teltalio.fhir.kmm.shared.entity.resource.base.Organization
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.entity.resource.specialized.component.DeviceDefinitionCapabilityComponent
import com.teltalio.fhir.kmm.shared.entity.resource.specialized.component.DeviceDefinitionDeviceNameComponent
import com.teltalio.fhir.kmm.shared.entity.resource.specialized.component.DeviceDefinitionMaterialComponent
import com.teltalio.fhir.kmm.shared.entity.resource.specialized.component.DeviceDefinitionPropertyComponent
import com.teltalio.fhir.kmm.shared.entity.resource.specialized.component.DeviceDefinitionSpecializationComponent
import com.teltalio.fhir.kmm.shared.entity.resource.specialized.component.DeviceDefinitionUdiDeviceIdentifierComponent
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.serializer.MultiTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.StringTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.UriTypeSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The characteristics, operational status and capabilities of a medical-related component of a
 * medical device.
 */
@Serializable
class DeviceDefinition :
    Resource() {

    /**
     * The id is stored as an IdType wrapper, not a plain string. getEntryWithId looks up bundle
     * entries by id, so a resource that should be found that way needs this field set.
     */
    override var id: IdType? = null

    override var meta: Meta? = null

    override var implicitRules: UriType? = null

    override var language: CodeType? = null

    /**
     * The default type tag is DeviceDefinition, so a newly constructed instance reports the right
     * resource type before any deserialization. Overwriting it with a different value would make
     * this object report a type that does not match its class.
     */
    override var resourceType: Enumeration<ResourceType> = Enumeration(ResourceType.DeviceDefinition)

    /**
     * Unique Device Identifier (UDI) Barcode string on a unit, or an Instance identifier or serial
     * number on a unit, not using the barcode format.
     *
     * Note: Many devices, like vaccines, thermometers, contact lenses, gloves, hearing aids, dental
     * materials etc., have identifiers that are not the more formal or automatic identification
     * systems such as a barcode or RFID.
     */
    @Serializable(SingleToListSerializer::class)
    var identifier: MutableList<Identifier>? = null

    /**
     * Unique Device Identifier (UDI) Barcode string.
     */
    @Serializable(SingleToListSerializer::class)
    var udiDeviceIdentifier: MutableList<DeviceDefinitionUdiDeviceIdentifierComponent>? = null

    /**
     * A name of the manufacturer.
     */
    @Serializable(with = MultiTypeSerializer::class)
    var manufacturer: Type? = null

    /**
     * A name given to the device to identify it.
     */
    @Serializable(SingleToListSerializer::class)
    var deviceName: MutableList<DeviceDefinitionDeviceNameComponent>? = null

    /**
     * The model number for the device.
     */
    @Serializable(with = StringTypeSerializer::class)
    var modelNumber: StringType? = null

    /**
     * What kind of device or device system this is.
     */
    var type: CodeableConcept? = null

    /**
     * The capabilities supported on a device, the standards to which the device conforms for a
     * particular purpose, and used for the communication.
     */
    @Serializable(SingleToListSerializer::class)
    var specialization: MutableList<DeviceDefinitionSpecializationComponent>? = null

    /**
     * The available versions of the device, e.g., software versions.
     */
    @Serializable(SingleToListSerializer::class)
    var version: List<StringType>? = null

    /**
     * Safety characteristics of the device.
     */
    @Serializable(SingleToListSerializer::class)
    var safety: MutableList<CodeableConcept>? = null

    /**
     * Shelf Life and storage information.
     */
    @Serializable(SingleToListSerializer::class)
    var shelfLifeStorage: MutableList<ProductShelfLife>? = null

    /**
     * Dimensions, color etc.
     */
    var physicalCharacteristics: ProdCharacteristic? = null

    /**
     * Language code for the human-readable text strings produced by the device (all supported).
     */
    @Serializable(SingleToListSerializer::class)
    var languageCode: MutableList<CodeableConcept>? = null

    /**
     * Device capabilities.
     */
    @Serializable(SingleToListSerializer::class)
    var capability: MutableList<DeviceDefinitionCapabilityComponent>? = null

    /**
     * The actual configuration settings of a device as it actually operates, e.g., regulation
     * status, time properties.
     */
    @Serializable(SingleToListSerializer::class)
    var property: MutableList<DeviceDefinitionPropertyComponent>? = null

    /**
     * Organization responsible for device.
     */
    var owner: Reference? = null
    @Transient
    var ownerTarget: Organization? = null

    /**
     * Details for human/organization for support.
     */
    @Serializable(SingleToListSerializer::class)
    var contact: MutableList<ContactPoint>? = null

    /**
     * Network address to contact device.
     */
    @Serializable(with = UriTypeSerializer::class)
    var url: UriType? = null

    /**
     * Access to on-line information.
     */
    @Serializable(with = UriTypeSerializer::class)
    var onlineInformation: UriType? = null

    /**
     * Device notes and comments.
     */
    @Serializable(SingleToListSerializer::class)
    var note: MutableList<FhirAnnotation>? = null

    /**
     * The quantity of the device present in the packaging (e.g. the number of devices present in a
     * pack, or the number of devices in the same package of the medicinal product).
     */
    var quantity: Quantity? = null

    /**
     * The parent device it can be part of.
     */
    var parentDevice: Reference? = null
    @Transient
    var parentDeviceTarget: DeviceDefinition? = null

    /**
     * A substance used to create the material(s) of which the device is made.
     */
    @Serializable(SingleToListSerializer::class)
    var material: MutableList<DeviceDefinitionMaterialComponent>? = null

    /**
     * Resolves owner into ownerTarget and parentDevice into parentDeviceTarget. Both targets stay
     * null when the matching reference, its reference string, or its value is null, because the
     * safe-call chain stops before any bundle lookup.
     */
    override fun resolveReferences(bundle: Bundle) {
        // This assignment happens even when the lookup finds nothing, so calling resolveReferences
        // again overwrites any target set earlier, possibly with null. The resolved value depends
        // on the bundle that is passed in, and it is not kept in sync if owner changes afterwards.
        ownerTarget =
            owner?.reference?.value?.let { bundle.getEntryWithId(it) as? Organization }
        parentDeviceTarget =
            parentDevice?.reference?.value?.let { bundle.getEntryWithId(it) as? DeviceDefinition }
    }
}
