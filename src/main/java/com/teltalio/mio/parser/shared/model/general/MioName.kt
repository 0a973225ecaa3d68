/*
 * Holds a parsed person name, its use and its raw family-name extensions, and at construction
 * reads three optional strings out of those extensions by URL. Each is null when getByUrl returns
 * null or the chain yields no string value.
 */
package com.teltalio.mio.parser.shared.model.general

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.NameUse
import com.teltalio.mio.parser.shared.parser.getByUrl

import kotlinx.serialization.Serializable

@Serializable
class MioName(
    val firstName: String?,
    val familyName: String?,
    val title: String?,
    val suffix: String?,
    val fullName: String?,
    val use: MioEnum<NameUse>,

    val familyNameExtension: List<MioExtension>,
) {
    // Values read from the family name extensions
    val extFamilyNameAddition: String? =
        familyNameExtension
            .getByUrl("http://fhir.de/StructureDefinition/humanname-namenszusatz")
            ?.valueMulti
            ?.mioStringType
            ?.value
    /**
     * Prefix from the own-prefix extension, read the same way as the addition above.
     */
    val extFamilyNamePrefix: String? =
        familyNameExtension
            .getByUrl("http://hl7.org/fhir/StructureDefinition/humanname-own-prefix")
            ?.valueMulti
            ?.mioStringType
            ?.value
    /**
     * Own family name from the own-name extension, null under the same conditions.
     */
    val extFamilyOwnHumanName: String? =
        familyNameExtension
            .getByUrl("http://hl7.org/fhir/StructureDefinition/humanname-own-name")
            ?.valueMulti
            ?.mioStringType
            ?.value
}
