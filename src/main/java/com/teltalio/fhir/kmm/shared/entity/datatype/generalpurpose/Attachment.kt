package com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DateTimeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Type
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UnsignedIntType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UrlType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable

/**
 * Content in other formats, by reference (url) with its metadata. The inline data and its hash
 * are not modelled, so they are skipped when reading.
 */
@Serializable
class Attachment(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,
    val contentType: CodeType? = null,
    val language: CodeType? = null,
    val url: UrlType? = null,
    val size: UnsignedIntType? = null,
    val title: StringType? = null,
    val creation: DateTimeType? = null,
) : Type()
