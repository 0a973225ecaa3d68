/*
 * Serializable MIO result that holds a mutable list of CMR bundles and their patient, with the
 * type defaulting to MIO_CMR.
 */
package com.teltalio.mio.parser.shared.model

import com.teltalio.mio.parser.shared.model.bundle.MioBundleCmr
import com.teltalio.mio.parser.shared.model.resource.MioPatient
import kotlinx.serialization.Serializable

@Serializable
class MioCmr(
    var cmrBundles: List<MioBundleCmr>,
    override val patient: MioPatient,
    override val mioType: MioType = MioType.MIO_CMR
) : BaseMio() {
    /**
     * An empty companion still lets extension functions be declared on MioCmr itself.
     */
    companion object {}
}
