/*
 * Lists how a property is represented in XML or narrative form, as IFhirEnum constants with code,
 * display, definition and code-system URI. The serial names are the camel-case codes, such as
 * "xmlAttr", and by default they match case-sensitively, so "xmlattr" decodes to no constant.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.validation

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PropertyRepresentation (override val code: String?, override val display: String?, override val definition: String?, override val system: String?) : IFhirEnum {
    @SerialName("xmlAttr")
    XMLATTR("xmlAttr", "XML Attribute", "In XML, this property is represented as an attribute not an element.", "http://hl7.org/fhir/property-representation"),
    @SerialName("xmlText")
    XMLTEXT("xmlText", "XML Text", "This element is represented using the XML text attribute (primitives only).", "http://hl7.org/fhir/property-representation"),
    @SerialName("typeAttr")
    TYPEATTR("typeAttr", "Type Attribute", "The type of this element is indicated using xsi:type.", "http://hl7.org/fhir/property-representation"),
    @SerialName("cdaText")
    CDATEXT("cdaText", "CDA Text Format", "Use CDA narrative instead of XHTML.", "http://hl7.org/fhir/property-representation"),
    @SerialName("xhtml")
    XHTML("xhtml", "XHTML", "The property is represented using XHTML.", "http://hl7.org/fhir/property-representation"),
    NULL(null, null, null, null);
}
