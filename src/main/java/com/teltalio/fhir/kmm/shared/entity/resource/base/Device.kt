package com.teltalio.fhir.kmm.shared.entity.resource.base

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.ContactPoint
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.FhirAnnotation
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.Identifier
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DateTimeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IdType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Meta
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Narrative
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Reference
import com.teltalio.fhir.kmm.shared.entity.resource.DomainResource
import com.teltalio.fhir.kmm.shared.entity.resource.Resource
import com.teltalio.fhir.kmm.shared.entity.resource.ResourceType
import com.teltalio.fhir.kmm.shared.entity.resource.base.component.DeviceDeviceNameComponent
import com.teltalio.fhir.kmm.shared.entity.resource.base.component.DevicePropertyComponent
import com.teltalio.fhir.kmm.shared.entity.resource.base.component.DeviceSpecializationComponent
import com.teltalio.fhir.kmm.shared.entity.resource.base.component.DeviceUdiCarrierComponent
import com.teltalio.fhir.kmm.shared.entity.resource.base.component.DeviceVersionComponent
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.entity.resource.specialized.DeviceDefinition
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * This resource describes the properties (regulated, has real time clock, etc.), adminstrative (manufacturer name, model number, serial number, firmware, etc.), and type (knee replacement, blood pressure cuff, MRI, etc.) of a physical unit (these values do not change much within a given module, for example the serail number, manufacturer name, and model number). An actual unit may consist of several modules in a distinct hierarchy and these are represented by multiple Device resources and bound through the 'parent' element.
 *
 */
@Serializable
class Device : DomainResource() {
    /**
     * Overridden so the serializer of this class sees each DomainResource field directly; all of
     * them default to null except resourceType.
     */
    override var id: IdType? = null

    override var meta: Meta? = null

    override var implicitRules: UriType? = null

    override var language: CodeType? = null

    /**
     * Always starts as ResourceType.Device so a Device built in code carries its type without the
     * caller setting it.
     */
    override var resourceType: Enumeration<ResourceType> = Enumeration(ResourceType.Device)

    override var text: Narrative? = null

    @Serializable(with = SingleToListSerializer::class)
    override var contained: List<Resource>? = null

    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null

    @Serializable(with = SingleToListSerializer::class)
    override var modifierExtension: List<Extension>? = null

    /**
     * Instance identifier
     *
     * Unique instance identifiers assigned to a device by the device or gateway software, manufacturers, other organizations or owners. For example: handle ID.
     */
    @Serializable(with = SingleToListSerializer::class)
    var identifier: List<Identifier>? = null

    /**
     * The reference to the definition for the device (target of the reference $val)
     */
    var definition: Reference? = null

    /**
     * The reference to the definition for the device (target of the reference)
     */
    @Transient
    var definitionTarget: DeviceDefinition? = null

    /**
     * Unique Device Identifier (UDI) Barcode string
     *
     * Unique device identifier (UDI) assigned to device label or package.  Note that the Device may include multiple udiCarriers as it either may include just the udiCarrier for the jurisdiction it is sold, or for multiple jurisdictions it could have been sold.
     */
    @Serializable(with = SingleToListSerializer::class)
    var udiCarrier: List<DeviceUdiCarrierComponent>? = null

    /**
     * active | inactive | entered-in-error | unknown
     *
     * Status of the Device availability.
     */
    var status: Enumeration<FHIRDeviceStatus>? = null

    /**
     * online | paused | standby | offline | not-ready | transduc-discon | hw-discon | off
     *
     * Reason for the dtatus of the Device availability.
     */
    @Serializable(with = SingleToListSerializer::class)
    var statusReason: List<CodeableConcept>? = null

    /**
     * The distinct identification string
     *
     * The distinct identification string as required by regulation for a human cell, tissue, or cellular or tissue-based product.
     */
    var distinctIdentifier: StringType? = null

    /**
     * Name of device manufacturer
     *
     * A name of the manufacturer.
     */
    var manufacturer: StringType? = null

    /**
     * Date when the device was made
     *
     * The date and time that the device was manufactured.
     */
    var manufactureDate: DateTimeType? = null

