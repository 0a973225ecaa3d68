/*
 * Serializable model of one MIO_MR record, holding a single bundle, document ids that may be null,
 * the patient, next appointments and supervising authors.
 */
package com.teltalio.mio.parser.shared.model

import com.teltalio.mio.parser.shared.model.bundle.MioBundleMr
import com.teltalio.mio.parser.shared.model.resource.MioAppointment
import com.teltalio.mio.parser.shared.model.resource.MioAuthor
import com.teltalio.mio.parser.shared.model.resource.MioPatient
import kotlinx.serialization.Serializable

@Serializable
class MioMr(
        var mrBundle: MioBundleMr,
        var uniqueDocumentIds: List<String?>,
        override val patient: MioPatient,
        val nextAppointments: List<MioAppointment>,
        val supervisedBy: List<MioAuthor>,
) : BaseMio() {

        /**
         * Set per class, so every instance reports MIO_MR whatever its contents.
         */
        override val mioType: MioType = MioType.MIO_MR
}
