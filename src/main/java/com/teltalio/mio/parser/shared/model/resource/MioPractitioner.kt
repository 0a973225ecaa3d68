/*
 * Holds one parsed practitioner as a serializable model whose constructor lists carry the raw
 * data. The fields in the class body are derived from those lists once, when the object is built:
 * an extension picked by URL, identifiers picked by naming system and optional type code, and one
 * telecom value per contact system. resolveReferences passes the map of other parsed resources to
 * every extension and qualification.
 */
package com.teltalio.mio.parser.shared.model.resource

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.ContactPointSystem
import com.teltalio.mio.parser.shared.model.general.MioAddress
import com.teltalio.mio.parser.shared.model.general.MioExtension
import com.teltalio.mio.parser.shared.model.general.MioIdentifier
import com.teltalio.mio.parser.shared.model.general.MioName
import com.teltalio.mio.parser.shared.model.general.MioTelecom
import com.teltalio.mio.parser.shared.model.structure.MioProfile
import com.teltalio.mio.parser.shared.parser.getByUrl
import com.teltalio.mio.parser.shared.parser.getMioIdentifier
import kotlinx.serialization.Serializable

@Serializable
class MioPractitioner(
    override val id: String?,
    override val profile: MioProfile,
    override val extension: List<MioExtension>,
    val name: MioName?,
    val nameMaiden: MioName?,
    val identifiers: List<MioIdentifier>,
    val telecom: List<MioTelecom>,
    val qualification: List<MioPractitionerQualificationComponent>,
    val address: MioAddress?,
    val addressPostal: MioAddress?
) : MioAuthor() {
    /**
     * Each derived value is null when no entry matches or when the matching entry has no value.
     */
    val extAdditionalComment: String? = extension.getByUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_Base_Additional_Comment")?.value?.valueAsString
    val identifierEfn: String? = getMioIdentifier(identifiers, "http://fhir.de/NamingSystem/bundesaerztekammer/efn")?.value
    val identifierAnr: String? = getMioIdentifier(identifiers, "https://fhir.kbv.de/NamingSystem/KBV_NS_Base_ANR")?.value
    /**
     * Both lookups use the same code system and differ only in the type code, so the third
     * argument decides which identifier is read.
     */
    val identifierId: String? = getMioIdentifier(identifiers, "http://terminology.hl7.org/CodeSystem/v2-0203", "ESN")?.value
    val identifierHebammenIk: String? = getMioIdentifier(identifiers, "http://terminology.hl7.org/CodeSystem/v2-0203", "XX")?.value
    /**
     * find keeps only the first entry with the given system, so of two phone numbers only the
     * first in list order survives.
     */
    val telecomPhone: String? = telecom.find { it.system.value == ContactPointSystem.PHONE }?.value
    val telecomFax: String? = telecom.find { it.system.value == ContactPointSystem.FAX }?.value
    val telecomEmail: String? = telecom.find { it.system.value == ContactPointSystem.EMAIL }?.value
    val telecomPager: String? = telecom.find { it.system.value == ContactPointSystem.PAGER }?.value
    val telecomUrl: String? = telecom.find { it.system.value == ContactPointSystem.URL }?.value
    val telecomSms: String? = telecom.find { it.system.value == ContactPointSystem.SMS }?.value
    val telecomOther: String? = telecom.find { it.system.value == ContactPointSystem.OTHER }?.value


    /**
     * Extensions are resolved before qualifications, and the same map is handed to each, so the
     * actual linking happens inside those components.
     */
    override fun resolveReferences(mios: Map<String, Mio>) {
        extension.forEach { extension ->
            extension.resolveReferences(mios)
        }
        qualification.forEach { component ->
            component.resolveReferences(mios)
        }
    }


}
