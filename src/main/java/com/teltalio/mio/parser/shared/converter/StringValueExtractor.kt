/*
 * Exposes one shared function returning a StringType's value converted with toString.
 */
package com.teltalio.mio.parser.shared.converter

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType

object StringValueExtractor {
    val instance: (StringType) -> String = { stringType -> stringType.value.toString() }
}
