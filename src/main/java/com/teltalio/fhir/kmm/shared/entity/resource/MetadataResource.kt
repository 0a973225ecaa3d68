/*
 * Adds shared metadata fields to DomainResource as an abstract serializable base: identity,
 * status, authorship and usage scope. Every field is a mutable nullable property that defaults to
 * null, and the three list fields pass through SingleToListSerializer.
 */
package com.teltalio.fhir.kmm.shared.entity.resource

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.BooleanType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DateTimeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.MarkdownType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.ContactDetail
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.UsageContext
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable

@Serializable
abstract class MetadataResource : DomainResource() {
    var url: UriType? = null
    var version: StringType? = null
    var name: StringType? = null
    var title: StringType? = null
    /**
     * Status is held as an Enumeration of PublicationStatus values rather than a plain string.
     */
    var status: Enumeration<PublicationStatus>? = null
    var experimental: BooleanType? = null
    var date: DateTimeType? = null
    var publisher: StringType? = null
    /**
     * For contact, useContext and jurisdiction, an absent field stays null rather than becoming an
     * empty list.
     */
    @Serializable(with = SingleToListSerializer::class)
    var contact: List<ContactDetail>? = null
    var description: MarkdownType? = null
    @Serializable(with = SingleToListSerializer::class)
    var useContext: List<UsageContext>? = null
    @Serializable(with = SingleToListSerializer::class)
    var jurisdiction: List<CodeableConcept>? = null
}
