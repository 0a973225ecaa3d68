/*
 * Holds one parsed procedure resource: its code, status, performers, reasons and notes, plus
 * references to a patient, an encounter and an executing-laboratory organization. Values read from
 * extensions and the performed field are derived once, when the object is built. The linked
 * objects stay null until resolveReferences is called with the map of all parsed resources.
 */
package com.teltalio.mio.parser.shared.model.resource

import com.teltalio.fhir.kmm.shared.entity.resource.clinical.ProcedureStatus
import com.teltalio.mio.parser.shared.model.general.MioCodable
import com.teltalio.mio.parser.shared.model.general.MioCoding
import com.teltalio.mio.parser.shared.model.general.MioEnum
import com.teltalio.mio.parser.shared.model.general.MioExtension
import com.teltalio.mio.parser.shared.model.multitype.MioMultiType
import com.teltalio.mio.parser.shared.model.multitype.MioMultiTypeContainer
import com.teltalio.mio.parser.shared.model.multitype.MioReference
import com.teltalio.mio.parser.shared.model.structure.MioProfile
import com.teltalio.mio.parser.shared.parser.asMultiTypeContainer
import com.teltalio.mio.parser.shared.parser.firstCoding
import com.teltalio.mio.parser.shared.parser.getByUrl
import kotlinx.serialization.Serializable

@Serializable
class MioProcedure(
    override val id: String?,
    override val profile: MioProfile,
    override val extension: List<MioExtension>,
    val code: MioCodable?,
    val status: MioEnum<ProcedureStatus>,
    val subjectReference: MioReference,
    val encounterReference: MioReference,
    val performers: List<MioPerformerComponent>,
    val performed: MioMultiType?,
    val reasons: List<MioCodable>,
    val notes: List<String>
) : Mio() {

    /**
     * Filled only by resolveReferences; they stay null when the reference string is null.
     */
    var subject: MioPatient? = null
    var encounter: MioEncounter? = null

    // normalized access for performed
    val performedMulti = performed.asMultiTypeContainer()

    // extensions
    val extCmrScreeningLabor = extension.getByUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_MIO_CMR_Executing_Laboratory")?.valueMulti?.mioReference
    /**
     * Null until resolveReferences runs, and also when the laboratory extension or its reference
     * is missing.
     */
    var extCmrScreeningLaborTarget: MioOrganization? = null

    /**
     * Takes the first coding of this extension's codable-concept value; it is null when the
     * extension is absent or its value is another type.
     */
    val extCmrErstabnahmeVorVollendeter36Lebensstunde = extension.getByUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_MIO_CMR_Early_Collection_Of_Blood")?.valueMulti?.mioCodableConceptType?.value?.firstCoding()

    override fun resolveReferences(mios: Map<String, Mio>) {

        subject = subjectReference.reference?.resolveRef(
            mios = mios,
            mioClass = MioPatient::class
        )

        encounter = encounterReference.reference?.resolveRef(
            mios = mios,
            mioClass = MioEncounter::class
        )


        // Each performer and extension resolves its own nested references against the same map.
        performers.forEach { it.resolveReferences(mios) }
        extension.forEach { it.resolveReferences(mios) }

        // Uses the reference read from the extension at construction, so it needs no new lookup by
        // URL.
        extCmrScreeningLaborTarget = extCmrScreeningLabor?.reference?.resolveRef(
            mios = mios,
            mioClass = MioOrganization::class
        )

    }

}
