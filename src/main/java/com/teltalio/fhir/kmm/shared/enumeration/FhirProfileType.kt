/*
 * Pairs each profile type with a resource folder name and a profile-name prefix, and resolves a
 * profile name back to its type by prefix.
 */
package com.teltalio.fhir.kmm.shared.enumeration

import kotlinx.serialization.Serializable

// Profile types with their folder name and profile name prefix
@Serializable
enum class FhirProfileType(val folderName: String, val profileNameStart: String) {
    /**
     * Folder names need not match the constant names: VACCINATION uses "vr" and ERP uses
     * "eprescription".
     */
    ZAEB(folderName = "zaeb", profileNameStart = "KBV_PR_MIO_ZAEB_"),
    VACCINATION(folderName = "vr", profileNameStart = "KBV_PR_MIO_Vaccination_"),
    MR(folderName = "mr", profileNameStart = "KBV_PR_MIO_MR_"),
    CMR(folderName = "cmr", profileNameStart = "KBV_PR_MIO_CMR_"),
    CMR_PC(folderName = "cmr-pc", profileNameStart = "KBV_PR_MIO_PC_"),
    CMR_PN(folderName = "cmr-pn", profileNameStart = "KBV_PR_MIO_PN_"),
    EAU(folderName = "eau", profileNameStart = "KBV_PR_EAU_"),
    FOR(folderName = "for", profileNameStart = "KBV_PR_FOR_"),
    ERP(folderName = "eprescription", profileNameStart = "KBV_PR_ERP_"),
    ULB(folderName = "ulb", profileNameStart = "KBV_PR_MIO_ULB_")
    ;

    companion object{
        /**
         * Returns the first constant, in declaration order, whose prefix starts profileName, or
         * null if none does. For example, "KBV_PR_MIO_PC_X" fails the ZAEB, VACCINATION, MR and
         * CMR prefixes and matches CMR_PC. If a new prefix is a prefix of another, the one
         * declared first wins.
         */
        fun fromProfileName(profileName: String): FhirProfileType? {
            var retValue: FhirProfileType? = null;
            for (profType in values()) {
                if (profileName.startsWith(profType.profileNameStart)) {
                    retValue = profType
                    break
                }
            }
            return retValue
        }
    }
}
