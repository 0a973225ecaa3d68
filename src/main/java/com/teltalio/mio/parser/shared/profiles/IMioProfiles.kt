/*
 * Contract for supplying a list of MioProfile values, named profileCompositions.
 */
package com.teltalio.mio.parser.shared.profiles

import com.teltalio.mio.parser.shared.model.structure.MioProfile

interface IMioProfiles {
    val profileCompositions: List<MioProfile>
}