    /**
     * Date and time of expiry of this device (if applicable)
     *
     * The date and time beyond which this device is no longer valid or should not be used (if applicable).
     */
    var expirationDate: DateTimeType? = null

    /**
     * Lot number of manufacture
     *
     * Lot number assigned by the manufacturer.
     */
    var lotNumber: StringType? = null

    /**
     * Serial number assigned by the manufacturer
     *
     * The serial number assigned by the organization when the device was manufactured.
     */
    var serialNumber: StringType? = null

    /**
     * The name of the device as given by the manufacturer
     *
     * This represents the manufacturer's name of the device as provided by the device, from a UDI label, or by a person describing the Device.  This typically would be used when a person provides the name(s) or when the device represents one of the names available from DeviceDefinition.
     */
    @Serializable(with = SingleToListSerializer::class)
    var deviceName: List<DeviceDeviceNameComponent>? = null

    /**
     * The model number for the device
     *
     * The model number for the device for example as defined by the manufacturer or labeled on the device.
     */
    var modelNumber: StringType? = null

    /**
     * The part number of the device
     *
     * The part number of the device for example as defined by the manufacturer or labeled on the device.
     */
    var partNumber: StringType? = null

    /**
     * The kind or type of device
     *
     * The kind or type of device.
     */
    var type: CodeableConcept? = null

    /**
     * The specialization of the device
     *
     * The capabilities supported on a  device, the standards to which the device conforms for a particular purpose, and used for the communication.
     */
    @Serializable(with = SingleToListSerializer::class)
    var specialization: List<DeviceSpecializationComponent>? = null

    /**
     * The actual design of the device or software version running on the device
     *
     * The actual design of the device or software version running on the device.
     */
    @Serializable(with = SingleToListSerializer::class)
    var version: List<DeviceVersionComponent>? = null

    /**
     * The actual configuration settings of a device as it actually operates, e.g., regulation status, time properties
     *
     * When the Dvice is needed to capture a discrete property for the detail none of the existing defined elements are suitable (e.g., device modes or states), the property may be captured as data type that may be specified or coded.
     */
    @Serializable(with = SingleToListSerializer::class)
    var property: List<DevicePropertyComponent>? = null

    /**
     * Patient to whom Device is affixed (target of the reference $val)
     *
     * Patient information, If the device is affixed to a person.
     */
    var patient: Reference? = null

    /**
     * Patient to whom Device is affixed (target of the reference)
     *
     * Patient information, If the device is affixed to a person.
     */
    @Transient
    var patientTarget: Patient? = null

    /**
     * Organization responsible for device (target of the reference $val)
     *
     * An organization that is responsible for the provision and ongoing maintenance of the device.
     */
    var owner: Reference? = null

    /**
     * Organization responsible for device (target of the reference)
     *
     * An organization that is responsible for the provision and ongoing maintenance of the device.
     */
    @Transient
    var ownerTarget: Organization? = null

    /**
     * Details for human/organization for support
     *
     * Contact details for an organization or a particular human that is responsible for the device.
     */
    @Serializable(with = SingleToListSerializer::class)
    var contact: List<ContactPoint>? = null

    /**
     * Where the device is found (target of the reference $val)
     *
     * The place where the device can be found.
     */
    var location: Reference? = null

    /**
     * Where the device is found (target of the reference)
     *
     * The place where the device can be found.
     */
    @Transient
    var locationTarget: Location? = null

    /**
     * Network address to contact device
     *
     * A network address on which the device may be contacted directly.
     */
    var url: UriType? = null

    /**
     * Device notes and comments
     *
     * Descriptive information, usage information or implantation information that is not captured in an existing element.
     */
    @Serializable(with = SingleToListSerializer::class)
    var note: List<FhirAnnotation>? = null

    /**
     * Safety characteristics of the Device
     *
     * Provides additional safety characteristics about a medical device.  For example devices containing latex.
     */
    @Serializable(with = SingleToListSerializer::class)
    var safety: List<CodeableConcept>? = null

    /**
     * The parent device (target of the reference $val)
     *
     * The higher level or encompassing device that this device is a logical part of.
     */
    var parent: Reference? = null

