/*
 * Base is an empty abstract serializable root type with no members of its own.
 */
package com.teltalio.fhir.kmm.shared.entity.datatype.primitive

import kotlinx.serialization.Serializable

@Serializable
abstract class Base
