/*
 * Holds a status and XHTML content kept as a string that XhtmlNodeSerializer reads and writes;
 * both default to null.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose

import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.serializer.XhtmlNodeSerializer

import kotlinx.serialization.Serializable

/**
 * Not a data class, so instances compare by reference.
 */
@Serializable
public class Narrative(
    /**
     * ナラティブのステータス。
     */
    val status: Enumeration<NarrativeStatus>? = null,

    /**
     * 実際の物語コンテンツ（XHTML）
     */
    @Serializable(XhtmlNodeSerializer::class)
    val div: String? = null
)
