package com.teltalio.fhir.kmm.shared.entity.resource.foundation.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Reference
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.DocumentReference
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.DocumentRelationshipType
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import com.teltalio.mio.parser.shared.parser.getEntryWithId
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A.k.a. DocumentReference.RelatesTo
 * Relationships that this document has with other document references that already exist.
 */
@Serializable
public class DocumentReferenceRelatesToComponent(

  @Serializable(with = SingleToListSerializer::class)
  override var extension: List<Extension>? = null,

  /**
   * The relationship type with another document.
   */
  public val code: Enumeration<DocumentRelationshipType>? = null,

  /**
   * The target document of this relationship.
   */
  public val target: Reference? = null,

  /**
   * The document referenced by [target], filled in by [resolveReferences].
   */
  @Transient
  public var targetTarget: DocumentReference? = null,

) : BackboneElement() {

  /**
   * Overwrites targetTarget on every call, so resolving against a second bundle replaces the
   * earlier result. The field is transient and must be resolved again after deserialization.
   */
  public override fun resolveReferences(bundle: Bundle) {
    // The local val shadows the constructor property, so the lookup id is read from the Reference
    // target before shadowing and the result is stored via the qualified this. A null target,
    // reference or value yields a null target without a lookup.
    val target = target?.reference?.value?.let { bundle.getEntryWithId(it) as? DocumentReference }
    this@DocumentReferenceRelatesToComponent.targetTarget = target
  }

}
