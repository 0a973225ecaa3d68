/*
 * Shares one function that turns a StringType into its value's string form.
 */
package com.teltalio.mio.parser.shared.converter

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType

object StringValueConverter {
    val instance: (StringType) -> String = { stringType -> stringType.value.toString() }
}
