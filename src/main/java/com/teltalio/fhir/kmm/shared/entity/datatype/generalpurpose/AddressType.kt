/*
 * Address kinds that kotlinx.serialization reads and writes by their SerialName, which here always
 * equals code. The code, display and definition getters list every constant with no else branch,
 * so a new constant won't compile until each getter has a branch for it. The else branch in system
 * gives a new constant the shared system automatically.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The type of an address (physical / postal).
 * NULL has no SerialName, system, code, display or definition.
 */
@Serializable
enum class AddressType : IFhirEnum {
    @SerialName("postal") POSTAL,
    @SerialName("physical") PHYSICAL,
    @SerialName("both") BOTH,
    /**
     * Without a SerialName it is serialized under its own name, NULL.
     */
    NULL;

    override val system: String?
        get() = when (this) {
            NULL -> null
            else -> "http://hl7.org/fhir/address-type"
        }

    override val code: String?
        get() = when (this) {
            POSTAL -> "postal"
            PHYSICAL -> "physical"
            BOTH -> "both"
            NULL -> null
        }

    override val display: String?
        get() = when (this) {
            POSTAL -> "Postal"
            PHYSICAL -> "Physical"
            BOTH -> "Postal & Physical"
            NULL -> null
        }

    override val definition: String?
        get() = when (this) {
            POSTAL -> "Mailing addresses - PO Boxes and care-of addresses."
            PHYSICAL -> "A physical address that can be visited."
            BOTH -> "An address that is both physical and postal."
            NULL -> null
        }
}
