/*
 * Uses of a human name, read and written by kotlinx.serialization through SerialNames that equal
 * their codes. code, display and definition list every constant with no else branch, so a new
 * constant needs an entry in each before it compiles. system gives every constant but NULL one
 * shared value.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The use of a human name.
 * NULL has no SerialName, system, code, display or definition.
 */
@Serializable
enum class NameUse : IFhirEnum {
    @SerialName("usual") USUAL,
    @SerialName("official") OFFICIAL,
    @SerialName("temp") TEMP,
    @SerialName("nickname") NICKNAME,
    @SerialName("anonymous") ANONYMOUS,
    @SerialName("old") OLD,
    @SerialName("maiden") MAIDEN,
    /**
     * Without a SerialName this is serialized under its own name, NULL.
     */
    NULL;

    override val system: String?
        get() = when (this) {
            NULL -> null
            else -> "http://hl7.org/fhir/name-use"
        }

    override val code: String?
        get() = when (this) {
            USUAL -> "usual"
            OFFICIAL -> "official"
            TEMP -> "temp"
            NICKNAME -> "nickname"
            ANONYMOUS -> "anonymous"
            OLD -> "old"
            MAIDEN -> "maiden"
            NULL -> null
        }

    override val display: String?
        get() = when (this) {
            USUAL -> "Usual"
            OFFICIAL -> "Official"
            TEMP -> "Temp"
            NICKNAME -> "Nickname"
            ANONYMOUS -> "Anonymous"
            OLD -> "Old"
            // MAIDEN is the one display that is not just its capitalized code.
            MAIDEN -> "Name changed for Marriage"
            NULL -> null
        }

    override val definition: String?
        get() = when (this) {
            // USUAL and OFFICIAL differ in source: the name a person normally uses versus the one
            // held in an official registry.
            USUAL -> "Known as / conventional / the one you normally use."
            OFFICIAL -> "The formal name as registered in an official (government) registry."
            TEMP -> "A temporary name."
            NICKNAME -> "A name used to address the person informally."
            ANONYMOUS -> "Anonymous assigned name, alias, or pseudonym."
            OLD -> "This name is no longer in use (or was never correct)."
            MAIDEN -> "A name used prior to changing name because of marriage."
            NULL -> null
        }
}