    /**
     * The parent device (target of the reference)
     *
     * The higher level or encompassing device that this device is a logical part of.
     */
    @Transient
    var parentTarget: Device? = null

    /**
     * Fills the transient *Target fields from the entries of the given bundle, in the order
     * definition, location, owner, parent, patient. Because an exception on a wrong entry type
     * stops the method, targets resolved earlier in the order stay set while later ones keep their
     * previous values. The Reference fields themselves are never changed.
     */
    override fun resolveReferences(bundle: Bundle) {
        val resolveDefinitionRef = definition?.reference?.run {
            // The value of the reference is cast to a nullable String, so a reference whose value
            // is absent leaves definitionTarget null instead of failing; a non-String value would
            // throw a ClassCastException here rather than a FhirParsingException.
            val value = this.value

            if (value != null) {
                bundle.getEntryWithId(value)?.run {
                    // An entry with this id that is not a DeviceDefinition is treated as malformed
                    // input and aborts resolution with FhirParsingException, while an id with no
                    // matching entry in the bundle simply resolves to null.
                    this as? DeviceDefinition ?: throw FhirParsingException(
                        "Resource with type '${this::class.simpleName}' and id '${this.id}' cannot be cast to class ${DeviceDefinition::class.java}"
                    )
                }
            } else null
        }
        // The run block already yields a DeviceDefinition or null, so this safe cast never
        // discards a value; definitionTarget is overwritten on every call, including with null
        // when the reference is missing or unmatched.
        definitionTarget = resolveDefinitionRef

        val resolveLocationRef = location?.reference?.run {
            // Same rule as for definition: a null reference value yields a null locationTarget
            // without consulting the bundle.
            val value = this.value

            if (value != null) {
                bundle.getEntryWithId(value)?.run {
                    // A matching entry of any type other than Location throws FhirParsingException
                    // naming the actual type and id.
                    this as? Location ?: throw FhirParsingException(
                        "Resource with type '${this::class.simpleName}' and id '${this.id}' cannot be cast to class ${Location::class.java}"
                    )
                }
            } else null
        }
        // Reset on every call, so a location that no longer matches any entry clears a previously
        // resolved target.
        locationTarget = resolveLocationRef

        val resolveOwnerRef = owner?.reference?.run {
            // Same rule as for definition: a null reference value yields a null ownerTarget.
            val value = this.value

            if (value != null) {
                bundle.getEntryWithId(value)?.run {
                    // Only an Organization entry is accepted; a differently typed entry with the
                    // same id throws.
                    this as? Organization ?: throw FhirParsingException(
                        "Resource with type '${this::class.simpleName}' and id '${this.id}' cannot be cast to class ${Organization::class.java}"
                    )
                }
            } else null
        }
        // Overwritten each call, including with null when no bundle entry matches.
        ownerTarget = resolveOwnerRef

        val resolveParentRef = parent?.reference?.run {
            // Same rule as for definition: a null reference value yields a null parentTarget.
            val value = this.value

            if (value != null) {
                bundle.getEntryWithId(value)?.run {
                    // The parent must itself be a Device; a reference back to this same Device
                    // would resolve to this instance, since only the id is matched.
                    this as? Device ?: throw FhirParsingException(
                        "Resource with type '${this::class.simpleName}' and id '${this.id}' cannot be cast to class ${Device::class.java}"
                    )
                }
            } else null
        }
        // Only the direct parent is resolved here; the parent's own references stay unresolved
        // unless resolveReferences is called on it as well.
        parentTarget = resolveParentRef

        val resolvePatientRef = patient?.reference?.run {
            // Same rule as for definition: a null reference value yields a null patientTarget.
            val value = this.value

            if (value != null) {
                bundle.getEntryWithId(value)?.run {
                    // Only a Patient entry is accepted; any other type with the same id throws
                    // FhirParsingException.
                    this as? Patient ?: throw FhirParsingException(
                        "Resource with type '${this::class.simpleName}' and id '${this.id}' cannot be cast to class ${Patient::class.java}"
                    )
                }
            } else null
        }
        // Last step of resolution; reached only if none of the earlier references threw.
        patientTarget = resolvePatientRef
    }
}
