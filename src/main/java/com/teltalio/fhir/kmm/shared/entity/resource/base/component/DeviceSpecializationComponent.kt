package com.teltalio.fhir.kmm.shared.entity.resource.base.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer

import kotlinx.serialization.Serializable

/**
 * [The capabilities supported on a device, the standards to which the device conforms for a particular purpose,
 * and used for the communication.](http://hl7.org/fhir/StructureDefinition/Device)
 *
 * Tip: a component represents a part of a [DeviceResource], is used to support moving content from the
 * appropriate resource to another resource when required, or allows a TypeProfile to define a reference baseclass
 */
@Serializable
public class DeviceSpecializationComponent(

    /**
     * [May be used to represent additional information that is not part of the basic definition of the resource.
     * To make the use of extensions safe and manageable, there is a strict set of governance applied to
     * the definition and use of extensions. Though any implementer can define an extension, there is a set of
     * requirements that SHALL be met as part of the definition of the extension.](http://hl7.org/fhir/StructureDefinition/DeviceSpecialization-extension)
     *
     * [Tip: extension contains optional data items; may be add to allow data from selected non-common R5.x attributes
     * from the resource definition's direct hierarchy (e.g. the base-class resource and components) which are not
     * modifier elements]
     */
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,
    /**
     * [The standard that is used to operate and communicate.](http://hl7.org/fhir/StructureDefinition/DeviceSpecialization-systemType)
     *
     * Smallest scope (identifies devices governed by a specific standard, which exists within a larger jurisdictional context).
     */
    public var systemType: CodeableConcept? = null,
    /**
     * [The version of the standard that is used to operate and communicate.](http://hl7.org/fhir/StructureDefinition/DeviceSpecialization-version)
     *
     * Finer scope (identifies a specific version of the standard that applies to the system type).
     */
    public var version: StringType? = null

) : BackboneElement()
{
  /**
   * Both properties are plain values, a CodeableConcept and a StringType, and neither holds a
   * reference into a Bundle, so this override has nothing to resolve and leaves the component
   * unchanged. The empty body keeps the class concrete while satisfying the BackboneElement
   * contract. Calling it with any bundle is a no-op. If a field that points to another resource is
   * added later, its lookup belongs here, or the reference stays unresolved after the owning
   * resource resolves its parts. The extension list is serialized through SingleToListSerializer,
   * so a single extension object and an array of them both decode into a list.
   */
  override fun resolveReferences(bundle: Bundle) {
  }

}
