/*
 * Four serializable MIO kinds; MioMr and MioVr each report one.
 */
package com.teltalio.mio.parser.shared.model

import kotlinx.serialization.Serializable

@Serializable
enum class MioType { MIO_ZAEB, MIO_VACCINATION, MIO_MR, MIO_CMR }
