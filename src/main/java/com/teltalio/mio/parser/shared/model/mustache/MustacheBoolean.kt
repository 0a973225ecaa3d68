/*
 * Serializable Boolean wrapper whose init factory returns null for null input, else a new wrapper.
 */
package com.teltalio.mio.parser.shared.model.mustache

import kotlinx.serialization.Serializable

@Serializable
class MustacheBoolean(val value: Boolean) {
	companion object {
		fun init(b: Boolean?): MustacheBoolean? = when (b) {
			null -> null
			true -> MustacheBoolean(true)
			false -> MustacheBoolean(false)
		}
	}
}
