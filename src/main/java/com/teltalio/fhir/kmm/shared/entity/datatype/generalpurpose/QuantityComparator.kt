/*
 * Comparators that qualify a quantity's value. kotlinx.serialization reads and writes them by the
 * symbol in each SerialName, which matches code, so the JSON string "<=" becomes LESS_OR_EQUAL.
 * The when getters give code, display and definition for every constant, and one shared system for
 * every constant but NULL.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * How the value of a quantity should be understood.
 * NULL has no SerialName, system, code, display or definition.
 */
@Serializable
enum class QuantityComparator : IFhirEnum {
    @SerialName("<") LESS_THAN,
    @SerialName("<=") LESS_OR_EQUAL,
    @SerialName(">=") GREATER_OR_EQUAL,
    @SerialName(">") GREATER_THAN,
    /**
     * No SerialName, so it is serialized under its own name, NULL, not as a symbol.
     */
    NULL;

    override val system: String?
        get() = when (this) {
            NULL -> null
            else -> "http://hl7.org/fhir/quantity-comparator"
        }

    override val code: String?
        get() = when (this) {
            LESS_THAN -> "<"
            LESS_OR_EQUAL -> "<="
            GREATER_OR_EQUAL -> ">="
            GREATER_THAN -> ">"
            NULL -> null
        }

    override val display: String?
        get() = when (this) {
            LESS_THAN -> "Less than"
            LESS_OR_EQUAL -> "Less or Equal to"
            GREATER_OR_EQUAL -> "Greater or Equal to"
            GREATER_THAN -> "Greater than"
            NULL -> null
        }

    override val definition: String?
        get() = when (this) {
            // The two strict comparators exclude the given value; the two OR_EQUAL ones include
            // it.
            LESS_THAN -> "The actual value is less than the given value."
            LESS_OR_EQUAL -> "The actual value is less than or equal to the given value."
            GREATER_OR_EQUAL -> "The actual value is greater than or equal to the given value."
            GREATER_THAN -> "The actual value is greater than the given value."
            NULL -> null
        }
}
