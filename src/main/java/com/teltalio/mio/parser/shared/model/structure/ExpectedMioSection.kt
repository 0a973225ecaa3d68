/*
 * A recursive section tree: each node has optional title and code, child sections and expected
 * profiles.
 */
package com.teltalio.mio.parser.shared.model.structure

class ExpectedMioSection(
    val title: String?,
    val subGroups: List<ExpectedMioSection>,
    val profiles: List<ExpectedMioProfile>,
    val code: ExpectedCode? = null
)
