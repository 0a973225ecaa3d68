/*
 * Holds a code value together with its system and version.
 */
package com.teltalio.mio.parser.shared.model.structure

class ExpectedCode(

    val system: String,

    val version: String,

    val code: String
)
