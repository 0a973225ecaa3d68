package com.teltalio.fhir.kmm.shared.entity.resource.base.component

import com.teltalio.fhir.kmm.shared.entity.datatype.generalpurpose.BackboneElement
import com.teltalio.fhir.kmm.shared.entity.datatype.primitive.InstantType
import com.teltalio.fhir.kmm.shared.entity.datatype.specialpurpose.Extension
import com.teltalio.fhir.kmm.shared.entity.resource.base.DeviceMetricCalibrationState
import com.teltalio.fhir.kmm.shared.entity.resource.base.DeviceMetricCalibrationType
import com.teltalio.fhir.kmm.shared.entity.resource.foundation.Bundle
import com.teltalio.fhir.kmm.shared.enumeration.Enumeration
import com.teltalio.fhir.kmm.shared.serializer.SingleToListSerializer
import kotlinx.serialization.Serializable

/**
 * One calibration entry of a device metric, with type, state and time all optional and null when
 * absent. The extension list is read and written through SingleToListSerializer instead of the
 * default list serializer. Reference resolution against a Bundle does nothing here.
 */
@Serializable
class DeviceMetricCalibrationComponent(
    @Serializable(SingleToListSerializer::class)
    override var extension: MutableList<Extension>? = null,
    // Describes the type of the calibration method.
    var type: Enumeration<DeviceMetricCalibrationType>? = null,
    // Describes the state of the calibration.
    var state: Enumeration<DeviceMetricCalibrationState>? = null,
    // Describes the time last calibration has been performed.
    var time: InstantType? = null,
) : BackboneElement() {
    // Nothing in this component refers to other resources.
    override fun resolveReferences(bundle: Bundle) {
    }
}
