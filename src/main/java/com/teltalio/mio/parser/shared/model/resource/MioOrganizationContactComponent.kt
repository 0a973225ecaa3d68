/*
 * Holds one contact entry of an organization (its purpose, optional name and address, and its
 * telecom list) and, at construction, derives one shortcut value per contact-point system from
 * that list.
 */
package com.teltalio.mio.parser.shared.model.resource

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.ContactPointSystem
import com.teltalio.mio.parser.shared.model.general.MioAddress
import com.teltalio.mio.parser.shared.model.general.MioCodable
import com.teltalio.mio.parser.shared.model.general.MioName
import com.teltalio.mio.parser.shared.model.general.MioTelecom
import kotlinx.serialization.Serializable

/**
 * Reference resolution leaves this component unchanged, since the overridden method ignores the
 * mios map.
 */
@Serializable
class MioOrganizationContactComponent(
    val purpose: MioCodable,
    val name: MioName?,
    val telecom: List<MioTelecom>,
    val address: MioAddress?
) : MioComponent() {

    /**
     * Each shortcut takes the value of the first entry whose system matches, or null when none
     * does; e.g. entries PHONE "1", PHONE "2" give "1" here.
     */
    val telecomPhone: String? = telecom.firstOrNull { it.system.value == ContactPointSystem.PHONE }?.value
    val telecomFax: String? = telecom.firstOrNull { it.system.value == ContactPointSystem.FAX }?.value
    val telecomEmail: String? = telecom.firstOrNull { it.system.value == ContactPointSystem.EMAIL }?.value
    val telecomPager: String? = telecom.firstOrNull { it.system.value == ContactPointSystem.PAGER }?.value
    val telecomUrl: String? = telecom.firstOrNull { it.system.value == ContactPointSystem.URL }?.value
    val telecomSms: String? = telecom.firstOrNull { it.system.value == ContactPointSystem.SMS }?.value
    val telecomOther: String? = telecom.firstOrNull { it.system.value == ContactPointSystem.OTHER }?.value

    // Nothing to resolve: this component holds no references.
    @Suppress("EmptyFunctionBlock")
    override fun resolveReferences(mios: Map<String, Mio>) {
    }
}
