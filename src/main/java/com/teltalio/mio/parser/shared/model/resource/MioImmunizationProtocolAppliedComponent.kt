/*
 * Holds one serializable immunization protocol entry and, when constructed, derives typed views of
 * its dose number and of two extensions found by fixed URLs. resolveReferences then hands a map of
 * Mio objects to each extension.
 */
package com.teltalio.mio.parser.shared.model.resource

import com.teltalio.mio.parser.shared.model.general.MioCodable
import com.teltalio.mio.parser.shared.model.general.MioExtension
import com.teltalio.mio.parser.shared.model.multitype.MioMultiType
import com.teltalio.mio.parser.shared.model.multitype.MioMultiTypeContainer
import com.teltalio.mio.parser.shared.parser.asMultiTypeContainer
import com.teltalio.mio.parser.shared.parser.getAllByUrl
import com.teltalio.mio.parser.shared.parser.getByUrl

import kotlinx.serialization.Serializable

@Serializable
class MioImmunizationProtocolAppliedComponent(
    val series: String?,
    val doseNumber: MioMultiType?,
    val targetDisease: List<MioCodable>,
    val extension: List<MioExtension>,
) {
    // Derived from doseNumber and extension unless present in the serialized input
    val doseNumberMulti: MioMultiTypeContainer? = doseNumber.asMultiTypeContainer()
    /**
     * Keeps the value of every extension matching the follow-up URL and drops those without one.
     * The result is null only when getAllByUrl returns null.
     */
    val extVaccinationFollowUp: List<MioMultiTypeContainer>? = extension.getAllByUrl(
        "https://fhir.kbv.de/StructureDefinition/KBV_EX_MIO_Vaccination_Follow_Up",
    )?.mapNotNull { it.valueMulti }
    /**
     * Reads the single extension that getByUrl returns for this URL. The result is null when
     * nothing matches or the match has no value.
     */
    val extVaccinationBasicImmunization: MioMultiTypeContainer? = extension.getByUrl(
        "https://fhir.kbv.de/StructureDefinition/KBV_EX_MIO_Vaccination_Basic_Immunization",
    )?.valueMulti

    /**
     * Only the extensions receive the map; doseNumber and targetDisease are not visited here.
     */
    fun resolveReferences(mios: Map<String, Mio>) {
        extension.forEach { it.resolveReferences(mios) }
    }
}
