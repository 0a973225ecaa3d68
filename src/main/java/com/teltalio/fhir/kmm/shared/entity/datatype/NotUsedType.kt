/*
 * Declares an abstract serializable subclass of Element that adds no members.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype

import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.Element
import kotlinx.serialization.Serializable

@Serializable
abstract class NotUsedType : Element()
