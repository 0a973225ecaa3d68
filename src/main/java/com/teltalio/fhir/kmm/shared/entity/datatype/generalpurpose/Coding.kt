/*
 * Holds one coded value as a serializable record whose fields are all nullable and each read and
 * written through its own serializer from the shared serializer package. Two methods turn the
 * stored system and code into readable text by delegating to translator objects, so the class
 * keeps no lookup state of its own.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.BooleanType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Type
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.BooleanTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.CodeTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.StringTypeSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.UriTypeSerializer
import com.teltalio.fhir.kmm.shared.terminology.translator.CodeTranslator
import com.teltalio.fhir.kmm.shared.terminology.translator.ValueSetTranslator

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so any subset may be absent on input; only extension is a var,
 * overriding a member declared by Type.
 */
@Serializable
data class Coding(
    @Serializable(with = SingleToListSerializer::class)
    override var extension: MutableList<Extension>? = null,
    @Serializable(with = UriTypeSerializer::class)
    val system: UriType? = null,
    @Serializable(with = StringTypeSerializer::class)
    val version: StringType? = null,
    @Serializable(with = CodeTypeSerializer::class)
    val code: CodeType? = null,
    @Serializable(with = StringTypeSerializer::class)
    val display: StringType? = null,
    @Serializable(with = BooleanTypeSerializer::class)
    val userSelected: BooleanType? = null,
) : Type() {
    /**
     * Passes the raw system and code values; the safe calls hand null to the translator whenever a
     * field is absent.
     */
    fun displayFallback(): String? = ValueSetTranslator.displayValue(system?.value, code?.value)

    /**
     * Hands over this whole instance rather than selected fields, together with the unchanged
     * language code.
     */
    fun displayTranslation(languageCode: String): String? =
        CodeTranslator.translate(
            coding = this,
            languageCode = languageCode,
        )
}
