/*
 * Sealed serializable base for parsed MIO results; each subclass supplies its patient and MIO
 * type.
 */
package com.teltalio.mio.parser.shared.model

import com.teltalio.mio.parser.shared.model.resource.MioPatient
import kotlinx.serialization.Serializable

@Serializable
sealed class BaseMio {
    abstract val patient: MioPatient
    abstract val mioType: MioType
}
