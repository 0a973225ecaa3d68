/*
 * Models the FHIR link-type code set as an enum whose constants each answer code, definition,
 * display and system through exhaustive when expressions. Serialization relies on the SerialName
 * strings, and fromCode turns a raw string back into a constant, so the two spellings must stay
 * identical. NULL stands for an absent value and answers null for every property.
 */
package com.teltalio.fhir.kmm.shared.entity.resource.base.component

import com.teltalio.fhir.kmm.shared.enumeration.IFhirEnum
import com.teltalio.fhir.kmm.shared.exception.FhirParsingException
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public enum class LinkType : IFhirEnum {
  // Linked id is to a replacement resource
  @SerialName("replaced-by")
  REPLACEDBY,

  // Linked id has been replaced by this resource
  @SerialName("replaces")
  REPLACES,

  // Linked id contains more reference information
  @SerialName("refer")
  REFER,

  // Linked id includes data about the same person
  @SerialName("seealso")
  SEEALSO,

  // Placeholder without code, system or display
  NULL;

  /**
   * Returns the same strings used in SerialName, so a value written by the serializer round-trips
   * through fromCode.
   */
  override public val code: String?
    get() = when (this) {
      REPLACEDBY -> "replaced-by"
      REPLACES -> "replaces"
      REFER -> "refer"
      SEEALSO -> "seealso"
      NULL -> null
    }

  override public val definition: String?
    get() = when (this) {
      REPLACEDBY -> "The patient resource containing this link must no longer be used. The link points forward " +
          "to another patient resource that must be used in lieu of the patient resource " +
          "that contains this link."
      REPLACES -> "The patient resource containing this link is the current active patient record. " +
          "The link points back to an inactive patient resource that has been merged into " +
          "this resource, and should be consulted to retrieve additional referenced " +
          "information."
      REFER -> "The patient resource containing this link is in use and valid but not considered the" +
          " main source of information about a patient. The link points forward to another" +
          " patient resource that should be consulted to retrieve additional patient " +
          "information."
      SEEALSO -> "The patient resource containing this link is in use and valid, but points to another" +
          " patient resource that is known to contain data about the same person. Data in" +
          " this resource might overlap or contradict information found in the other " +
          "patient resource. This link does not indicate any relative importance of the" +
          " resources concerned, and both should be regarded as equally valid."
      NULL -> null
    }

  override public val display: String?
    get() = when (this) {
      REPLACEDBY -> "Replaced-by"
      REPLACES -> "Replaces"
      REFER -> "Refer"
      SEEALSO -> "See also"
      NULL -> null
    }

  /**
   * All four real constants share one code-system URI and only NULL has none, so a newly added
   * constant falls into the else branch automatically.
   */
  override public val system: String?
    get() = when (this) {
      NULL -> null
      else -> "http://hl7.org/fhir/link-type"
    }

  public companion object {
    /**
     * Parses by exact, case-sensitive match: "seealso" gives SEEALSO, while "See also" or
     * "SEEALSO" throws FhirParsingException. Null and empty input both yield Kotlin null, never
     * the NULL constant, so callers must handle a null result.
     */
    public fun fromCode(codeString: String?): LinkType? {
      codeString ?: return null
      return when {
        "" == codeString -> null
        "replaced-by" == codeString -> REPLACEDBY
        "replaces" == codeString -> REPLACES
        "refer" == codeString -> REFER
        "seealso" == codeString -> SEEALSO
        else -> throw FhirParsingException("Unknown LinkType code '$codeString'")
      }
    }
  }
}
