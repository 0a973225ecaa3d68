/*
 * Models a serializable document section that groups Mio entries and nested sections, reads two
 * string extensions once at construction, and offers a display title with fallbacks.
 */
package com.teltalio.mio.parser.shared.model.structure

import com.teltalio.mio.parser.shared.model.general.MioCodable
import com.teltalio.mio.parser.shared.model.general.MioExtension
import com.teltalio.mio.parser.shared.model.resource.Mio
import com.teltalio.mio.parser.shared.parser.getByUrl

import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
class MioSection (
    val title: String?, // title of the MIO
    val code: MioCodable?, // type or role of the MIO
    val emptyReason: MioCodable?, // reason, why list is empty
    val extension: List<MioExtension>,
) {
    /**
     * Because this is Transient, the entries are left out of serialization and come back as an
     * empty list after decoding.
     */
    @Transient
    var entries: MutableList<Mio> = mutableListOf()
    var entriesMap: MutableMap<String, MutableList<Mio>> = mutableMapOf()
    var subGroups: MutableList<MioSection> = mutableListOf()
    /**
     * This is evaluated once at construction and is null if no extension matches the URL or any
     * step of the chain is null.
     */
    val extCmrInstruction: String? = extension.getByUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_MIO_CMR_Instruction")?.valueMulti?.mioStringType?.value
    val extCmrNote: String? = extension.getByUrl("https://fhir.kbv.de/StructureDefinition/KBV_EX_MIO_CMR_Note")?.valueMulti?.mioStringType?.value
    /**
     * With title null and a first coding whose display is "X", this gives "X". With no title and
     * no codings, it gives "".
     */
    val titleWithFallback: String get() = title ?: this.code?.codings?.firstOrNull()?.display ?: ""
}
