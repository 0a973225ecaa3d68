/*
 * Holds a function yielding a StringType's value as text, like StringValueConverter's lambda.
 */
package com.teltalio.mio.parser.shared.converter

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType

object StringValueFormatter {
    val instance: (StringType) -> String = { stringType -> stringType.value.toString() }
}
