/*
 * Enumerates the bundle type codes and maps each one to its code, system, definition and display
 * text through the IFhirEnum getters. The @SerialName on each constant sets the string
 * kotlinx.serialization reads and writes, and it matches what code returns, so the two paths
 * agree. The companion fromCode turns a code string back into a constant and rejects unknown codes
 * with an exception. The extra NULL constant stands for no value: every getter returns null for
 * it, and fromCode never yields it.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.foundation

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class BundleType : IFhirEnum {

    @SerialName("document")
    DOCUMENT,

    @SerialName("message")
    MESSAGE,

    @SerialName("transaction")
    TRANSACTION,

    @SerialName("transaction-response")
    TRANSACTIONRESPONSE,

    @SerialName("batch")
    BATCH,

    @SerialName("batch-response")
    BATCHRESPONSE,

    @SerialName("history")
    HISTORY,

    @SerialName("searchset")
    SEARCHSET,

    @SerialName("collection")
    COLLECTION,

    NULL;

    /**
     * Each when here and in the getters below must cover every constant, so adding a constant
     * fails to compile until all four getters are updated. fromCode has no such check and would
     * throw for the new code until a branch is added.
     */
    override val code: String?
        get() =
            when (this) {
                DOCUMENT -> "document"
                MESSAGE -> "message"
                TRANSACTION -> "transaction"
                TRANSACTIONRESPONSE -> "transaction-response"
                BATCH -> "batch"
                BATCHRESPONSE -> "batch-response"
                HISTORY -> "history"
                SEARCHSET -> "searchset"
                COLLECTION -> "collection"
                NULL -> null
            }
    /**
     * All real constants share one system URI; only NULL has none.
     */
    override val system: String?
        get() =
            when (this) {
                NULL -> null
                else -> "http://hl7.org/fhir/bundle-type"
            }
    override val definition: String?
        get() =
            when (this) {
                DOCUMENT ->
                    "The bundle is a document. The first resource is a Composition."
                MESSAGE ->
                    "The bundle is a message. The first resource is a MessageHeader."
                TRANSACTION ->
                    "The bundle is a transaction - intended to be processed by a server as an atomic commit."
                TRANSACTIONRESPONSE ->
                    "The bundle is a transaction response. Because the response is a transaction response, the transaction has succeeded, and all responses are error free."
                BATCH ->
                    "The bundle is a set of actions - intended to be processed by a server as a group of independent actions."
                BATCHRESPONSE ->
                    "The bundle is a batch response. Note that as a batch, some responses may indicate failure and others success."
                HISTORY ->
                    "The bundle is a list of resources from a history interaction on a server."
                SEARCHSET ->
                    "The bundle is a list of resources returned as a result of a search/query interaction, operation, or message."
                COLLECTION ->
                    "The bundle is a set of resources collected into a single package for ease of distribution that imposes no processing obligations or behavioral rules beyond persistence."
                NULL -> null
            }

    override val display: String?
        get() =
            when (this) {
                DOCUMENT -> "Document"
                MESSAGE -> "Message"
                TRANSACTION -> "Transaction"
                TRANSACTIONRESPONSE -> "Transaction Response"
                BATCH -> "Batch"
                BATCHRESPONSE -> "Batch Response"
                HISTORY -> "History List"
                SEARCHSET -> "Search Results"
                COLLECTION -> "Collection"
                NULL -> null
            }

    companion object {
        /**
         * Comparison is exact and case-sensitive: "batch-response" gives BATCHRESPONSE, while
         * "Batch" or " batch" throws.
         */
        fun fromCode(codeString: String?): BundleType? {
            if (codeString != null && codeString != "") {
                if (codeString == "document") {
                    return DOCUMENT
                } else if (codeString == "message") {
                    return MESSAGE
                } else if (codeString == "transaction") {
                    return TRANSACTION
                } else if (codeString == "transaction-response") {
                    return TRANSACTIONRESPONSE
                } else if (codeString == "batch") {
                    return BATCH
                } else if (codeString == "batch-response") {
                    return BATCHRESPONSE
                } else if (codeString == "history") {
                    return HISTORY
                } else if (codeString == "searchset") {
                    return SEARCHSET
                } else if (codeString == "collection") {
                    return COLLECTION
                } else {
                    // The offending code is quoted in the message so the failing input can be
                    // seen.
                    throw FhirParsingException("Unknown BundleType code '" + codeString + "'")
                }
            } else {
                // Null and empty input both return a Kotlin null, not the NULL constant, so
                // callers can tell an absent code from the placeholder.
                return null
            }
        }
    }
}
