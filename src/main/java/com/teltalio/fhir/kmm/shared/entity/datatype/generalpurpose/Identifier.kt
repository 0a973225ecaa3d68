package com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Type
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Reference
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable

/**
 * An identifier intended for computation: value is unique within the namespace named by system.
 * Every field is nullable and defaults to null. use holds the raw code (usual, official, temp,
 * secondary, old).
 */
@Serializable
class Identifier(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null,
    val use: CodeType? = null,
    val type: CodeableConcept? = null,
    val system: UriType? = null,
    val value: StringType? = null,
    val period: Period? = null,
    val assigner: Reference? = null,
) : Type()
