/*
 * Serializable vaccination model holding any number of bundles for one patient.
 */
package com.teltalio.mio.parser.shared.model

import com.teltalio.mio.parser.shared.model.bundle.MioBundleVr
import com.teltalio.mio.parser.shared.model.resource.MioPatient
import kotlinx.serialization.Serializable

@Serializable
class MioVr(
        var vrBundles: List<MioBundleVr>,
        override val patient: MioPatient,
) : BaseMio() {

        /**
         * MioType has no separate VR entry, so this class reports MIO_VACCINATION.
         */
        override val mioType: MioType = MioType.MIO_VACCINATION
}
