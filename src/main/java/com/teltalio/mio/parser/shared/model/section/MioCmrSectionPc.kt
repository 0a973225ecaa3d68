/*
 * Serializable section type with no properties, so every instance carries no data.
 */
package com.teltalio.mio.parser.shared.model.section

import kotlinx.serialization.Serializable

@Serializable
class MioCmrSectionPc
