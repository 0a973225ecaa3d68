package com.teltalio.fhir.kmm.shared.entity.resource.foundation.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.DateTimeType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Reference
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.CompositionAttestationMode
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable

/**
 * A participant who has attested to the accuracy of the composition.
 *
 * @property mode The type of attestation the authenticator offers.
 * @property time When the composition was attested by the party.
 * @property party Who attested the composition.
 */
@Serializable
class CompositionAttesterComponent(
  @Serializable(with = SingleToListSerializer::class) override var extension: List<Extension>? = null,
  var mode: Enumeration<CompositionAttestationMode>? = null,
  var time: DateTimeType? = null,
  var party: Reference? = null
) : BackboneElement() {

  /**
   * Left empty: Composition does not resolve the references of its attesters.
   */
  override fun resolveReferences(bundle: Bundle) {}
}
