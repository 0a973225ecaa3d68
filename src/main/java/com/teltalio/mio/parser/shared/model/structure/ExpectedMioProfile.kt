/*
 * Pairs a MioProfile with Short minimum and maximum counts.
 */
package com.teltalio.mio.parser.shared.model.structure

class ExpectedMioProfile(
    val profile: MioProfile,
    val minCount: Short,
    val maxCount: Short
) {
    companion object {
        /**
         * Equals Short.MAX_VALUE, which is 32767.
         */
        const val Unlimited: Short = Short.MAX_VALUE
    }
}
