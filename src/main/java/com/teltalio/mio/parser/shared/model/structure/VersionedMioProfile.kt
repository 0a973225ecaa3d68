package com.teltalio.mio.parser.shared.model.structure

import com.teltalio.mio.parser.shared.model.exception.MioParsingException
import kotlinx.serialization.Serializable

/**
 * Represents a versioned MIO profile.
 * Each version of the MIO profile has its own [MioProfile] instance.
 */
@Serializable
data class VersionedMioProfile(
    val v100: MioProfile = MioProfile.empty(),
    val v110: MioProfile = MioProfile.empty(),
    val v101: MioProfile = MioProfile.empty(),
    val v102: MioProfile = MioProfile.empty(),
    // add new supported versions here
) {
    companion object {
        /**
         * A null URL leaves that version as an empty profile rather than failing.
         */
        fun fromUrls(
            v100: String? = null,
            v1_1_0: String? = null,
            v1_0_1: String? = null,
            v1_0_2: String? = null,
            // add new supported versions here
        ) = VersionedMioProfile(
            v100 = v100?.let { MioProfile.fromUrls(it) } ?: MioProfile.empty(),
            v110 = v1_1_0?.let { MioProfile.fromUrls(it) } ?: MioProfile.empty(),
            v101 = v1_0_1?.let { MioProfile.fromUrls(it) } ?: MioProfile.empty(),
            v102 = v1_0_2?.let { MioProfile.fromUrls(it) } ?: MioProfile.empty(),
            // add new supported versions here
        )
    }

    /**
     * Matches on the exact major, minor and patch numbers; a version such as 1.0.3 or 2.0.0 throws
     * rather than falling back to a nearby profile.
     */
    fun getForVersion(version: MioProfileVersion): MioProfile {
        return when {
            version.isEqualTo(1, 0, 0) -> v100
            version.isEqualTo(1, 0, 1) -> v101
            version.isEqualTo(1, 0, 2) -> v102
            version.isEqualTo(1, 1, 0) -> v110
            // add new supported versions here
            else -> throw MioParsingException("Unknown profile version ${version} of profile ${v100.name}")
        }
    }

    /**
     * Profiles that are not valid, such as defaults left empty by fromUrls, are dropped, so the
     * list can be shorter than the number of fields or empty.
     */
    fun getSupportedVersions(): List<String> {
        return listOf(v100, v110, v101, v102) // add new supported versions here
            .filter { it.isValid }
            .map { it.fullProfileUrl }
    }

    fun isEqualTo(toCompare: MioProfile): Boolean {
        // an unknown version never matches
        return try {
            // Any version that getForVersion does not map throws MioParsingException, which is
            // caught below, so an unsupported version yields false instead of propagating.
            getForVersion(toCompare.version).fullProfileUrl == toCompare.fullProfileUrl
        } catch (e: MioParsingException) {
            false
        }
    }
}
