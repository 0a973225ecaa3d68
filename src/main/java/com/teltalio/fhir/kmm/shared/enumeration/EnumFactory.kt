/*
 * Contract for converting enum values to and from codes and systems.
 */
package com.teltalio.fhir.kmm.shared.enumeration

interface EnumFactory<T : Enum<*>> {

    fun toCode(code: T?): String?

    fun fromCode(codeString: String?): T?

    fun toSystem(code: T?): String?
}
