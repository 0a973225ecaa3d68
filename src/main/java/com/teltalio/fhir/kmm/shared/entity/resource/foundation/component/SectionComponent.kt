package com.teltalio.fhir.kmm.shared.entity.resource.foundation.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.CodeableConcept
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Narrative
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Reference
import com.teltalio.fhir.kmm.shared.entity.resource.Resource
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import app.util.buildResourceKey

/**
 * Single objects in extension, entry and section are read as one-element lists. entryTarget is
 * never serialized and stays null until resolveReferences runs; it also stays null when entry is
 * null.
 */
@Serializable
class SectionComponent(
    @Serializable(with = SingleToListSerializer::class) override var extension: List<Extension>? = null, // Additional content defined by implementations
    val title: StringType? = null, // Label for section
    val code: CodeableConcept? = null, // Classification of section
    val text: Narrative? = null, // Text summary of the section, for human interpretation
    val mode: CodeType? = null, // Mode of the section
    val orderedBy: CodeableConcept? = null, // Order of section entries
    @Serializable(with = SingleToListSerializer::class) val entry: List<Reference>? = null, // A reference to data that supports this section
    // 解析时填充的目标实体 (非序列化字段)
    @Transient var entryTarget: List<Resource>? = null,
    val emptyReason: CodeableConcept? = null, // Why the section is empty
    @Serializable(with = SingleToListSerializer::class) val section: List<SectionComponent>? = null // Nested Section
    ) : BackboneElement() {

    /**
     * 解析 entry 引用并填充 entryTarget 实体列表
     */
    override fun resolveReferences(bundle: Bundle) {
        // 解析 entry 引用
        entryTarget = entry?.map { reference ->
            val id = reference.reference?.value
            // A reference without a value maps to null here and is later dropped by filterNotNull,
            // so entryTarget can be shorter than entry and its indexes need not line up.
            if (id != null) {
                val resource = bundle.getEntryWithId(id)
                // Anything that is not a Resource, including a null result from getEntryWithId,
                // stops resolution with FhirParsingException, so one bad entry fails the whole
                // section instead of being skipped.
                if (resource is Resource) {
                    resource
                } else throw FhirParsingException(
                    buildResourceKey(resource, StringBuilder("Resource with type '"), "' and id '", "' cannot be cast to class ", Resource::class.java)
                )
            } else null
        }?.filterNotNull() // 过滤掉没有 id 的引用
        section?.forEach { it.resolveReferences(bundle) }
    }
}
