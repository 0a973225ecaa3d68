package com.teltalio.fhir.kmm.shared.entity.resource.base.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Base64BinaryType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.base.DeviceNameType
import com.teltalio.fhir.kmm.shared.entity.resource.base.UDIEntryType
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer

import kotlinx.serialization.Serializable

/**
 * The UDI carrier of a device.
 *
 * Tip: a component represents a part of a [DeviceResource], is used to support moving content from the
 * appropriate resource to another resource when required, or allows a TypeProfile to define a reference baseclass
 */
@Serializable
public class DeviceUdiCarrierComponent(

    /**
     * May be used to represent additional information that is not part of the basic definition of the resource.
     * To make the use of extensions safe and manageable, there is a strict set of governance applied to
     * the definition and use of extensions. Though any implementer can define an extension, there is a set of
     * requirements that SHALL be met as part of the definition of the extension.
     *
     * [Tip: extension contains optional data items; may be add to allow data from selected non-common R5.x attributes
     * from the resource definition's direct hierarchy (e.g. the base-class resource and components) which are not
     * modifier elements]
     */
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,
    /**
     * The name of the UDI carrier.
     */
    public var name: StringType? = null,
    /**
     * Indicate a type identifier for the UDI carrier.
     */
    public var type: Enumeration<DeviceNameType>? = null,
    /**
     * The device identifier (DI), the mandatory, fixed portion of a UDI.
     */
    public var deviceIdentifier: StringType? = null,
    /**
     * The organization that assigns the identifier algorithm.
     */
    public var issuer: UriType? = null,
    /**
     * The jurisdiction to which the deviceIdentifier applies.
     */
    public var jurisdiction: UriType? = null,
    /**
     * The machine-readable (AIDC) form of the UDI, as base64.
     */
    public var carrierAIDC: Base64BinaryType? = null,
    /**
     * The human-readable (HRF) form of the UDI.
     */
    public var carrierHRF: StringType? = null,
    /**
     * How the UDI was entered.
     */
    public var entryType: Enumeration<UDIEntryType>? = null

) : BackboneElement()
{

  /**
   * No field points to another resource, so there is nothing to look up in the bundle. The
   * override stays empty and calling it changes nothing. A new field that references a resource
   * would need its resolution added here. As in the other components, a single extension object
   * decodes into a one-element list.
   */
  override fun resolveReferences(bundle: Bundle) {
  }

}
