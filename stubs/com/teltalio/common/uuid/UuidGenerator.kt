// Stand-in for the maker's shared library (com.teltalio.common), written for this project:
// creates random UUIDs in their 36-character text form.
package com.teltalio.common.uuid

import java.util.UUID

class UuidGenerator {
    fun create(): String = UUID.randomUUID().toString()
}
