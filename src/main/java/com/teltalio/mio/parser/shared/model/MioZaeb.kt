/*
 * Groups the zaebBundles, a gapless documentation summary and the patient into one serializable
 * record whose mioType is fixed to MIO_ZAEB.
 */
package com.teltalio.mio.parser.shared.model

import com.teltalio.mio.parser.shared.model.bundle.MioBundleZaeb
import com.teltalio.mio.parser.shared.model.resource.MioPatient
import com.teltalio.mio.parser.shared.model.ui.MioGaplessDocumentationSummary
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization generates the serializer, and all three constructor properties are
 * serialized fields.
 */
@Serializable
public class MioZaeb(
    public val zaebBundles: List<MioBundleZaeb>,
    public val gaplessDocumentation: MioGaplessDocumentationSummary,
    override val patient: MioPatient,
) : BaseMio() {
    // Serialized as an optional element; omitted when it holds the default.
    override val mioType: MioType = MioType.MIO_ZAEB
}
