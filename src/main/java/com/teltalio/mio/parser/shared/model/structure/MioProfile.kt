/*
 * Splits a profile URL of the form prefix/name|version into its parts, keeping the raw string and
 * taking the validity flag from the parsed version; empty() and failed parses give blank fields
 * with isValid false.
 */
package com.teltalio.mio.parser.shared.model.structure

import com.teltalio.common.logging.shared.Log

import kotlinx.serialization.Serializable

@Serializable
data class MioProfile(
    val prefix: String,
    var name: String,
    var version: MioProfileVersion,
    var isValid: Boolean,
    var originalProfileString: String?
) {
    /**
     * Both strings are computed once at construction, so later changes to the var name or version
     * do not update them.
     */
    val fullProfileUrl: String = "$prefix/$name|${version.fullVersionString}"
    val versionLessProfile: String = "$prefix/$name"

    companion object {
        fun empty() = MioProfile("", "", MioProfileVersion.empty(), false, null)

        fun fromUrls(
            profileUrl: String?,
            fallbackVersion: MioProfileVersion? = null,
        ): MioProfile {
            // Uses the last slash and the last pipe, so "a/b/Name|1.0" gives prefix "a/b", name
            // "Name" and version "1.0".
            val indexOfSlash = profileUrl?.lastIndexOf('/') ?: -1
            val indexOfVersion = profileUrl?.lastIndexOf('|') ?: -1
            if (profileUrl != null && indexOfSlash >= 0) {
                val endOfName = if (indexOfVersion >= 0) {
                    indexOfVersion
                } else {
                    profileUrl.length
                }

                val prefix = profileUrl.substring(0, indexOfSlash)
                val profile = profileUrl.substring(indexOfSlash + 1, endOfName)
                // When there is no pipe or the pipe is the last character, no version text
                // remains, so the fallback or an empty version is used.
                val profileVersion = if (endOfName + 1 >= profileUrl.length) {
                    fallbackVersion ?: MioProfileVersion.empty()
                } else {
                    MioProfileVersion.fromString(profileUrl.substring(endOfName + 1))
                }

                return MioProfile(prefix, profile, profileVersion, profileVersion.isValid, profileUrl)
            }

            Log.w("Invalid profile structure: $profileUrl. Profile name could not be found.")
            return MioProfile("", "", MioProfileVersion.empty(), false, profileUrl)
        }
    }
}
