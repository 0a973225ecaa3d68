package com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Type
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.fhir.kmm.shared.serializer.primitive_type.StringTypeSerializer
import kotlinx.serialization.Serializable

/**
 * A concept - a value that has meaning - usually based on some kind of ontology that is coded (e.g., snomed) or otherwise identified.
 * It is an optional specialization implementing a coded concept using a code system from a set of domain specific codes.
 * The text is simply a human language phrase and one or more code translations of that phrase. Text could represent a term from an applicable terminology that is coded in multiple coding systems.
 *
 * @param coding A reference to a code defined by a terminology system.
 * @param text A human language representation of the value or variant of the value.
 */
@Serializable
data class CodeableConcept(
    @Serializable(with = SingleToListSerializer::class)
    val coding: List<Coding>? = null,
    @Serializable(with = StringTypeSerializer::class)
    val text: StringType? = null
) : Type() {

    /**
     * The extension property is declared again here so that it also uses the single-to-list
     * serializer. That way a single extension object in the input is read the same way as a list
     * holding one item. The coding list gets the same handling, and either field stays null when
     * it is absent.
     */
    @Serializable(with = SingleToListSerializer::class)
    override var extension: List<Extension>? = null

    /**
     * Возвращает значение поля text/ text.value.
     */
    fun getTextValue(): String? = this.text?.value
}
