/*
 * Holds one serializable address line and derives its street name, house number and additional
 * locator from extensions picked by FHIR ISO 21090 URLs.
 */
package com.teltalio.mio.parser.shared.model.general

import com.teltalio.mio.parser.shared.parser.getByUrl
import kotlinx.serialization.Serializable

@Serializable
class MioAddressLine(
    val line: String?,
    val extension: List<MioExtension>,
) {
    /**
     * Each derived value is set once at construction and is null when no extension matches or any
     * link in the chain is null.
     */
    val extStreetName =
        extension.getByUrl("http://hl7.org/fhir/StructureDefinition/iso21090-ADXP-streetName")?.valueMulti?.mioStringType?.value
    val extHouseNumber =
        extension.getByUrl("http://hl7.org/fhir/StructureDefinition/iso21090-ADXP-houseNumber")?.valueMulti?.mioStringType?.value
    val extAdditionalLocator =
        extension.getByUrl("http://hl7.org/fhir/StructureDefinition/iso21090-ADXP-additionalLocator")?.valueMulti?.mioStringType?.value
}
