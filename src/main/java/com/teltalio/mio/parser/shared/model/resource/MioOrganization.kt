/*
 * Models an organization resource that keeps its raw extension, identifier, telecom and contact
 * lists and also exposes flat convenience fields derived from them. Those fields are filled by
 * constructor default expressions, which are computed once from the earlier parameters, and a
 * caller can override any of them by passing a value. resolveReferences then hands a map of mios
 * down to the extensions and contact components.
 */
package com.teltalio.mio.parser.shared.model.resource

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.ContactPointSystem
import com.teltalio.mio.parser.shared.model.general.MioAddress
import com.teltalio.mio.parser.shared.model.general.MioExtension
import com.teltalio.mio.parser.shared.model.general.MioIdentifier
import com.teltalio.mio.parser.shared.model.general.MioTelecom
import com.teltalio.mio.parser.shared.model.simpletype.MioNarrative
import com.teltalio.mio.parser.shared.model.structure.MioProfile
import com.teltalio.mio.parser.shared.parser.getByUrl
import com.teltalio.mio.parser.shared.parser.getMioIdentifier
import kotlinx.serialization.Serializable

/**
 * Each telecom field takes the value of the first entry with that system, so later duplicates are
 * ignored and a missing system yields null. Both Zaeb fields run the same lookup over two naming
 * systems, one keeping the identifier's value and the other its code.
 */
@Serializable
class MioOrganization(
    override val id: String?,
    override val profile: MioProfile,
    override val extension: List<MioExtension>,
    val identifiers: List<MioIdentifier>,
    val text: MioNarrative?,
    val name: String?,
    val address: MioAddress?,
    val addressPostal: MioAddress?,
    val telecom: List<MioTelecom>,
    val contact: List<MioOrganizationContactComponent>,
    val extAdditionalComment: String? = extension.getByUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_Base_Additional_Comment")?.value?.valueAsString,
    val identifierZaebZanr: String? = getMioIdentifier(identifiers, listOf("http://fhir.de/NamingSystem/kzbv/zahnarztnummer", "http://fhir.de/NamingSystem/kzbv/kzvabrechnungsnummer"))?.value,
    val identifierZaebCode: String? = getMioIdentifier(identifiers, listOf("http://fhir.de/NamingSystem/kzbv/zahnarztnummer", "http://fhir.de/NamingSystem/kzbv/kzvabrechnungsnummer"))?.code,
    val identifierIknr: String? = getMioIdentifier(identifiers, "http://fhir.de/NamingSystem/arge-ik/iknr")?.value,
    val identifierBsnr: String? = getMioIdentifier(identifiers, "https://fhir.kbv.de/NamingSystem/KBV_NS_Base_BSNR")?.value,
    val telecomPhone: String? = telecom.firstOrNull { it.system.value == ContactPointSystem.PHONE }?.value,
    val telecomFax: String? = telecom.firstOrNull { it.system.value == ContactPointSystem.FAX }?.value,
    val telecomEmail: String? = telecom.firstOrNull { it.system.value == ContactPointSystem.EMAIL }?.value,
    val telecomPager: String? = telecom.firstOrNull { it.system.value == ContactPointSystem.PAGER }?.value,
    val telecomUrl: String? = telecom.firstOrNull { it.system.value == ContactPointSystem.URL }?.value,
    val telecomSms: String? = telecom.firstOrNull { it.system.value == ContactPointSystem.SMS }?.value,
    val telecomOther: String? = telecom.firstOrNull { it.system.value == ContactPointSystem.OTHER }?.value,
): MioAuthor() {

    // Derived fields are not recomputed here, because their values were fixed at construction.
    // Identifiers, telecom and the addresses are not visited.
    override fun resolveReferences(mios: Map<String, Mio>) {
        // The loop variable shadows the extension property, so inside the loop extension names the
        // current element.
        for (extension in extension) {
            extension.resolveReferences(mios)
        }
        for (component in contact) {
            component.resolveReferences(mios)
        }
    }
}
