/*
 * Bundles three nullable parts of a parsed section into one value that kotlinx.serialization can
 * encode and decode; any part may be null.
 */
package com.teltalio.mio.parser.shared.model.section

import kotlinx.serialization.Serializable

@Serializable
public class MioVrPrimeSectionRoot(
    public val sectionRecordPrime: MioVrPrimeSectionRecordPrime?,
    public val sectionObservation: MioVrPrimeSectionObservation?,
    public val sectionCondition: MioVrPrimeSectionCondition?
)
