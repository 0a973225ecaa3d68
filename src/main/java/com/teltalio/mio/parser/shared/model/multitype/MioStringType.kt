/*
 * Wraps seven string-like FHIR primitive types in one serializable model and records the source
 * type in subType. Each companion init overload takes a possibly null primitive, copies its value
 * and converts its extensions. It then tags the result with a fixed StringSubType. When the input
 * is null, convertToMioExtension still runs, with a null receiver.
 */
package com.teltalio.mio.parser.shared.model.multitype

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CanonicalType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.CodeType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.IdType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.MarkdownType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.StringType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UriType
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.UrlType
import com.teltalio.mio.parser.shared.converter.convertToMioExtension
import com.teltalio.mio.parser.shared.model.general.MioExtension

import kotlinx.serialization.Serializable

/**
 * valueAsString defaults to value, so every instance built through init has the same raw and
 * string form. A caller can pass a different string explicitly.
 */
@Serializable
class MioStringType(
    override val value: String?,
    override val mioExtension: List<MioExtension>,
    val subType: StringSubType,
    override val valueAsString: String? = value
) : MioPrimitiveMultiType<String>() {
    /**
     * A null argument still yields a tagged instance. For example, init(null as CodeType?) gives
     * value null and subType Code, so the subtype never depends on the value being present.
     */
    companion object {
        fun init(value: CanonicalType?): MioStringType {
            return MioStringType(
                value?.getVal(),
                value?.extension.convertToMioExtension(),
                StringSubType.Canonical
            )
        }

        fun init(value: CodeType?): MioStringType {
            return MioStringType(
                value?.getVal(),
                value?.extension.convertToMioExtension(),
                StringSubType.Code
            )
        }

        fun init(value: IdType?): MioStringType {
            return MioStringType(
                value?.getVal(),
                value?.extension.convertToMioExtension(),
                StringSubType.Id
            )
        }

        fun init(value: MarkdownType?): MioStringType {
            return MioStringType(
                value?.getVal(),
                value?.extension.convertToMioExtension(),
                StringSubType.Markdown
            )
        }

        fun init(value: StringType?): MioStringType {
            return MioStringType(
                value?.getVal(),
                value?.extension.convertToMioExtension(),
                StringSubType.String
            )
        }

        fun init(value: UriType?): MioStringType {
            return MioStringType(
                value?.getVal(),
                value?.extension.convertToMioExtension(),
                StringSubType.Uri
            )
        }

        /**
         * Url and Uri stay distinct subtypes even though both carry plain strings.
         */
        fun init(value: UrlType?): MioStringType {
            return MioStringType(
                value?.getVal(),
                value?.extension.convertToMioExtension(),
                StringSubType.Url
            )
        }
    }
}
