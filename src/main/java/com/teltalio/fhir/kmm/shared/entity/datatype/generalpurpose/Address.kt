package com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Type
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable

/**
 * A postal or physical address. Every field is nullable and defaults to null; line and extension
 * accept a single element as well as an array. use holds the raw code (home, work, temp, old,
 * billing).
 */
@Serializable
class Address(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,
    val use: CodeType? = null,
    val type: Enumeration<AddressType>? = null,
    val text: StringType? = null,
    @Serializable(with = SingleToListSerializer::class)
    val line: List<StringType>? = null,
    val city: StringType? = null,
    val district: StringType? = null,
    val state: StringType? = null,
    val postalCode: StringType? = null,
    val country: StringType? = null,
    val period: Period? = null,
) : Type()
