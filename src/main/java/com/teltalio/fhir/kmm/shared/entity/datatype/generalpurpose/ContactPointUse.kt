/*
 * Purposes of a contact point, read and written by kotlinx.serialization under SerialNames equal
 * to their codes. code, display and definition name every constant, while system gives every
 * constant but NULL one shared value.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The purpose of a contact point.
 * NULL has no SerialName, system, code, display or definition.
 */
@Serializable
enum class ContactPointUse : IFhirEnum {
    @SerialName("home") HOME,
    @SerialName("work") WORK,
    @SerialName("temp") TEMP,
    @SerialName("old") OLD,
    @SerialName("mobile") MOBILE,
    /**
     * Serialized under its own name, NULL, as it has no SerialName.
     */
    NULL;

    /**
     * NULL is the only case listed, so any constant added later gets this system unless it is
     * given its own branch.
     */
    override val system: String?
        get() = when (this) {
            NULL -> null
            else -> "http://hl7.org/fhir/contact-point-use"
        }

    override val code: String?
        get() = when (this) {
            HOME -> "home"
            WORK -> "work"
            TEMP -> "temp"
            OLD -> "old"
            MOBILE -> "mobile"
            NULL -> null
        }

    override val display: String?
        get() = when (this) {
            // Each display is the code with its first letter capitalized: home becomes Home.
            HOME -> "Home"
            WORK -> "Work"
            TEMP -> "Temp"
            OLD -> "Old"
            MOBILE -> "Mobile"
            NULL -> null
        }

    override val definition: String?
        get() = when (this) {
            HOME -> "A communication contact point at a home."
            WORK -> "An office contact point."
            TEMP -> "A temporary contact point."
            OLD -> "This contact point is no longer in use (or was never correct)."
            MOBILE -> "A telecommunication device that moves and stays with its owner."
            NULL -> null
        }
}
