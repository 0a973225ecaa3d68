/*
 * Contact-point channels for kotlinx.serialization, each read and written under a SerialName equal
 * to its code. The code, display and definition getters list every constant with no else branch,
 * so adding a constant needs a branch in each of them. The system getter covers a new constant
 * through its else branch.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Telecommunications form for a contact point.
 * NULL has no SerialName, system, code, display or definition.
 */
@Serializable
enum class ContactPointSystem : IFhirEnum {
    @SerialName("phone") PHONE,
    @SerialName("fax") FAX,
    @SerialName("email") EMAIL,
    @SerialName("pager") PAGER,
    @SerialName("url") URL,
    @SerialName("sms") SMS,
    @SerialName("other") OTHER,
    /**
     * Serialized under its own name, NULL, since no SerialName is given.
     */
    NULL;

    override val system: String?
        get() = when (this) {
            NULL -> null
            else -> "http://hl7.org/fhir/contact-point-system"
        }

    override val code: String?
        get() = when (this) {
            PHONE -> "phone"
            FAX -> "fax"
            EMAIL -> "email"
            PAGER -> "pager"
            URL -> "url"
            SMS -> "sms"
            OTHER -> "other"
            NULL -> null
        }

    override val display: String?
        get() = when (this) {
            PHONE -> "Phone"
            FAX -> "Fax"
            EMAIL -> "Email"
            PAGER -> "Pager"
            // URL and SMS are shown in capitals, unlike the other displays.
            URL -> "URL"
            SMS -> "SMS"
            OTHER -> "Other"
            NULL -> null
        }

    override val definition: String?
        get() = when (this) {
            PHONE -> "The value is a telephone number used for voice calls."
            FAX -> "The value is a fax machine."
            EMAIL -> "The value is an email address."
            PAGER -> "The value is a pager number."
            // URL and OTHER both cover contacts outside phone, fax, pager and email; they differ
            // only in whether the contact can be written as a URL.
            URL -> "A contact that is not a phone, fax, pager or email address and is expressed as a URL."
            SMS -> "A contact that can be used for sending an SMS message."
            OTHER -> "A contact that is not a phone, fax, pager or email address and is not expressible as a URL."
            NULL -> null
        }
}
