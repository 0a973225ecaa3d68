package com.teltalio.mio.parser.shared.model.general

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.AddressType
import com.teltalio.mio.parser.shared.parser.getByUrl
import kotlinx.serialization.Serializable

/**
 * An address with its lines, postal code, city and country; countryDisplay is the translated name
 * of the country code, when one was found.
 */
@Serializable
class MioAddress(
    val type: MioEnum<AddressType>,
    val lines: List<MioAddressLine>,
    val postalCode: String?,
    val city: String?,
    val country: String?,
    val countryDisplay: String?,
    val extension: List<MioExtension>,
) {
    /**
     * Computed once at construction from extension; null when no extension has the ISO 21090
     * precinct URL or its value carries no string.
     */
    val extPrecinct: String? =
        extension.getByUrl("http://hl7.org/fhir/StructureDefinition/iso21090-ADXP-precinct")?.valueMulti?.mioStringType?.value
}
