/*
 * Pairs two nullable observation resources in one value that kotlinx.serialization can encode and
 * decode; either may be null.
 */
package com.teltalio.mio.parser.shared.model.section

import com.teltalio.mio.parser.shared.model.resource.MioObservation
import kotlinx.serialization.Serializable

@Serializable
public class MioZaebSectionRoot(
    public val dentalCheckup: MioObservation?,
    public val gaplessDocumentation: MioObservation?
)
