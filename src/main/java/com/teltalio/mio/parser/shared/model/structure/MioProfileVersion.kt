/*
 * Holds a three-part profile version that can be parsed from dotted text, compared part by part,
 * and marked as invalid or empty. The companion builders set the flags after construction, and the
 * comparison methods look only at the three numbers.
 */
package com.teltalio.mio.parser.shared.model.structure

import com.teltalio.common.logging.shared.Log
import kotlinx.serialization.Serializable

@Serializable
data class MioProfileVersion(
    val major: Int, val minor: Int, val revision: Int
) {
    /**
     * These flags are declared in the body, so the data-class equals, hashCode and copy ignore
     * them.
     */
    var isValid = true
    var isEmpty = false

    /**
     * Built once at construction, for example major 1, minor 2, revision 0 gives "1.2.0".
     */
    val fullVersionString = "$major.$minor.$revision"

    fun isDifferentTo(versionToCompare: MioProfileVersion): Boolean {
        return !isEqualTo(versionToCompare)
    }

    fun isEqualTo(major: Int, minor: Int, revision: Int): Boolean {
        return this.major == major && this.minor == minor && this.revision == revision
    }

    /**
     * Compares only the numbers, so an empty() version equals a parsed "0.0.0".
     */
    fun isEqualTo(versionToCompare: MioProfileVersion): Boolean {
        return this.major == versionToCompare.major && this.minor == versionToCompare.minor && this.revision == versionToCompare.revision
    }

    companion object {
        fun empty(): MioProfileVersion {
            val emptyVersion = MioProfileVersion(0, 0, 0)
            emptyVersion.isEmpty = true
            return emptyVersion
        }

        fun fromString(versionString: String): MioProfileVersion {
            val splits: List<String> = versionString.split('.')

            val lengthOfVersionString: Int = splits.size

            val major = if (lengthOfVersionString > 0) splits[0].toInt() else 0
            val minor = if (lengthOfVersionString > 1) splits[1].toInt() else 0
            val revision = if (lengthOfVersionString > 2) splits[2].toInt() else 0
            val resultVersion = MioProfileVersion(major, minor, revision)

            if (lengthOfVersionString == 0 || lengthOfVersionString > 3) {
                Log.w("Invalid version length of version: '$versionString'")
                resultVersion.isValid = false
            }

            return resultVersion
        }
    }
}
